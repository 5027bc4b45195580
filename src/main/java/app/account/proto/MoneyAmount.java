package app.account.proto;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class MoneyAmount extends GeneratedMessageLite<MoneyAmount, MoneyAmount.Builder> implements MessageLiteOrBuilder {
    private static final MoneyAmount DEFAULT_INSTANCE;
    public static final int AMOUNT_FIELD_NUMBER = 1;
    private String amount_ = "";
    public static final int CURRENCY_FIELD_NUMBER = 2;
    private String currency_ = "";
    private static volatile Parser<MoneyAmount> PARSER;

    public static void setAmount(MoneyAmount message, String amount) {
        message.getClass();
        message.amount_ = amount;
    }

    public static void setCurrency(MoneyAmount message, String currency) {
        message.getClass();
        message.currency_ = currency;
    }

    public String getAmount() {
        return this.amount_;
    }

    public String getCurrency() {
        return this.currency_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MoneyAmount();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"amount_", "currency_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MoneyAmount> parser = PARSER;
                if (parser == null) {
                    synchronized (MoneyAmount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        MoneyAmount defaultInstance = new MoneyAmount();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MoneyAmount.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MoneyAmount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MoneyAmount defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MoneyAmount, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MoneyAmount.getDefaultInstance());
        }

        // The amount's fields, as the profile repository sets them.

        public String getAmount() {
            return instance.getAmount();
        }

        public void setAmount(String value) {
            copyOnWrite();
            MoneyAmount.setAmount(instance, value);
        }

        public String getCurrency() {
            return instance.getCurrency();
        }

        public void setCurrency(String value) {
            copyOnWrite();
            MoneyAmount.setCurrency(instance, value);
        }
    }
}
