package app.consent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TopUpLimit extends GeneratedMessageLite<TopUpLimit, TopUpLimit.TopUpLimitBuilder> implements MessageLiteOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final TopUpLimit DEFAULT_INSTANCE;
    public static final int MINIMUMTOPUPAMOUNT_FIELD_NUMBER = 2;
    private static volatile Parser<TopUpLimit> PARSER = null;
    private String code_ = "";
    private int minimumTopUpAmount_;

    static {
        TopUpLimit instance = new TopUpLimit();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(TopUpLimit.class, instance);
    }

    public TopUpLimit() {
    }

    public static void setCode(TopUpLimit limit, String code) {
        limit.getClass();
        code.getClass();
        limit.code_ = code;
    }

    public static void setMinimumTopUpAmount(TopUpLimit limit, int minimumTopUpAmount) {
        limit.minimumTopUpAmount_ = minimumTopUpAmount;
    }

    public static TopUpLimitBuilder newBuilder() {
        return (TopUpLimitBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TopUpLimit defaultTopUpLimitInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getCode() {
        return this.code_;
    }

    public final int getMinimumTopUpAmount() {
        return this.minimumTopUpAmount_;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TopUpLimit();
            case NEW_BUILDER:
                return new TopUpLimit.TopUpLimitBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"code_", "minimumTopUpAmount_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TopUpLimit> parser = PARSER;
                if (parser == null) {
                    synchronized (TopUpLimit.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class TopUpLimitBuilder extends GeneratedMessageLite.Builder<TopUpLimit, TopUpLimit.TopUpLimitBuilder> implements MessageLiteOrBuilder {
        public TopUpLimitBuilder() {
            super(TopUpLimit.defaultTopUpLimitInstance());
        }
    }
}
