package app.consent;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ConsentSettings extends GeneratedMessageLite<ConsentSettings, ConsentSettings.SettingsBuilder> implements MessageLiteOrBuilder {
    public static final int BRANDCONSENTS_FIELD_NUMBER = 5;
    public static final int DEFAULTCOUNTRYCURRENCIES_FIELD_NUMBER = 3;
    public static final int DEFAULTCURRENCY_FIELD_NUMBER = 1;
    private static final ConsentSettings DEFAULT_INSTANCE = new ConsentSettings();
    public static final int OCCUPATIONS_FIELD_NUMBER = 4;
    private static volatile Parser<ConsentSettings> PARSER = null;
    public static final int RESIDENCECOUNTRYCODES_FIELD_NUMBER = 7;
    public static final int SIGNINCOUNTRYCODES_FIELD_NUMBER = 6;
    public static final int SUPPORTEDCURRENCIES_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 8;
    private int bitField0_;
    private ConsentBundle brandConsents_;
    private int version_;
    private MapFieldLite<String, String> defaultCountryCurrencies_ = MapFieldLite.emptyMapField();
    private String defaultCurrency_ = "";
    private Internal.ProtobufList<String> occupations_;
    private Internal.ProtobufList<String> residenceCountryCodes_;
    private Internal.ProtobufList<String> signInCountryCodes_;
    private Internal.ProtobufList<TopUpLimit> supportedCurrencies_;

    public ConsentSettings() {
        Internal.ProtobufList emptyList = emptyProtobufList();
        this.supportedCurrencies_ = emptyList;
        this.occupations_ = emptyList;
        this.signInCountryCodes_ = emptyList;
        this.residenceCountryCodes_ = emptyList;
    }

    public static void addOccupations(ConsentSettings settings, Iterable<String> values) {
        Internal.ProtobufList list = settings.occupations_;
        if (!list.isModifiable()) {
            settings.occupations_ = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, settings.occupations_);
    }

    public static void addResidenceCountryCodes(ConsentSettings settings, ArrayList<String> values) {
        Internal.ProtobufList list = settings.residenceCountryCodes_;
        if (!list.isModifiable()) {
            settings.residenceCountryCodes_ = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, settings.residenceCountryCodes_);
    }

    public static void addSignInCountryCodes(ConsentSettings settings, ArrayList<String> values) {
        Internal.ProtobufList list = settings.signInCountryCodes_;
        if (!list.isModifiable()) {
            settings.signInCountryCodes_ = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, settings.signInCountryCodes_);
    }

    public static void addSupportedCurrencies(ConsentSettings settings, ArrayList<TopUpLimit> values) {
        Internal.ProtobufList list = settings.supportedCurrencies_;
        if (!list.isModifiable()) {
            settings.supportedCurrencies_ = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, settings.supportedCurrencies_);
    }

    public static void clearOccupations(ConsentSettings settings) {
        settings.getClass();
        settings.occupations_ = (Internal.ProtobufList<String>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearResidenceCountryCodes(ConsentSettings settings) {
        settings.getClass();
        settings.residenceCountryCodes_ = (Internal.ProtobufList<String>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearSignInCountryCodes(ConsentSettings settings) {
        settings.getClass();
        settings.signInCountryCodes_ = (Internal.ProtobufList<String>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearSupportedCurrencies(ConsentSettings settings) {
        settings.getClass();
        settings.supportedCurrencies_ = (Internal.ProtobufList<TopUpLimit>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static MapFieldLite<String, String> getMutableDefaultCountryCurrencies(ConsentSettings settings) {
        MapFieldLite currencies = settings.defaultCountryCurrencies_;
        if (!currencies.isMutable()) {
            settings.defaultCountryCurrencies_ = currencies.mutableCopy();
        }

        return settings.defaultCountryCurrencies_;
    }

    public static void setBrandConsents(ConsentSettings settings, ConsentBundle brandConsents) {
        settings.getClass();
        settings.brandConsents_ = brandConsents;
        settings.bitField0_ |= 1;
    }

    public static void setDefaultCurrency(ConsentSettings settings, String defaultCurrency) {
        settings.getClass();
        defaultCurrency.getClass();
        settings.defaultCurrency_ = defaultCurrency;
    }

    public static ConsentSettings getDefaultSettings() {
        return DEFAULT_INSTANCE;
    }

    public static ConsentSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConsentSettings parseFrom(FileInputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public final ConsentBundle getBrandConsents() {
        ConsentBundle brandConsents = this.brandConsents_;
        Object result = brandConsents;
        if (brandConsents == null) {
            result = ConsentBundle.getDefaultConsentsInstance();
        }

        return (ConsentBundle) result;
    }

    public final Map<String, String> getDefaultCountryCurrenciesMap() {
        return Collections.unmodifiableMap(this.defaultCountryCurrencies_);
    }

    public final String getDefaultCurrency() {
        return this.defaultCurrency_;
    }

    public final int getOccupationsCount() {
        return this.occupations_.size();
    }

    public final Internal.ProtobufList<String> getOccupationsList() {
        return this.occupations_;
    }

    public final int getResidenceCountryCodesCount() {
        return this.residenceCountryCodes_.size();
    }

    public final Internal.ProtobufList<String> getResidenceCountryCodesList() {
        return this.residenceCountryCodes_;
    }

    public final int getSignInCountryCodesCount() {
        return this.signInCountryCodes_.size();
    }

    public final Internal.ProtobufList<String> getSignInCountryCodesList() {
        return this.signInCountryCodes_;
    }

    public final int getSupportedCurrenciesCount() {
        return this.supportedCurrencies_.size();
    }

    public final Internal.ProtobufList<TopUpLimit> getSupportedCurrenciesList() {
        return this.supportedCurrencies_;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConsentSettings();
            case NEW_BUILDER:
                return new ConsentSettings.SettingsBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "defaultCurrency_", "supportedCurrencies_", TopUpLimit.class, "defaultCountryCurrencies_", ConsentSettings.DefaultsHolder.DEFAULT_ENTRY, "occupations_", "brandConsents_", "signInCountryCodes_", "residenceCountryCodes_", "version_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0001\u0001\u0008\u0008\u0001\u0004\u0000\u0001\u0208\u0002\u001b\u0003\u0032\u0004\u021a\u0005\u1009\u0000\u0006\u021a\u0007\u021a\u0008\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ConsentSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (ConsentSettings.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(ConsentSettings.class, DEFAULT_INSTANCE);
    }

    // Default entry describing the string-to-string currency map.
    public static final class DefaultsHolder {
        public static final MapEntryLite<String, String> DEFAULT_ENTRY;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<ConsentSettings, ConsentSettings.SettingsBuilder> implements MessageLiteOrBuilder {
        public SettingsBuilder() {
            super(ConsentSettings.getDefaultSettings());
        }
    }
}
