/*
 * Presents the contactless section of a version-2 JSON card profile through the
 * ContactlessPaymentData interface, converting fields on every call rather than copying them up
 * front. Byte fields go through ByteArray.of(...).getBytes(). String settings are matched to SDK
 * enums. Nested structures are built by DomainProfileBuilder or wrapped in
 * TrackConstructionDataImpl. Some getters read contactlessJson, while others reach the same
 * section through profile, so both references must describe one section. DigitizedCardImpl keeps
 * them consistent by passing the profile's own contactless section as contactlessJson.
 */
package card.profile.adapter;

import com.sylatix.mpsdk.card.profile.v2.ContactlessPaymentDataV2Json;
import com.sylatix.mpsdk.card.profile.v2.DigitizedCardProfileV2Json;
import com.sylatix.mpsdk.card.profile.v2.TrackConstructionDataV2Json;
import com.sylatix.mpsdk.componentinterface.AlternateContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.componentinterface.TrackConstructionData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.lormelor.api.output.cardprofile.DomainProfileBuilder;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.util.List;

public final class ContactlessPaymentDataImpl implements ContactlessPaymentData {
    /**
     * Source of the scalar and byte fields; it is read on each call, so nothing here is cached.
     */
    public final ContactlessPaymentDataV2Json contactlessJson;
    /**
     * Whole profile, used to reach the alternate data, ICC key components, records and track data
     * under mchipCardProfile.contactlessPaymentData. That section must be non-null for those
     * getters to work.
     */
    public final DigitizedCardProfileV2Json profile;

    public ContactlessPaymentDataImpl(ContactlessPaymentDataV2Json contactlessJson,
                                      DigitizedCardProfileV2Json profile) {
        this.contactlessJson = contactlessJson;
        this.profile = profile;
    }

    @Override
    public byte[] getAid() {
        // The aid string is converted anew on each call, the same ByteArray.of(...).getBytes()
        // pattern every byte getter here uses.
        return ByteArray.of(contactlessJson.aid).getBytes();
    }

    @Override
    public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
        return DomainProfileBuilder.buildAlternateContactlessPaymentData(profile.mchipCardProfile.contactlessPaymentData.alternateContactlessPaymentData);
    }

    @Override
    public int getCdol1RelatedDataLength() {
        return contactlessJson.cdol1RelatedDataLength;
    }

    /**
     * Always returns null, as do getCiacDeclineOnPpms and getCvrMaskAnd, so callers must treat
     * these values as absent.
     */
    @Override
    public byte[] getCiacDecline() {
        return null;
    }

    @Override
    public byte[] getCiacDeclineOnPpms() {
        return null;
    }

    @Override
    public CardCvmModel getCvmModel() {
        // Matching is exact and case-sensitive. A missing value defaults to CDCVM_ALWAYS, while an
        // unmatched one such as "card_like" yields UNKNOWN rather than a default.
        String fiveP = contactlessJson.cvmModel;
        if (fiveP == null) return CardCvmModel.CDCVM_ALWAYS;
        switch (fiveP) {
            case "CDCVM_ALWAYS":
                return CardCvmModel.CDCVM_ALWAYS;
            case "CARD_LIKE":
                return CardCvmModel.CARD_LIKE;
            case "FLEXIBLE_CDCVM":
                return CardCvmModel.FLEXIBLE_CDCVM;
            default:
                return CardCvmModel.UNKNOWN;
        }
    }

    @Override
    public byte[] getCvrMaskAnd() {
        return null;
    }

    @Override
    public byte[] getGpoResponse() {
        return ByteArray.of(contactlessJson.gpoResponse).getBytes();
    }

    @Override
    public LocalDekEncryptedData getIccPrivateKeyCrtComponents() {
        return DomainProfileBuilder.buildIccComponents(profile.mchipCardProfile.contactlessPaymentData.protectedIccPrivateKeyCrtComponents);
    }

    @Override
    public byte[] getIssuerApplicationData() {
        return ByteArray.of(contactlessJson.issuerApplicationData).getBytes();
    }

    @Override
    public byte[] getPaymentFci() {
        return ByteArray.of(contactlessJson.paymentFci).getBytes();
    }

    @Override
    public byte[] getPinIvCvc3Track2() {
        return ByteArray.of(contactlessJson.pinIvCvc3Track2).getBytes();
    }

    @Override
    public byte[] getPpseFci() {
        return ByteArray.of(contactlessJson.ppseFci).getBytes();
    }

    @Override
    public List<Records> getRecords() {
        return DomainProfileBuilder.buildRecords(profile.mchipCardProfile.contactlessPaymentData.records);
    }

    @Override
    public TrackConstructionData getTrack1ConstructionData() {
        TrackConstructionDataV2Json data = profile.mchipCardProfile.contactlessPaymentData.track1ConstructionData;
        // A profile without track 1 data gives null rather than an empty wrapper;
        // getTrack2ConstructionData follows the same rule.
        return data == null ? null : new TrackConstructionDataImpl(data);
    }

    @Override
    public TrackConstructionData getTrack2ConstructionData() {
        TrackConstructionDataV2Json data = profile.mchipCardProfile.contactlessPaymentData.track2ConstructionData;
        if (data == null) {
            return null;
        }

        return new TrackConstructionDataImpl(data);
    }

    @Override
    public CardUmdConfig getUmdGeneration() {
        // Unlike getCvmModel, both a missing and an unmatched value fall back to
        // GENERATE_VALID_UMD_ON_CDCVM, so a misspelt setting cannot be told apart from an absent
        // one.
        String fiveP = contactlessJson.umdGeneration;
        if (fiveP == null) return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
        switch (fiveP) {
            case "GENERATE_VALID_UMD_ON_CDCVM":
                return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
            case "ALWAYS_GENERATE_RANDOM_UMD":
                return CardUmdConfig.ALWAYS_GENERATE_RANDOM_UMD;
            case "ALWAYS_GENERATE_VALID_UMD":
                return CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
            default:
                return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
        }
    }

    @Override
    public boolean isTransitSupported() {
        return contactlessJson.isTransitSupported;
    }

    @Override
    public boolean isUsAipMaskingSupported() {
        return contactlessJson.isUsAipMaskingSupported;
    }
}
