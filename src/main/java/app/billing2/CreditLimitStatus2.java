package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CreditLimitStatus2 extends GeneratedMessageLite<CreditLimitStatus2,
        CreditLimitStatus2.CreditLimitStatusBuilder> implements MessageLiteOrBuilder {

    public static final int CATEGORYTYPE_FIELD_NUMBER = 1;
    public static final int LIMITSTATUS_FIELD_NUMBER = 2;
    public static final int LIMITAMOUNT_FIELD_NUMBER = 3;
    public static final int COUNT_FIELD_NUMBER = 4;
    public static final int DUEAMOUNT_FIELD_NUMBER = 5;
    private int bitField0_;
    private String categoryType_ = "";
    private String limitStatus_ = "";
    private Money2 limitAmount_;
    private int count_;
    private Money2 dueAmount_;
    private static final CreditLimitStatus2 DEFAULT_INSTANCE = new CreditLimitStatus2();
    private static volatile Parser<CreditLimitStatus2> PARSER;

    public CreditLimitStatus2() {
    }

    public final String getCategoryType() {
        return categoryType_;
    }

    public static void setCategoryType(CreditLimitStatus2 obj, String value) {
        obj.categoryType_ = value;
    }

    public final String getLimitStatus() {
        return limitStatus_;
    }

    public static void setLimitStatus(CreditLimitStatus2 obj, String value) {
        obj.limitStatus_ = value;
    }

    public final Money2 getLimitAmount() {
        if (limitAmount_ == null) {
            return Money2.getDefaultInstance();
        }

        return limitAmount_;
    }

    public static void setLimitAmount(CreditLimitStatus2 obj, Money2 value) {
        obj.limitAmount_ = value;
        obj.bitField0_ |= 0x00000001;
    }

    public final boolean hasLimitAmount() {
        return (this.bitField0_ & 0x00000001) != 0;
    }

    public final int getCount() {
        return count_;
    }

    public static void setCount(CreditLimitStatus2 obj, int value) {
        obj.count_ = value;
    }

    public final Money2 getDueAmount() {
        if (dueAmount_ == null) {
            return Money2.getDefaultInstance();
        }

        return dueAmount_;
    }

    public static void setDueAmount(CreditLimitStatus2 obj, Money2 value) {
        obj.dueAmount_ = value;
        obj.bitField0_ |= 0x00000002;
    }

    public final boolean hasDueAmount() {
        return (this.bitField0_ & 0x00000002) != 0;
    }

    public static void clearLimitAmount(CreditLimitStatus2 obj) {
        obj.limitAmount_ = null;
        obj.bitField0_ = (obj.bitField0_ & 0x00000001) ^ obj.bitField0_;
    }

    public static void clearDueAmount(CreditLimitStatus2 obj) {
        obj.dueAmount_ = null;
        obj.bitField0_ = (obj.bitField0_ & 0x00000002) ^ obj.bitField0_;
    }

    public static CreditLimitStatus2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CreditLimitStatus2 getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public static final class CreditLimitStatusBuilder extends
            GeneratedMessageLite.Builder<CreditLimitStatus2, CreditLimitStatusBuilder> implements MessageLiteOrBuilder {
        public CreditLimitStatusBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public String getCategoryType() { return instance.getCategoryType(); }
        public void setCategoryType(String value) { copyOnWrite(); CreditLimitStatus2.setCategoryType(instance, value); }
        public String getLimitStatus() { return instance.getLimitStatus(); }
        public void setLimitStatus(String value) { copyOnWrite(); CreditLimitStatus2.setLimitStatus(instance, value); }
        public Money2 getLimitAmount() { return instance.getLimitAmount(); }
        public void setLimitAmount(Money2 value) { copyOnWrite(); CreditLimitStatus2.setLimitAmount(instance, value); }
        public int getCount() { return instance.getCount(); }
        public void setCount(int value) { copyOnWrite(); CreditLimitStatus2.setCount(instance, value); }
        public Money2 getDueAmount() { return instance.getDueAmount(); }
        public void setDueAmount(Money2 value) { copyOnWrite(); CreditLimitStatus2.setDueAmount(instance, value); }
        public void clearLimitAmount() { copyOnWrite(); CreditLimitStatus2.clearLimitAmount(instance); }
        public void clearDueAmount() { copyOnWrite(); CreditLimitStatus2.clearDueAmount(instance); }
    }

    public static CreditLimitStatusBuilder newBuilder() {
        return (CreditLimitStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CreditLimitStatus2();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "categoryType_",
                        "limitStatus_",
                        "limitAmount_",
                        "count_",
                        "dueAmount_",
                };
                String info = "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u1009\u0000\u0004\u0004\u0005\u1009\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_BUILDER:
                return new CreditLimitStatusBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CreditLimitStatus2> parser = PARSER;
                if (parser == null) {
                    synchronized (CreditLimitStatus2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CreditLimitStatus2.class, DEFAULT_INSTANCE);
    }
}
