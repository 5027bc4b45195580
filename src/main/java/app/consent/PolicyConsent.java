package app.consent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PolicyConsent extends GeneratedMessageLite<PolicyConsent, PolicyConsent.PolicyConsentBuilder> implements MessageLiteOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final PolicyConsent DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 3;
    public static final int ISREQUIRED_FIELD_NUMBER = 4;
    private static volatile Parser<PolicyConsent> PARSER = null;
    public static final int SELECTED_FIELD_NUMBER = 2;
    private String code_ = "";
    private String id_ = "";
    private boolean isRequired_;
    private boolean selected_;

    static {
        PolicyConsent instance = new PolicyConsent();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(PolicyConsent.class, instance);
    }

    public PolicyConsent() {
    }

    public static void setCode(PolicyConsent consent, String code) {
        consent.getClass();
        code.getClass();
        consent.code_ = code;
    }

    public static void setSelected(PolicyConsent consent, boolean selected) {
        consent.selected_ = selected;
    }

    public static void setId(PolicyConsent consent, String id) {
        consent.getClass();
        id.getClass();
        consent.id_ = id;
    }

    public static PolicyConsent defaultPolicyConsentInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIsRequired(PolicyConsent consent, boolean isRequired) {
        consent.isRequired_ = isRequired;
    }

    public static PolicyConsentBuilder newBuilder() {
        return (PolicyConsentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getCode() {
        return this.code_;
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean getIsRequired() {
        return this.isRequired_;
    }

    public final boolean getSelected() {
        return this.selected_;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PolicyConsent();
            case NEW_BUILDER:
                return new PolicyConsent.PolicyConsentBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"code_", "selected_", "id_", "isRequired_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0208\u0004\u0007", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PolicyConsent> parser = PARSER;
                if (parser == null) {
                    synchronized (PolicyConsent.class) {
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

    public static final class PolicyConsentBuilder extends GeneratedMessageLite.Builder<PolicyConsent, PolicyConsent.PolicyConsentBuilder> implements MessageLiteOrBuilder {
        public PolicyConsentBuilder() {
            super(PolicyConsent.defaultPolicyConsentInstance());
        }
    }
}
