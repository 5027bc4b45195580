package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UtilityBillSummary
        extends
        GeneratedMessageLite<UtilityBillSummary, UtilityBillSummary.UtilityBillSummaryBuilder>
        implements
        MessageLiteOrBuilder {
    public static final int CATEGORYTYPE_FIELD_NUMBER = 1;
    public static final int DUEAMOUNT_FIELD_NUMBER = 4;
    public static final int HASSUBSCRIPTIONS_FIELD_NUMBER = 2;
    public static final int OUTSTANDINGINVOICESCOUNT_FIELD_NUMBER = 3;
    private static final UtilityBillSummary DEFAULT_INSTANCE = new UtilityBillSummary();
    private static volatile Parser<UtilityBillSummary> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(
                UtilityBillSummary.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private String categoryType_ = "";
    private Money2 dueAmount_;
    private boolean hasSubscriptions_;
    private int outstandingInvoicesCount_;

    public static void clearDueAmount(UtilityBillSummary instance) {
        instance.dueAmount_ = null;
        instance.bitField0_ &= ~0x00000001;
    }

    public static void setCategoryType(UtilityBillSummary instance, String value) {
        instance.getClass();
        instance.categoryType_ = value;
    }

    public static void setDueAmount(UtilityBillSummary instance, Money2 value) {
        instance.getClass();
        instance.dueAmount_ = value;
        instance.bitField0_ |= 0x00000001;
    }

    public static void setHasSubscriptions(UtilityBillSummary instance, boolean value) {
        instance.hasSubscriptions_ = value;
    }

    public static void setOutstandingInvoicesCount(UtilityBillSummary instance, int value) {
        instance.outstandingInvoicesCount_ = value;
    }

    public static UtilityBillSummary defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UtilityBillSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UtilityBillSummaryBuilder newBuilder() {
        return (UtilityBillSummaryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getCategoryType() {
        return categoryType_;
    }

    public final Money2 getDueAmount() {
        return dueAmount_ == null ? Money2.getDefaultInstance() : dueAmount_;
    }

    public final boolean getHasSubscriptions() {
        return hasSubscriptions_;
    }

    public final int getOutstandingInvoicesCount() {
        return outstandingInvoicesCount_;
    }

    public final boolean hasDueAmount() {
        return (bitField0_ & 0x00000001) != 0;
    }

    // Runtime hook answering the operation requested by the protobuf library.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
                return new UtilityBillSummaryBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "bitField0_",
                        "categoryType_",
                        "hasSubscriptions_",
                        "outstandingInvoicesCount_",
                        "dueAmount_"
                };
                String info = "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0004\u0004\u1009\u0000";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UtilityBillSummary> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (UtilityBillSummary.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new UtilityBillSummary();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class UtilityBillSummaryBuilder
            extends
            GeneratedMessageLite.Builder<UtilityBillSummary, UtilityBillSummaryBuilder>
            implements
            MessageLiteOrBuilder {
        public UtilityBillSummaryBuilder() {
            super(UtilityBillSummary.defaultInstance());
        }
        public String getCategoryType() { return instance.getCategoryType(); }
        public void setCategoryType(String value) { copyOnWrite(); UtilityBillSummary.setCategoryType(instance, value); }
        public Money2 getDueAmount() { return instance.getDueAmount(); }
        public void setDueAmount(Money2 value) { copyOnWrite(); UtilityBillSummary.setDueAmount(instance, value); }
        public boolean getHasSubscriptions() { return instance.getHasSubscriptions(); }
        public void setHasSubscriptions(boolean value) { copyOnWrite(); UtilityBillSummary.setHasSubscriptions(instance, value); }
        public int getOutstandingInvoicesCount() { return instance.getOutstandingInvoicesCount(); }
        public void setOutstandingInvoicesCount(int value) { copyOnWrite(); UtilityBillSummary.setOutstandingInvoicesCount(instance, value); }
        public void clearDueAmount() { copyOnWrite(); UtilityBillSummary.clearDueAmount(instance); }
    }
}
