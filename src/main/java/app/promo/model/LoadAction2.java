package app.promo.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LoadAction2 extends GeneratedMessageLite<LoadAction2, LoadAction2.LoadActionBuilder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    public static final int DONE_FIELD_NUMBER = 4;
    private static final LoadAction2 DEFAULT_INSTANCE = new LoadAction2();
    private static volatile Parser<LoadAction2> PARSER;
    private int bitField0_;
    private boolean done_;
    private String code_ = "";
    private String amount_ = "";
    private String currency_ = "";

    public static void setDone(LoadAction2 loadAction2, boolean done) {
        loadAction2.done_ = done;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(LoadAction2.class, DEFAULT_INSTANCE);
    }

    public static void clearAmount(LoadAction2 loadAction2) {
        loadAction2.bitField0_ &= -2;
        loadAction2.amount_ = DEFAULT_INSTANCE.amount_;
    }

    public static void clearCurrency(LoadAction2 loadAction2) {
        loadAction2.bitField0_ &= -3;
        loadAction2.currency_ = DEFAULT_INSTANCE.currency_;
    }

    public static void setAmount(LoadAction2 loadAction2, String value) {
        loadAction2.getClass();
        loadAction2.bitField0_ |= 1;
        loadAction2.amount_ = value;
    }

    public static void setCode(LoadAction2 loadAction2, String value) {
        loadAction2.getClass();
        loadAction2.code_ = value;
    }

    public static void setCurrency(LoadAction2 loadAction2, String value) {
        loadAction2.getClass();
        loadAction2.bitField0_ |= 2;
        loadAction2.currency_ = value;
    }

    public static LoadAction2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LoadActionBuilder newBuilder() {
        return (LoadActionBuilder) DEFAULT_INSTANCE.createBuilder();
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
                return new LoadAction2();
            case NEW_BUILDER:
                return new LoadActionBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "code_", "amount_", "currency_", "done_"};
                LoadAction2 loadAction2 = DEFAULT_INSTANCE;
                return newMessageInfo(loadAction2, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1208\u0001\u0004\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LoadAction2> parser = PARSER;
                Parser<LoadAction2> result = parser;
                if (parser == null) {
                    synchronized (LoadAction2.class) {
                        Parser<LoadAction2> current = PARSER;
                        Parser<LoadAction2> found = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<LoadAction2> created = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GeneratedMessageLite.DefaultInstanceBasedParser<LoadAction2> createdParser = created;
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

    public static final class LoadActionBuilder extends GeneratedMessageLite.Builder<LoadAction2, LoadActionBuilder> implements MessageLiteOrBuilder {
        public LoadActionBuilder() {
            super(LoadAction2.getDefaultInstance());
        }

        public final String getCode() {
            return instance.getCode();
        }

        public final void setCode(String value) {
            copyOnWrite();
            LoadAction2.setCode(instance, value);
        }

        public final String getAmount() {
            return instance.getAmount();
        }

        public final void setAmount(String value) {
            copyOnWrite();
            LoadAction2.setAmount(instance, value);
        }

        public final String getCurrency() {
            return instance.getCurrency();
        }

        public final void setCurrency(String value) {
            copyOnWrite();
            LoadAction2.setCurrency(instance, value);
        }

        public final boolean getDone() {
            return instance.getDone();
        }

        public final void setDone(boolean value) {
            copyOnWrite();
            LoadAction2.setDone(instance, value);
        }

        public final void clearAmount() {
            copyOnWrite();
            LoadAction2.clearAmount(instance);
        }

        public final void clearCurrency() {
            copyOnWrite();
            LoadAction2.clearCurrency(instance);
        }
    }
}
