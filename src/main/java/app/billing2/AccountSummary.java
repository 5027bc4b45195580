package app.billing2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class AccountSummary
        extends
        GeneratedMessageLite<AccountSummary, AccountSummary.AccountSummaryBuilder>
        implements
        MessageLiteOrBuilder {
    public static final int A1CREDITS_FIELD_NUMBER = 8;
    public static final int CREDITS_FIELD_NUMBER = 4;
    public static final int CRYPTO_FIELD_NUMBER = 5;
    private static final AccountSummary DEFAULT_INSTANCE = new AccountSummary();
    public static final int VELRENIX_FIELD_NUMBER = 7;
    public static final int VIGNETTES_FIELD_NUMBER = 6;
    private static volatile Parser<AccountSummary> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(
                AccountSummary.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private CategoryPreApproval a1Credits_;
    private CreditLimitStatus2 credits_;
    private CategoryBalance crypto_;
    private UtilityBillSummary velreNix_;
    private VignetteSummary vignettes_;

    public static void clearA1Credits(AccountSummary instance) {
        instance.a1Credits_ = null;
        instance.bitField0_ &= ~0x00000010;
    }

    public static void clearCredits(AccountSummary instance) {
        instance.credits_ = null;
        instance.bitField0_ &= ~0x00000001;
    }

    public static void clearCrypto(AccountSummary instance) {
        instance.crypto_ = null;
        instance.bitField0_ &= ~0x00000002;
    }

    public static void clearVelreNix(AccountSummary instance) {
        instance.velreNix_ = null;
        instance.bitField0_ &= ~0x00000008;
    }

    public static void clearVignettes(AccountSummary instance) {
        instance.vignettes_ = null;
        instance.bitField0_ &= ~0x00000004;
    }

    public static void setA1Credits(AccountSummary instance, CategoryPreApproval value) {
        instance.getClass();
        instance.a1Credits_ = value;
        instance.bitField0_ |= 0x00000010;
    }

    public static void setCredits(AccountSummary instance, CreditLimitStatus2 value) {
        instance.getClass();
        instance.credits_ = value;
        instance.bitField0_ |= 0x00000001;
    }

    public static void setCrypto(AccountSummary instance, CategoryBalance value) {
        instance.getClass();
        instance.crypto_ = value;
        instance.bitField0_ |= 0x00000002;
    }

    public static void setVelreNix(AccountSummary instance, UtilityBillSummary value) {
        instance.getClass();
        instance.velreNix_ = value;
        instance.bitField0_ |= 0x00000008;
    }

    public static void setVignettes(AccountSummary instance, VignetteSummary value) {
        instance.getClass();
        instance.vignettes_ = value;
        instance.bitField0_ |= 0x00000004;
    }

    public static AccountSummary defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountSummaryBuilder newBuilder() {
        return (AccountSummaryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AccountSummary parseFrom(FileInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public final CategoryPreApproval getA1Credits() {
        return a1Credits_ == null ? CategoryPreApproval.getDefaultInstanceRef() : a1Credits_;
    }

    public final CreditLimitStatus2 getCredits() {
        return credits_ == null ? CreditLimitStatus2.getDefaultInstanceRef() : credits_;
    }

    public final CategoryBalance getCrypto() {
        return crypto_ == null ? CategoryBalance.getDefaultInstanceRef() : crypto_;
    }

    public final UtilityBillSummary getVelreNix() {
        return velreNix_ == null ? UtilityBillSummary.getDefaultInstance() : velreNix_;
    }

    public final VignetteSummary getVignettes() {
        return vignettes_ == null ? VignetteSummary.getDefaultInstance() : vignettes_;
    }

    public final boolean hasA1Credits() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public final boolean hasCredits() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public final boolean hasCrypto() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public final boolean hasVelreNix() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public final boolean hasVignettes() {
        return (bitField0_ & 0x00000004) != 0;
    }

    // Runtime hook answering the operation requested by the protobuf library.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
                return new AccountSummaryBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "bitField0_",
                        "credits_",
                        "crypto_",
                        "vignettes_",
                        "velreNix_",
                        "a1Credits_"
                };
                String info = "\u0000\u0005\u0000\u0001\u0004\u0008\u0005\u0000\u0000\u0000\u0004\u1009\u0000\u0005\u1009\u0001\u0006\u1009\u0002\u0007\u1009\u0003\u0008\u1009\u0004";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AccountSummary> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (AccountSummary.class) {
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
                return new AccountSummary();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AccountSummaryBuilder
            extends
            GeneratedMessageLite.Builder<AccountSummary, AccountSummaryBuilder>
            implements
            MessageLiteOrBuilder {
        public AccountSummaryBuilder() {
            super(AccountSummary.defaultInstance());
        }
        public CategoryPreApproval getA1Credits() { return instance.getA1Credits(); }
        public void setA1Credits(CategoryPreApproval value) { copyOnWrite(); AccountSummary.setA1Credits(instance, value); }
        public CreditLimitStatus2 getCredits() { return instance.getCredits(); }
        public void setCredits(CreditLimitStatus2 value) { copyOnWrite(); AccountSummary.setCredits(instance, value); }
        public CategoryBalance getCrypto() { return instance.getCrypto(); }
        public void setCrypto(CategoryBalance value) { copyOnWrite(); AccountSummary.setCrypto(instance, value); }
        public UtilityBillSummary getVelreNix() { return instance.getVelreNix(); }
        public void setVelreNix(UtilityBillSummary value) { copyOnWrite(); AccountSummary.setVelreNix(instance, value); }
        public VignetteSummary getVignettes() { return instance.getVignettes(); }
        public void setVignettes(VignetteSummary value) { copyOnWrite(); AccountSummary.setVignettes(instance, value); }
        public void clearA1Credits() { copyOnWrite(); AccountSummary.clearA1Credits(instance); }
        public void clearCredits() { copyOnWrite(); AccountSummary.clearCredits(instance); }
        public void clearCrypto() { copyOnWrite(); AccountSummary.clearCrypto(instance); }
        public void clearVelreNix() { copyOnWrite(); AccountSummary.clearVelreNix(instance); }
        public void clearVignettes() { copyOnWrite(); AccountSummary.clearVignettes(instance); }
    }
}
