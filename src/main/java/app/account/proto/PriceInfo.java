package app.account.proto;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class PriceInfo extends GeneratedMessageLite<PriceInfo, PriceInfo.Builder> implements MessageLiteOrBuilder {
    public static final int CANUPGRADE_FIELD_NUMBER = 1;
    public static final int CODE_FIELD_NUMBER = 5;
    private static volatile Parser<PriceInfo> PARSER = null;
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
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PriceInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"canUpgrade_", "type_", "price_", "currency_", "code_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0007\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PriceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PriceInfo.class) {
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
        PriceInfo defaultInstance = new PriceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PriceInfo.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PriceInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PriceInfo, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PriceInfo.getDefaultInstance());
        }

        // The plan's fields, as the profile repository sets them.

        public boolean getCanUpgrade() {
            return instance.getCanUpgrade();
        }

        public void setCanUpgrade(boolean value) {
            copyOnWrite();
            PriceInfo.setCanUpgrade(instance, value);
        }

        public String getType() {
            return instance.getType();
        }

        public void setType(String value) {
            copyOnWrite();
            PriceInfo.setType(instance, value);
        }

        public String getPrice() {
            return instance.getPrice();
        }

        public void setPrice(String value) {
            copyOnWrite();
            PriceInfo.setPrice(instance, value);
        }

        public String getCurrency() {
            return instance.getCurrency();
        }

        public void setCurrency(String value) {
            copyOnWrite();
            PriceInfo.setCurrency(instance, value);
        }

        public String getCode() {
            return instance.getCode();
        }

        public void setCode(String value) {
            copyOnWrite();
            PriceInfo.setCode(instance, value);
        }
    }
}
