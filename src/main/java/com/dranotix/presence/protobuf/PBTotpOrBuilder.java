/*
 * Read access to a lite protobuf message's two int fields, TOTP and timestamp.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PBTotpOrBuilder extends MessageLiteOrBuilder {
    int getEventTotp();

    int getTimestamp();
}
