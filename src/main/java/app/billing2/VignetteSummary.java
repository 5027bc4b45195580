package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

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
        return (VignetteSummaryBuilder) DEFAULT_INSTANCE.o();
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
    public final Object p(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_BUILDER:
                return new VignetteSummaryBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "categoryType_",
                        "activeCount_",
                        "recentlyExpiredCount_"
                };
                String info = "";
                return new RawMessageInfo(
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
    }
}
