/*
 * Getters shared by PBRetPayload and its Builder. When metadata is unset, getMetadata returns
 * PBMetadata's default instance, never null.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBRetPayloadOrBuilder extends MessageLiteOrBuilder {
    ByteString getSecureToken();

    boolean hasMetadata();

    PBMetadata getMetadata();
}
