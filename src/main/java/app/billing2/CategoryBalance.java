package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CategoryBalance extends GeneratedMessageLite<CategoryBalance,
        CategoryBalance.CategoryBalanceBuilder> implements MessageLiteOrBuilder {

    private static final CategoryBalance DEFAULT_INSTANCE;

    public static final int CATEGORYTYPE_FIELD_NUMBER = 1;
    public static final int BALANCE_FIELD_NUMBER = 2;
    private String categoryType_ = "";
    private Money2 balance_;
    private static volatile Parser<CategoryBalance> PARSER;

    public CategoryBalance() {
    }

    public final String getCategoryType() {
        return categoryType_;
    }

    public static void setCategoryType(CategoryBalance obj, String value) {
        obj.categoryType_ = value;
    }

    public final Money2 getBalance() {
        if (balance_ == null) {
            return Money2.getDefaultInstance();
        }

        return balance_;
    }


    public static void setBalance(CategoryBalance obj, Money2 value) {
        obj.balance_ = value;
    }


    public static CategoryBalance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CategoryBalance getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public static final class CategoryBalanceBuilder extends
            GeneratedMessageLite.Builder<CategoryBalance, CategoryBalanceBuilder> implements MessageLiteOrBuilder {
        public CategoryBalanceBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public String getCategoryType() { return instance.getCategoryType(); }
        public void setCategoryType(String value) { copyOnWrite(); CategoryBalance.setCategoryType(instance, value); }
        public Money2 getBalance() { return instance.getBalance(); }
        public void setBalance(Money2 value) { copyOnWrite(); CategoryBalance.setBalance(instance, value); }
    }

    public static CategoryBalanceBuilder newBuilder() {
        return (CategoryBalanceBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CategoryBalance();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "categoryType_",
                        "balance_",
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0009";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_BUILDER:
                return new CategoryBalanceBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CategoryBalance> parser = PARSER;
                if (parser == null) {
                    synchronized (CategoryBalance.class) {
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
        CategoryBalance defaultInstance = new CategoryBalance();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CategoryBalance.class, defaultInstance);
    }
}
