/*
 * Getters shared by PBDeviceKeyBinding and its Builder, so either can be read the same way. When
 * hasAssertion is false, getAssertion returns PBAssertion's default instance rather than null.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBDeviceKeyBindingOrBuilder extends MessageLiteOrBuilder {
    int getTimestamp();

    ByteString getDevicePublicKey();

    ByteString getDevicePublicKeySignature();

    boolean hasAssertion();

    PBAssertion getAssertion();
}
