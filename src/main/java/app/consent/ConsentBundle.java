package app.consent;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.ArrayList;

public final class ConsentBundle extends GeneratedMessageLite<ConsentBundle, ConsentBundle.ConsentBundleBuilder> implements MessageLiteOrBuilder {
    public static final int HASADDITIONALCONSENTS_FIELD_NUMBER = 1;
    private static final ConsentBundle DEFAULT_INSTANCE;
    private static volatile Parser<ConsentBundle> PARSER = null;
    public static final int TERMSCONDITIONSANDPRIVACYPOLICY_FIELD_NUMBER = 2;
    private boolean hasAdditionalConsents_;
    private Internal.ProtobufList<PolicyConsent> termsConditionsAndPrivacyPolicy_;

    static {
        ConsentBundle instance = new ConsentBundle();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConsentBundle.class, instance);
    }

    public ConsentBundle() {
        this.termsConditionsAndPrivacyPolicy_ = (Internal.ProtobufList<PolicyConsent>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void addTermsConditionsAndPrivacyPolicy(ConsentBundle bundle, ArrayList<PolicyConsent> values) {
        Internal.ProtobufList list = bundle.termsConditionsAndPrivacyPolicy_;
        if (!list.isModifiable()) {
            bundle.termsConditionsAndPrivacyPolicy_ = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, bundle.termsConditionsAndPrivacyPolicy_);
    }

    public static void setHasAdditionalConsents(ConsentBundle bundle, boolean hasAdditionalConsents) {
        bundle.hasAdditionalConsents_ = hasAdditionalConsents;
    }

    public static ConsentBundle defaultConsentsInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConsentBundleBuilder newBuilder() {
        return (ConsentBundleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConsentBundle getDefaultConsentsInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class ConsentBundleBuilder extends GeneratedMessageLite.Builder<ConsentBundle, ConsentBundle.ConsentBundleBuilder> implements MessageLiteOrBuilder {
        public ConsentBundleBuilder() {
            super(ConsentBundle.defaultConsentsInstance());
        }
    }

    public final boolean getHasAdditionalConsents() {
        return this.hasAdditionalConsents_;
    }

    public final Internal.ProtobufList<PolicyConsent> getTermsConditionsAndPrivacyPolicyList() {
        return this.termsConditionsAndPrivacyPolicy_;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConsentBundle();
            case NEW_BUILDER:
                return new ConsentBundle.ConsentBundleBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"hasAdditionalConsents_", "termsConditionsAndPrivacyPolicy_", PolicyConsent.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0007\u0002\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ConsentBundle> parser = PARSER;
                if (parser == null) {
                    synchronized (ConsentBundle.class) {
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
                throw new UnsupportedOperationException();
        }
    }
}
