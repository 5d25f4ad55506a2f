package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PBDeviceKeyBinding extends GeneratedMessageLite<PBDeviceKeyBinding, PBDeviceKeyBinding.Builder> implements PBDeviceKeyBindingOrBuilder {
    public static final int ASSERTION_FIELD_NUMBER = 4;
    private static final PBDeviceKeyBinding DEFAULT_INSTANCE;
    public static final int DEVICE_PUBLIC_KEY_FIELD_NUMBER = 2;
    public static final int DEVICE_PUBLIC_KEY_SIGNATURE_FIELD_NUMBER = 3;
    private static volatile Parser<PBDeviceKeyBinding> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private PBAssertion assertion_;
    private ByteString devicePublicKey_ = ByteString.EMPTY;
    private ByteString devicePublicKeySignature_ = ByteString.EMPTY;
    private int timestamp_;

    private PBDeviceKeyBinding() {
    }

    @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
    public int getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(int value) {
        this.timestamp_ = value;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
    public ByteString getDevicePublicKey() {
        return this.devicePublicKey_;
    }

    private void setDevicePublicKey(ByteString value) {
        if (value != null) {
            this.devicePublicKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDevicePublicKey() {
        this.devicePublicKey_ = getDefaultInstance().getDevicePublicKey();
    }

    @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
    public ByteString getDevicePublicKeySignature() {
        return this.devicePublicKeySignature_;
    }

    private void setDevicePublicKeySignature(ByteString value) {
        if (value != null) {
            this.devicePublicKeySignature_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDevicePublicKeySignature() {
        this.devicePublicKeySignature_ = getDefaultInstance().getDevicePublicKeySignature();
    }

    @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
    public boolean hasAssertion() {
        return this.assertion_ != null;
    }

    @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
    public PBAssertion getAssertion() {
        PBAssertion assertion = this.assertion_;
        return assertion == null ? PBAssertion.getDefaultInstance() : assertion;
    }

    private void setAssertion(PBAssertion value) {
        if (value != null) {
            this.assertion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAssertion() {
        this.assertion_ = null;
    }

    public static PBDeviceKeyBinding parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBDeviceKeyBinding parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBDeviceKeyBinding parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBDeviceKeyBinding parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBDeviceKeyBinding parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBDeviceKeyBinding parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBDeviceKeyBinding parseFrom(InputStream input) throws IOException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBDeviceKeyBinding parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBDeviceKeyBinding parseDelimitedFrom(InputStream input) throws IOException {
        return (PBDeviceKeyBinding) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBDeviceKeyBinding parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBDeviceKeyBinding) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBDeviceKeyBinding parseFrom(CodedInputStream input) throws IOException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBDeviceKeyBinding parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBDeviceKeyBinding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBDeviceKeyBinding prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBDeviceKeyBinding();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\n\u0003\n\u0004\t", new Object[]{"timestamp_", "devicePublicKey_", "devicePublicKeySignature_", "assertion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBDeviceKeyBinding> parser = PARSER;
                if (parser == null) {
                    synchronized (PBDeviceKeyBinding.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        PBDeviceKeyBinding defaultInstance = new PBDeviceKeyBinding();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBDeviceKeyBinding.class, defaultInstance);
    }

    public static PBDeviceKeyBinding getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PBDeviceKeyBinding> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBDeviceKeyBinding, Builder> implements PBDeviceKeyBindingOrBuilder {
        private Builder() {
            super(PBDeviceKeyBinding.DEFAULT_INSTANCE);
        }

        @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
        public int getTimestamp() {
            return ((PBDeviceKeyBinding) this.instance).getTimestamp();
        }

        public Builder setTimestamp(int value) {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).setTimestamp(value);
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).clearTimestamp();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
        public ByteString getDevicePublicKey() {
            return ((PBDeviceKeyBinding) this.instance).getDevicePublicKey();
        }

        public Builder setDevicePublicKey(ByteString value) {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).setDevicePublicKey(value);
            return this;
        }

        public Builder clearDevicePublicKey() {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).clearDevicePublicKey();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
        public ByteString getDevicePublicKeySignature() {
            return ((PBDeviceKeyBinding) this.instance).getDevicePublicKeySignature();
        }

        public Builder setDevicePublicKeySignature(ByteString value) {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).setDevicePublicKeySignature(value);
            return this;
        }

        public Builder clearDevicePublicKeySignature() {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).clearDevicePublicKeySignature();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
        public boolean hasAssertion() {
            return ((PBDeviceKeyBinding) this.instance).hasAssertion();
        }

        @Override // com.dranotix.presence.protobuf.PBDeviceKeyBindingOrBuilder
        public PBAssertion getAssertion() {
            return ((PBDeviceKeyBinding) this.instance).getAssertion();
        }

        public Builder setAssertion(PBAssertion value) {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).setAssertion(value);
            return this;
        }

        public Builder clearAssertion() {
            copyOnWrite();
            ((PBDeviceKeyBinding) this.instance).clearAssertion();
            return this;
        }
    }
}
