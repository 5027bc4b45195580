package app.account.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.IOException;

public final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.Builder> implements MessageLiteOrBuilder {
    private static final UserProfile DEFAULT_INSTANCE;
    public static final int EARN_FIELD_NUMBER = 40;
    public static final int KYCSTATUS_FIELD_NUMBER = 30;
    public static final int NAME_FIELD_NUMBER = 10;
    private static volatile Parser<UserProfile> PARSER = null;
    public static final int PLAN_FIELD_NUMBER = 20;
    public static final int PROMOCODE_FIELD_NUMBER = 50;
    private int bitField0_;
    private MoneyAmount earn_;
    private String kycStatus_ = "";
    private String name_ = "";
    private PriceInfo plan_;
    private Transaction2 promoCode_;

    static {
        UserProfile userProfile = new UserProfile();
        DEFAULT_INSTANCE = userProfile;
        GeneratedMessageLite.registerDefaultInstance(UserProfile.class, userProfile);
    }

    public static void clearEarn(UserProfile userProfile) {
        userProfile.earn_ = null;
        userProfile.bitField0_ &= -5;
    }

    public static void clearName(UserProfile userProfile) {
        userProfile.bitField0_ &= -2;
        userProfile.name_ = getDefaultInstance().getName();
    }

    public static void clearPlan(UserProfile userProfile) {
        userProfile.plan_ = null;
        userProfile.bitField0_ &= -3;
    }

    public static void clearPromoCode(UserProfile userProfile) {
        userProfile.promoCode_ = null;
        userProfile.bitField0_ &= -9;
    }

    public static void setEarn(UserProfile userProfile, MoneyAmount moneyAmount) {
        userProfile.earn_ = moneyAmount;
        userProfile.bitField0_ |= 4;
    }

    public static void setKycNotVerified(UserProfile userProfile) {
        userProfile.kycStatus_ = "NOT_VERIFIED";
    }

    public static void setName(UserProfile userProfile, String str) {
        userProfile.bitField0_ |= 1;
        userProfile.name_ = str;
    }

    public static void setPlan(UserProfile userProfile, PriceInfo priceInfo) {
        userProfile.plan_ = priceInfo;
        userProfile.bitField0_ |= 2;
    }

    public static void setPromoCode(UserProfile userProfile, Transaction2 transaction2) {
        userProfile.promoCode_ = transaction2;
        userProfile.bitField0_ |= 8;
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserProfile getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final MoneyAmount getEarn() {
        MoneyAmount moneyAmount = this.earn_;
        return moneyAmount == null ? MoneyAmount.getDefaultInstance() : moneyAmount;
    }

    public final String getKycStatus() {
        return this.kycStatus_;
    }

    public final String getName() {
        return this.name_;
    }

    public final PriceInfo getPlan() {
        PriceInfo priceInfo = this.plan_;
        return priceInfo == null ? PriceInfo.defaultInstance() : priceInfo;
    }

    public final Transaction2 getPromoCode() {
        Transaction2 transaction2 = this.promoCode_;
        return transaction2 == null ? Transaction2.getSharedDefaultInstance() : transaction2;
    }

    public final boolean hasEarn() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasPlan() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasPromoCode() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<UserProfile> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserProfile();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\n\u0032\u0005\u0000\u0000\u0000\n\u1208\u0000\u0014\u1009\u0001\u001e\u0208\u0028\u1009\u0002\u0032\u1009\u0003", new Object[]{"bitField0_", "name_", "plan_", "kycStatus_", "earn_", "promoCode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserProfile> cached = PARSER;
                if (cached != null) {
                    return cached;
                }
                synchronized (UserProfile.class) {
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

    public static UserProfile parseFrom(InputStream stream)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserProfile, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserProfile.getDefaultInstance());
        }

        // The stored profile's fields, as the profile repository sets them.

        public String getName() {
            return instance.getName();
        }

        public void setName(String value) {
            copyOnWrite();
            UserProfile.setName(instance, value);
        }

        public Builder clearName() {
            copyOnWrite();
            UserProfile.clearName(instance);
            return this;
        }

        public PriceInfo getPlan() {
            return instance.getPlan();
        }

        public void setPlan(PriceInfo value) {
            copyOnWrite();
            UserProfile.setPlan(instance, value);
        }

        public Builder clearPlan() {
            copyOnWrite();
            UserProfile.clearPlan(instance);
            return this;
        }

        public String getKycStatus() {
            return instance.getKycStatus();
        }

        public void setKycStatus(String value) {
            copyOnWrite();
            instance.kycStatus_ = value;
        }

        public MoneyAmount getEarn() {
            return instance.getEarn();
        }

        public void setEarn(MoneyAmount value) {
            copyOnWrite();
            UserProfile.setEarn(instance, value);
        }

        public Builder clearEarn() {
            copyOnWrite();
            UserProfile.clearEarn(instance);
            return this;
        }

        public Transaction2 getPromoCode() {
            return instance.getPromoCode();
        }

        public void setPromoCode(Transaction2 value) {
            copyOnWrite();
            UserProfile.setPromoCode(instance, value);
        }

        public Builder clearPromoCode() {
            copyOnWrite();
            UserProfile.clearPromoCode(instance);
            return this;
        }
    }
}
