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

public final class PBMetadata extends GeneratedMessageLite<PBMetadata, PBMetadata.Builder> implements PBMetadataOrBuilder {
    private static final PBMetadata DEFAULT_INSTANCE;
    public static final int DEVICE_KEY_BINDING_FIELD_NUMBER = 2;
    private static volatile Parser<PBMetadata> PARSER = null;
    public static final int RET_FORMAT_FIELD_NUMBER = 1;
    public static final int TOTP_FIELD_NUMBER = 3;
    private PBDeviceKeyBinding deviceKeyBinding_;
    private ByteString retFormat_ = ByteString.EMPTY;
    private PBTotp totp_;

    private PBMetadata() {
    }

    @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
    public ByteString getRetFormat() {
        return this.retFormat_;
    }

    private void setRetFormat(ByteString value) {
        if (value != null) {
            this.retFormat_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRetFormat() {
        this.retFormat_ = getDefaultInstance().getRetFormat();
    }

    @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
    public boolean hasDeviceKeyBinding() {
        return this.deviceKeyBinding_ != null;
    }

    @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
    public PBDeviceKeyBinding getDeviceKeyBinding() {
        PBDeviceKeyBinding deviceKeyBinding = this.deviceKeyBinding_;
        return deviceKeyBinding == null ? PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding;
    }

    private void setDeviceKeyBinding(PBDeviceKeyBinding value) {
        if (value != null) {
            this.deviceKeyBinding_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDeviceKeyBinding() {
        this.deviceKeyBinding_ = null;
    }

    @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
    public boolean hasTotp() {
        return this.totp_ != null;
    }

    @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
    public PBTotp getTotp() {
        PBTotp totp = this.totp_;
        return totp == null ? PBTotp.getDefaultInstance() : totp;
    }

    private void setTotp(PBTotp value) {
        if (value != null) {
            this.totp_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTotp() {
        this.totp_ = null;
    }

    public static PBMetadata parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(InputStream input) throws IOException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBMetadata parseDelimitedFrom(InputStream input) throws IOException {
        return (PBMetadata) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBMetadata) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBMetadata parseFrom(CodedInputStream input) throws IOException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBMetadata) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBMetadata prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\t\u0003\t", new Object[]{"retFormat_", "deviceKeyBinding_", "totp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (PBMetadata.class) {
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
        PBMetadata defaultInstance = new PBMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBMetadata.class, defaultInstance);
    }

    public static PBMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PBMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBMetadata, Builder> implements PBMetadataOrBuilder {
        private Builder() {
            super(PBMetadata.DEFAULT_INSTANCE);
        }

        @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
        public ByteString getRetFormat() {
            return ((PBMetadata) this.instance).getRetFormat();
        }

        public Builder setRetFormat(ByteString value) {
            copyOnWrite();
            ((PBMetadata) this.instance).setRetFormat(value);
            return this;
        }

        public Builder clearRetFormat() {
            copyOnWrite();
            ((PBMetadata) this.instance).clearRetFormat();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
        public boolean hasDeviceKeyBinding() {
            return ((PBMetadata) this.instance).hasDeviceKeyBinding();
        }

        @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
        public PBDeviceKeyBinding getDeviceKeyBinding() {
            return ((PBMetadata) this.instance).getDeviceKeyBinding();
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
            copyOnWrite();
            ((PBMetadata) this.instance).setDeviceKeyBinding(value);
            return this;
        }

        public Builder clearDeviceKeyBinding() {
            copyOnWrite();
            ((PBMetadata) this.instance).clearDeviceKeyBinding();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
        public boolean hasTotp() {
            return ((PBMetadata) this.instance).hasTotp();
        }

        @Override // com.dranotix.presence.protobuf.PBMetadataOrBuilder
        public PBTotp getTotp() {
            return ((PBMetadata) this.instance).getTotp();
        }

        public Builder setTotp(PBTotp value) {
            copyOnWrite();
            ((PBMetadata) this.instance).setTotp(value);
            return this;
        }

        public Builder clearTotp() {
            copyOnWrite();
            ((PBMetadata) this.instance).clearTotp();
            return this;
        }
    }
}
