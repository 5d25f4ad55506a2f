package com.belvolio.tracking.repository;

/**
 * Marker interface without members.
 */
public interface TrackingTag {
}
