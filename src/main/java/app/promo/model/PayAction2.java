package app.promo.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PayAction2 extends GeneratedMessageLite<PayAction2, PayAction2.PayActionBuilder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    public static final int DONE_FIELD_NUMBER = 4;
    private static final PayAction2 DEFAULT_INSTANCE = new PayAction2();
    private static volatile Parser<PayAction2> PARSER;
    private int bitField0_;
    private boolean done_;
    private String code_ = "";
    private String amount_ = "";
    private String currency_ = "";

    public static void setDone(PayAction2 payAction2, boolean done) {
        payAction2.done_ = done;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PayAction2.class, DEFAULT_INSTANCE);
    }

    public static void clearAmount(PayAction2 payAction2) {
        payAction2.bitField0_ &= -2;
        payAction2.amount_ = DEFAULT_INSTANCE.amount_;
    }

    public static void clearCurrency(PayAction2 payAction2) {
        payAction2.bitField0_ &= -3;
        payAction2.currency_ = DEFAULT_INSTANCE.currency_;
    }

    public static void setAmount(PayAction2 payAction2, String value) {
        payAction2.getClass();
        payAction2.bitField0_ |= 1;
        payAction2.amount_ = value;
    }

    public static void setCode(PayAction2 payAction2, String value) {
        payAction2.getClass();
        payAction2.code_ = value;
    }

    public static void setCurrency(PayAction2 payAction2, String value) {
        payAction2.getClass();
        payAction2.bitField0_ |= 2;
        payAction2.currency_ = value;
    }

    public static PayAction2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayActionBuilder newBuilder() {
        return (PayActionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getAmount() {
        return this.amount_;
    }

    public final String getCode() {
        return this.code_;
    }

    public final String getCurrency() {
        return this.currency_;
    }

    public final boolean getDone() {
        return this.done_;
    }

    public final boolean hasAmount() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PayAction2();
            case NEW_BUILDER:
                return new PayActionBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "code_", "amount_", "currency_", "done_"};
                PayAction2 payAction2 = DEFAULT_INSTANCE;
                return newMessageInfo(payAction2, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1208\u0001\u0004\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PayAction2> parser = PARSER;
                Parser<PayAction2> result = parser;
                if (parser == null) {
                    synchronized (PayAction2.class) {
                        Parser<PayAction2> current = PARSER;
                        Parser<PayAction2> found = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<PayAction2> created = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GeneratedMessageLite.DefaultInstanceBasedParser<PayAction2> createdParser = created;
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

    public static final class PayActionBuilder extends GeneratedMessageLite.Builder<PayAction2, PayActionBuilder> implements MessageLiteOrBuilder {
        public PayActionBuilder() {
            super(PayAction2.getDefaultInstance());
        }

        public final String getCode() {
            return instance.getCode();
        }

        public final void setCode(String value) {
            copyOnWrite();
            PayAction2.setCode(instance, value);
        }

        public final String getAmount() {
            return instance.getAmount();
        }

        public final void setAmount(String value) {
            copyOnWrite();
            PayAction2.setAmount(instance, value);
        }

        public final String getCurrency() {
            return instance.getCurrency();
        }

        public final void setCurrency(String value) {
            copyOnWrite();
            PayAction2.setCurrency(instance, value);
        }

        public final boolean getDone() {
            return instance.getDone();
        }

        public final void setDone(boolean value) {
            copyOnWrite();
            PayAction2.setDone(instance, value);
        }

        public final void clearAmount() {
            copyOnWrite();
            PayAction2.clearAmount(instance);
        }

        public final void clearCurrency() {
            copyOnWrite();
            PayAction2.clearCurrency(instance);
        }
    }
}
