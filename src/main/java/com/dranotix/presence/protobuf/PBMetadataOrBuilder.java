/*
 * Getters shared by PBMetadata and its Builder. An unset deviceKeyBinding or totp reads as its
 * type's default instance, so use the has methods to detect absence.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBMetadataOrBuilder extends MessageLiteOrBuilder {
    ByteString getRetFormat();

    boolean hasDeviceKeyBinding();

    PBDeviceKeyBinding getDeviceKeyBinding();

    boolean hasTotp();

    PBTotp getTotp();
}
