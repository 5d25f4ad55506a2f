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

public final class PBRetPayload extends GeneratedMessageLite<PBRetPayload, PBRetPayload.Builder> implements PBRetPayloadOrBuilder {
    private static final PBRetPayload DEFAULT_INSTANCE;
    public static final int METADATA_FIELD_NUMBER = 2;
    private static volatile Parser<PBRetPayload> PARSER = null;
    public static final int SECURE_TOKEN_FIELD_NUMBER = 1;
    private PBMetadata metadata_;
    private ByteString secureToken_ = ByteString.EMPTY;

    private PBRetPayload() {
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public ByteString getSecureToken() {
        return this.secureToken_;
    }

    private void setSecureToken(ByteString value) {
        if (value != null) {
            this.secureToken_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSecureToken() {
        this.secureToken_ = getDefaultInstance().getSecureToken();
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public boolean hasMetadata() {
        return this.metadata_ != null;
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public PBMetadata getMetadata() {
        PBMetadata metadata = this.metadata_;
        return metadata == null ? PBMetadata.getDefaultInstance() : metadata;
    }

    private void setMetadata(PBMetadata value) {
        if (value != null) {
            this.metadata_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMetadata() {
        this.metadata_ = null;
    }

    public static PBRetPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(InputStream input) throws IOException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (PBRetPayload) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBRetPayload) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBRetPayload parseFrom(CodedInputStream input) throws IOException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBRetPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBRetPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBRetPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\t", new Object[]{"secureToken_", "metadata_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBRetPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (PBRetPayload.class) {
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
        PBRetPayload defaultInstance = new PBRetPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBRetPayload.class, defaultInstance);
    }

    public static PBRetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PBRetPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBRetPayload, Builder> implements PBRetPayloadOrBuilder {
        private Builder() {
            super(PBRetPayload.DEFAULT_INSTANCE);
        }

        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public ByteString getSecureToken() {
            return ((PBRetPayload) this.instance).getSecureToken();
        }

        public Builder setSecureToken(ByteString value) {
            copyOnWrite();
            ((PBRetPayload) this.instance).setSecureToken(value);
            return this;
        }

        public Builder clearSecureToken() {
            copyOnWrite();
            ((PBRetPayload) this.instance).clearSecureToken();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public boolean hasMetadata() {
            return ((PBRetPayload) this.instance).hasMetadata();
        }

        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public PBMetadata getMetadata() {
            return ((PBRetPayload) this.instance).getMetadata();
        }

        public Builder setMetadata(PBMetadata value) {
            copyOnWrite();
            ((PBRetPayload) this.instance).setMetadata(value);
            return this;
        }

        public Builder clearMetadata() {
            copyOnWrite();
            ((PBRetPayload) this.instance).clearMetadata();
            return this;
        }
    }
}
