package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Money2
        extends
        GeneratedMessageLite<Money2, Money2.MoneyBuilder>
        implements
        MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 1;
    public static final int CURRENCY_FIELD_NUMBER = 2;
    private static volatile Parser<Money2> PARSER;
    private static final Money2 DEFAULT_INSTANCE = new Money2();

    static {
        GeneratedMessageLite.registerDefaultInstance(
                Money2.class, DEFAULT_INSTANCE);
    }

    private String amount_ = "";
    private String currency_ = "";

    public static void setAmount(
            Money2 instance,
            String value) {
        instance.getClass();

        instance.amount_ = value;
    }

    public static void setCurrency(
            Money2 instance,
            String value) {
        instance.getClass();
        value.getClass();

        instance.currency_ = value;
    }

    public static Money2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Money2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MoneyBuilder newBuilder() {
        return (MoneyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getAmount() {
        return amount_;
    }

    public final String getCurrency() {
        return currency_;
    }

    // Runtime hook answering the operation requested by the protobuf library.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
                return new MoneyBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "amount_",
                        "currency_"
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Money2> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (Money2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Money2();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class MoneyBuilder
            extends
            GeneratedMessageLite.Builder<Money2, MoneyBuilder>
            implements
            MessageLiteOrBuilder {
        public MoneyBuilder() {
            super(Money2.defaultInstance());
        }
        public String getAmount() { return instance.getAmount(); }
        public void setAmount(String value) { copyOnWrite(); Money2.setAmount(instance, value); }
        public String getCurrency() { return instance.getCurrency(); }
        public void setCurrency(String value) { copyOnWrite(); Money2.setCurrency(instance, value); }
    }
}
