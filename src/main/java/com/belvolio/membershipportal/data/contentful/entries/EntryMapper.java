package com.belvolio.membershipportal.data.contentful.entries;

import com.contentful.java.cda.CDAEntry;

/**
 * EntryMapper maps a CDA Entry as received from Contentful
 * into a suitable data model
 */
public interface EntryMapper<T> {
    /**
     * Implementations turn one Contentful entry into a model of type T.
     */
    T mapEntry(CDAEntry entry);
}
