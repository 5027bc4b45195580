package app.account.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Transaction2 extends GeneratedMessageLite<Transaction2, Transaction2.Builder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 2;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    private static final Transaction2 DEFAULT_INSTANCE;
    private static volatile Parser<Transaction2> PARSER = null;
    public static final int STATE_FIELD_NUMBER = 1;
    private String amount_ = "";
    private int bitField0_;
    private String currency_ = "";
    private String state_ = "";

    static {
        Transaction2 transaction = new Transaction2();
        DEFAULT_INSTANCE = transaction;
        GeneratedMessageLite.registerDefaultInstance(Transaction2.class, transaction);
    }

    public static void clearAmount(Transaction2 transaction) {
        transaction.bitField0_ &= -2;
        transaction.amount_ = getDefaultInstance().getAmount();
    }

    public static void clearCurrency(Transaction2 transaction) {
        transaction.bitField0_ &= -3;
        transaction.currency_ = getDefaultInstance().getCurrency();
    }

    public static void setAmount(Transaction2 transaction, String str) {
        transaction.bitField0_ |= 1;
        transaction.amount_ = str;
    }

    public static void setCurrency(Transaction2 transaction, String str) {
        transaction.bitField0_ |= 2;
        transaction.currency_ = str;
    }

    public static void setState(Transaction2 transaction, String str) {
        transaction.state_ = str;
    }

    public static Transaction2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getAmount() {
        return this.amount_;
    }

    public final String getCurrency() {
        return this.currency_;
    }

    public final String getState() {
        return this.state_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<Transaction2> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Transaction2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1208\u0001", new Object[]{"bitField0_", "state_", "amount_", "currency_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Transaction2> cached = PARSER;
                if (cached != null) {
                    return cached;
                }
                synchronized (Transaction2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<Transaction2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Transaction2.getDefaultInstance());
        }

        // The promo code's fields, as the profile repository sets them.

        public String getState() {
            return instance.getState();
        }

        public void setState(String value) {
            copyOnWrite();
            Transaction2.setState(instance, value);
        }

        public String getAmount() {
            return instance.getAmount();
        }

        public void setAmount(String value) {
            copyOnWrite();
            Transaction2.setAmount(instance, value);
        }

        public Builder clearAmount() {
            copyOnWrite();
            Transaction2.clearAmount(instance);
            return this;
        }

        public String getCurrency() {
            return instance.getCurrency();
        }

        public void setCurrency(String value) {
            copyOnWrite();
            Transaction2.setCurrency(instance, value);
        }

        public Builder clearCurrency() {
            copyOnWrite();
            Transaction2.clearCurrency(instance);
            return this;
        }
    }

    public static Transaction2 getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
