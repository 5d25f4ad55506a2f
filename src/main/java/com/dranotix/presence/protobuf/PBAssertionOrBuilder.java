/*
 * Read-only accessors for an assertion's format, signature, auth data and client data JSON hash,
 * each returned as a ByteString.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBAssertionOrBuilder extends MessageLiteOrBuilder {
    ByteString getFormat();

    ByteString getSignature();

    ByteString getAuthData();

    ByteString getClientDataJsonHash();
}
