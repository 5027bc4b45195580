package app.account.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.o0_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.v_2;

public final class PriceInfo extends v_2<PriceInfo, PriceInfo.Builder> implements o0_2 {
    public static final int CANUPGRADE_FIELD_NUMBER = 1;
    public static final int CODE_FIELD_NUMBER = 5;
    private static volatile v0_2<PriceInfo> PARSER = null;
    public static final int PRICE_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int CURRENCY_FIELD_NUMBER = 4;
    private static final PriceInfo DEFAULT_INSTANCE;
    private boolean canUpgrade_;
    private String type_ = "";
    private String price_ = "";
    private String currency_ = "";
    private String code_ = "";

    public static void setCanUpgrade(PriceInfo message, boolean canUpgrade) {
        message.canUpgrade_ = canUpgrade;
    }

    public static void setCode(PriceInfo message, String code) {
        message.getClass();
        message.code_ = code;
    }

    public static void setCurrency(PriceInfo message, String currency) {
        message.getClass();
        message.currency_ = currency;
    }

    public static void setPrice(PriceInfo message, String price) {
        message.getClass();
        message.price_ = price;
    }

    public static void setType(PriceInfo message, String type) {
        message.getClass();
        message.type_ = type;
    }

    public boolean getCanUpgrade() {
        return this.canUpgrade_;
    }

    public String getCode() {
        return this.code_;
    }

    public String getCurrency() {
        return this.currency_;
    }

    public String getPrice() {
        return this.price_;
    }

    public String getType() {
        return this.type_;
    }

    public static PriceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object p(v_2.f_2 methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PriceInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"canUpgrade_", "type_", "price_", "currency_", "code_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                v0_2<PriceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PriceInfo.class) {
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
        PriceInfo defaultInstance = new PriceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        v_2.z(PriceInfo.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static PriceInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends v_2.a_2<PriceInfo, Builder> implements o0_2 {
        public Builder() {
            super(PriceInfo.getDefaultInstance());
        }
    }
}
