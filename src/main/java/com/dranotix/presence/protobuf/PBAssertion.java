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

public final class PBAssertion extends GeneratedMessageLite<PBAssertion, PBAssertion.Builder> implements PBAssertionOrBuilder {
    public static final int AUTHDATA_FIELD_NUMBER = 3;
    public static final int CLIENTDATAJSONHASH_FIELD_NUMBER = 4;
    private static final PBAssertion DEFAULT_INSTANCE;
    public static final int FORMAT_FIELD_NUMBER = 1;
    private static volatile Parser<PBAssertion> PARSER = null;
    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private ByteString authData_ = ByteString.EMPTY;
    private ByteString clientDataJsonHash_ = ByteString.EMPTY;
    private ByteString format_ = ByteString.EMPTY;
    private ByteString signature_ = ByteString.EMPTY;

    private PBAssertion() {
    }

    @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
    public ByteString getFormat() {
        return this.format_;
    }

    private void setFormat(ByteString value) {
        if (value != null) {
            this.format_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearFormat() {
        this.format_ = getDefaultInstance().getFormat();
    }

    @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
    public ByteString getSignature() {
        return this.signature_;
    }

    private void setSignature(ByteString value) {
        if (value != null) {
            this.signature_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSignature() {
        this.signature_ = getDefaultInstance().getSignature();
    }

    @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
    public ByteString getAuthData() {
        return this.authData_;
    }

    private void setAuthData(ByteString value) {
        if (value != null) {
            this.authData_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAuthData() {
        this.authData_ = getDefaultInstance().getAuthData();
    }

    @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
    public ByteString getClientDataJsonHash() {
        return this.clientDataJsonHash_;
    }

    private void setClientDataJsonHash(ByteString value) {
        if (value != null) {
            this.clientDataJsonHash_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearClientDataJsonHash() {
        this.clientDataJsonHash_ = getDefaultInstance().getClientDataJsonHash();
    }

    public static PBAssertion parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBAssertion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAssertion parseFrom(InputStream input) throws IOException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBAssertion parseDelimitedFrom(InputStream input) throws IOException {
        return (PBAssertion) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBAssertion) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBAssertion parseFrom(CodedInputStream input) throws IOException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAssertion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PBAssertion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBAssertion prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBAssertion();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\n\u0002\n\u0003\n\u0004\n", new Object[]{"format_", "signature_", "authData_", "clientDataJsonHash_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBAssertion> parser = PARSER;
                if (parser == null) {
                    synchronized (PBAssertion.class) {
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
        PBAssertion defaultInstance = new PBAssertion();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBAssertion.class, defaultInstance);
    }

    public static PBAssertion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PBAssertion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBAssertion, Builder> implements PBAssertionOrBuilder {
        private Builder() {
            super(PBAssertion.DEFAULT_INSTANCE);
        }

        @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
        public ByteString getFormat() {
            return ((PBAssertion) this.instance).getFormat();
        }

        public Builder setFormat(ByteString value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setFormat(value);
            return this;
        }

        public Builder clearFormat() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearFormat();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
        public ByteString getSignature() {
            return ((PBAssertion) this.instance).getSignature();
        }

        public Builder setSignature(ByteString value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setSignature(value);
            return this;
        }

        public Builder clearSignature() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearSignature();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
        public ByteString getAuthData() {
            return ((PBAssertion) this.instance).getAuthData();
        }

        public Builder setAuthData(ByteString value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setAuthData(value);
            return this;
        }

        public Builder clearAuthData() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearAuthData();
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBAssertionOrBuilder
        public ByteString getClientDataJsonHash() {
            return ((PBAssertion) this.instance).getClientDataJsonHash();
        }

        public Builder setClientDataJsonHash(ByteString value) {
            copyOnWrite();
            ((PBAssertion) this.instance).setClientDataJsonHash(value);
            return this;
        }

        public Builder clearClientDataJsonHash() {
            copyOnWrite();
            ((PBAssertion) this.instance).clearClientDataJsonHash();
            return this;
        }
    }
}
