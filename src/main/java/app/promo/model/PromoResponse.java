package app.promo.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.IOException;

public final class PromoResponse extends GeneratedMessageLite<PromoResponse, PromoResponse.PromoResponseBuilder> implements MessageLiteOrBuilder {
    public static final int INFO_FIELD_NUMBER = 1;
    private static final PromoResponse DEFAULT_INSTANCE = new PromoResponse();
    private static volatile Parser<PromoResponse> PARSER;
    private int bitField0_;
    private PromoDetails info_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PromoResponse.class, DEFAULT_INSTANCE);
    }

    public static void clearInfo(PromoResponse promoResponse) {
        promoResponse.info_ = null;
        promoResponse.bitField0_ &= -2;
    }

    public static void setInfo(PromoResponse promoResponse, PromoDetails promoDetails) {
        promoResponse.getClass();
        promoResponse.info_ = promoDetails;
        promoResponse.bitField0_ |= 1;
    }

    public static PromoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromoResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromoResponseBuilder newBuilder() {
        return (PromoResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PromoResponse parseFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public final PromoDetails getInfo() {
        PromoDetails promoDetails = this.info_;
        return promoDetails == null ? PromoDetails.defaultInstance() : promoDetails;
    }

    public final boolean hasInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PromoResponse();
            case NEW_BUILDER:
                return new PromoResponseBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "info_"};
                PromoResponse promoResponse = DEFAULT_INSTANCE;
                return newMessageInfo(promoResponse, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PromoResponse> parser = PARSER;
                Parser<PromoResponse> result = parser;
                if (parser == null) {
                    synchronized (PromoResponse.class) {
                        Parser<PromoResponse> current = PARSER;
                        Parser<PromoResponse> found = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<PromoResponse> created = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GeneratedMessageLite.DefaultInstanceBasedParser<PromoResponse> createdParser = created;
                            PARSER = created;
                            found = createdParser;
                        }
                        result = found;
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class PromoResponseBuilder extends GeneratedMessageLite.Builder<PromoResponse, PromoResponseBuilder> implements MessageLiteOrBuilder {
        public PromoResponseBuilder() {
            super(PromoResponse.getDefaultInstance());
        }

        public final PromoDetails getInfo() {
            return instance.getInfo();
        }

        public final void setInfo(PromoDetails value) {
            copyOnWrite();
            PromoResponse.setInfo(instance, value);
        }

        public final void clearInfo() {
            copyOnWrite();
            PromoResponse.clearInfo(instance);
        }
    }
}
