package app.account.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.o0_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.v_2;

public final class MoneyAmount extends v_2<MoneyAmount, MoneyAmount.Builder> implements o0_2 {
    private static final MoneyAmount DEFAULT_INSTANCE;
    public static final int AMOUNT_FIELD_NUMBER = 1;
    private String amount_ = "";
    public static final int CURRENCY_FIELD_NUMBER = 2;
    private String currency_ = "";
    private static volatile v0_2<MoneyAmount> PARSER;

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
    public final Object p(v_2.f_2 methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MoneyAmount();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"amount_", "currency_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                v0_2<MoneyAmount> parser = PARSER;
                if (parser == null) {
                    synchronized (MoneyAmount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2.b_2(DEFAULT_INSTANCE);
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
        v_2.z(MoneyAmount.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static MoneyAmount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MoneyAmount defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends v_2.a_2<MoneyAmount, Builder> implements o0_2 {
        public Builder() {
            super(MoneyAmount.getDefaultInstance());
        }
    }
}
