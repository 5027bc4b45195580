package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CategoryPreApproval extends GeneratedMessageLite<CategoryPreApproval,
        CategoryPreApproval.CategoryPreApprovalBuilder> implements MessageLiteOrBuilder {

    public static final int CATEGORYTYPE_FIELD_NUMBER = 1;
    public static final int EXTERNALURL_FIELD_NUMBER = 2;
    public static final int PREAPPROVEDAMOUNT_FIELD_NUMBER = 3;
    private String categoryType_ = "";
    private String externalUrl_ = "";
    private Money2 preApprovedAmount_;
    private static final CategoryPreApproval DEFAULT_INSTANCE = new CategoryPreApproval();
    private static volatile Parser<CategoryPreApproval> PARSER;

    public CategoryPreApproval() {
    }

    public final String getCategoryType() {
        return categoryType_;
    }

    public static void setCategoryType(CategoryPreApproval obj, String value) {
        obj.categoryType_ = value;
    }

    public final String getExternalUrl() {
        return externalUrl_;
    }

    public static void setExternalUrl(CategoryPreApproval obj, String value) {
        obj.externalUrl_ = value;
    }

    public final Money2 getPreApprovedAmount() {
        if (preApprovedAmount_ == null) {
            return Money2.getDefaultInstance();
        }
        return preApprovedAmount_;
    }

    public static void setPreApprovedAmount(CategoryPreApproval obj, Money2 value) {
        obj.preApprovedAmount_ = value;
    }

    public static CategoryPreApproval getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CategoryPreApproval getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public static final class CategoryPreApprovalBuilder extends
            GeneratedMessageLite.Builder<CategoryPreApproval, CategoryPreApprovalBuilder> implements MessageLiteOrBuilder {
        public CategoryPreApprovalBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public String getCategoryType() { return instance.getCategoryType(); }
        public void setCategoryType(String value) { copyOnWrite(); CategoryPreApproval.setCategoryType(instance, value); }
        public String getExternalUrl() { return instance.getExternalUrl(); }
        public void setExternalUrl(String value) { copyOnWrite(); CategoryPreApproval.setExternalUrl(instance, value); }
        public Money2 getPreApprovedAmount() { return instance.getPreApprovedAmount(); }
        public void setPreApprovedAmount(Money2 value) { copyOnWrite(); CategoryPreApproval.setPreApprovedAmount(instance, value); }
    }

    public static CategoryPreApprovalBuilder newBuilder() {
        return (CategoryPreApprovalBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CategoryPreApproval();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "categoryType_",
                        "externalUrl_",
                        "preApprovedAmount_"
                };
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0009";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_BUILDER:
                return new CategoryPreApprovalBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CategoryPreApproval> parser = PARSER;
                if (parser == null) {
                    synchronized (CategoryPreApproval.class) {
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
            default:
        }
        throw new UnsupportedOperationException();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CategoryPreApproval.class, DEFAULT_INSTANCE);
    }
}
