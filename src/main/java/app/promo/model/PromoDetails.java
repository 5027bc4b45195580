package app.promo.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PromoDetails extends GeneratedMessageLite<PromoDetails, PromoDetails.PromoDetailsBuilder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 2;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    private static final PromoDetails DEFAULT_INSTANCE = new PromoDetails();
    private static volatile Parser<PromoDetails> PARSER;
    public static final int PROMOCODE_FIELD_NUMBER = 1;
    public static final int REQUIREMENTS_FIELD_NUMBER = 4;
    private String promoCode_ = "";
    private String amount_ = "";
    private String currency_ = "";
    private Requirements requirements_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PromoDetails.class, DEFAULT_INSTANCE);
    }

    public static void setAmount(PromoDetails promoDetails, String value) {
        promoDetails.getClass();
        promoDetails.amount_ = value;
    }

    public static void setCurrency(PromoDetails promoDetails, String value) {
        promoDetails.getClass();
        promoDetails.currency_ = value;
    }

    public static void setPromoCode(PromoDetails promoDetails, String value) {
        promoDetails.getClass();
        promoDetails.promoCode_ = value;
    }

    public static void setRequirements(PromoDetails promoDetails, Requirements requirements) {
        promoDetails.getClass();
        promoDetails.requirements_ = requirements;
    }

    public static PromoDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromoDetails defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromoDetailsBuilder newBuilder() {
        return (PromoDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getAmount() {
        return this.amount_;
    }

    public final String getCurrency() {
        return this.currency_;
    }

    public final String getPromoCode() {
        return this.promoCode_;
    }

    public final Requirements getRequirements() {
        Requirements requirements = this.requirements_;
        return requirements == null ? Requirements.defaultInstance() : requirements;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PromoDetails();
            case NEW_BUILDER:
                return new PromoDetailsBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"promoCode_", "amount_", "currency_", "requirements_"};
                PromoDetails promoDetails = DEFAULT_INSTANCE;
                return newMessageInfo(promoDetails, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0009", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PromoDetails> parser = PARSER;
                Parser<PromoDetails> result = parser;
                if (parser == null) {
                    synchronized (PromoDetails.class) {
                        Parser<PromoDetails> current = PARSER;
                        Parser<PromoDetails> found = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<PromoDetails> created = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GeneratedMessageLite.DefaultInstanceBasedParser<PromoDetails> createdParser = created;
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

    public static final class PromoDetailsBuilder extends GeneratedMessageLite.Builder<PromoDetails, PromoDetailsBuilder> implements MessageLiteOrBuilder {
        public PromoDetailsBuilder() {
            super(PromoDetails.getDefaultInstance());
        }

        public final String getCode() {
            return instance.getPromoCode();
        }

        public final void setCode(String value) {
            copyOnWrite();
            PromoDetails.setPromoCode(instance, value);
        }

        public final String getAmount() {
            return instance.getAmount();
        }

        public final void setAmount(String value) {
            copyOnWrite();
            PromoDetails.setAmount(instance, value);
        }

        public final String getCurrency() {
            return instance.getCurrency();
        }

        public final void setCurrency(String value) {
            copyOnWrite();
            PromoDetails.setCurrency(instance, value);
        }

        public final Requirements getRequirements() {
            return instance.getRequirements();
        }

        public final void setRequirements(Requirements value) {
            copyOnWrite();
            PromoDetails.setRequirements(instance, value);
        }
    }
}
