package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VignetteSummary
        extends
        GeneratedMessageLite<VignetteSummary, VignetteSummary.VignetteSummaryBuilder>
        implements
        MessageLiteOrBuilder {
    public static final int ACTIVECOUNT_FIELD_NUMBER = 2;
    public static final int CATEGORYTYPE_FIELD_NUMBER = 1;
    public static final int RECENTLYEXPIREDCOUNT_FIELD_NUMBER = 3;
    private static final VignetteSummary DEFAULT_INSTANCE = new VignetteSummary();
    private static volatile Parser<VignetteSummary> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(
                VignetteSummary.class, DEFAULT_INSTANCE);
    }

    private int activeCount_;
    private String categoryType_ = "";
    private int recentlyExpiredCount_;

    public static void setActiveCount(VignetteSummary instance, int value) {
        instance.activeCount_ = value;
    }

    public static void setCategoryType(VignetteSummary instance, String value) {
        instance.getClass();
        instance.categoryType_ = value;
    }

    public static void setRecentlyExpiredCount(VignetteSummary instance, int value) {
        instance.recentlyExpiredCount_ = value;
    }

    public static VignetteSummary defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VignetteSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VignetteSummaryBuilder newBuilder() {
        return (VignetteSummaryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getActiveCount() {
        return activeCount_;
    }

    public final String getCategoryType() {
        return categoryType_;
    }

    public final int getRecentlyExpiredCount() {
        return recentlyExpiredCount_;
    }

    // Runtime hook answering the operation requested by the protobuf library.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
                return new VignetteSummaryBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "categoryType_",
                        "activeCount_",
                        "recentlyExpiredCount_"
                };
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VignetteSummary> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (VignetteSummary.class) {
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
                return new VignetteSummary();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class VignetteSummaryBuilder
            extends
            GeneratedMessageLite.Builder<VignetteSummary, VignetteSummaryBuilder>
            implements
            MessageLiteOrBuilder {
        public VignetteSummaryBuilder() {
            super(VignetteSummary.defaultInstance());
        }
        public String getCategoryType() { return instance.getCategoryType(); }
        public void setCategoryType(String value) { copyOnWrite(); VignetteSummary.setCategoryType(instance, value); }
        public int getActiveCount() { return instance.getActiveCount(); }
        public void setActiveCount(int value) { copyOnWrite(); VignetteSummary.setActiveCount(instance, value); }
        public int getRecentlyExpiredCount() { return instance.getRecentlyExpiredCount(); }
        public void setRecentlyExpiredCount(int value) { copyOnWrite(); VignetteSummary.setRecentlyExpiredCount(instance, value); }
    }
}
