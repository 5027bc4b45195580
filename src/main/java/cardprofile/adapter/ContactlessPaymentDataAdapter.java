/*
 * Presents a parsed V1 JSON contactless card profile as the SDK's ContactlessPaymentData. Byte
 * getters convert their string field with ByteArray.of on every call. Nested structures (alternate
 * data, ICC key components, records) go through DomainProfileBuilder. Some getters return fixed
 * values: null for the CVM model, both track construction data and UMD generation, and true for
 * transit and US AIP masking support. Nothing is cached, so each call converts again from the JSON
 * object.
 */
package cardprofile.adapter;

import com.sylatix.mpsdk.card.profile.v1.ContactlessPaymentDataV1Json;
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

public final class ContactlessPaymentDataAdapter implements ContactlessPaymentData {

    /**
     * Read on every getter call. The constructor only stores the reference and does no validation.
     */
    public final ContactlessPaymentDataV1Json data;

    public ContactlessPaymentDataAdapter(final ContactlessPaymentDataV1Json data) {
        this.data = data;
    }

    @Override public byte[] getAid() {
        return ByteArray.of(this.data.aid)
                .getBytes();
    }

    @Override public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
        return DomainProfileBuilder.buildAlternateContactlessPaymentData(
                this.data.alternateContactlessPaymentData);
    }

    /**
     * The field holds hex text: for example "2B" parses to 43. Non-hex text or null throws
     * NumberFormatException.
     */
    @Override public int getCdol1RelatedDataLength() {
        return
                Integer.parseInt(
                        this.data.cdol1RelatedDataLength, 16);
    }

    @Override public byte[] getCiacDecline() {
        return ByteArray.of(this.data.ciacDecline)
                .getBytes();
    }

    @Override public byte[] getCiacDeclineOnPpms() {
        return
                ByteArray.of(this.data.ciacDeclineOnPpms)
                        .getBytes();
    }

    /**
     * Always null, so callers get no CVM model from this adapter.
     */
    @Override public CardCvmModel getCvmModel() {
        return null;
    }


    @Override public byte[] getCvrMaskAnd() {
        return ByteArray.of(this.data.cvrMaskAnd)
                .getBytes();
    }

    @Override public byte[] getGpoResponse() {
        return ByteArray.of(this.data.gpoResponse)
                .getBytes();
    }

    @Override public LocalDekEncryptedData getIccPrivateKeyCrtComponents() {
        return DomainProfileBuilder.buildIccComponents(
                this.data.iccPrivateKeyCrtComponents);
    }

    @Override public byte[] getIssuerApplicationData() {
        return ByteArray.of(this.data.issuerApplicationData)
                .getBytes();
    }

    @Override public byte[] getPaymentFci() {
        return ByteArray.of(this.data.paymentFci)
                .getBytes();
    }

    @Override public byte[] getPinIvCvc3Track2() {
        return ByteArray.of(this.data.pinIvCvc3Track2)
                .getBytes();
    }

    @Override public byte[] getPpseFci() {
        return ByteArray.of(this.data.ppseFci)
                .getBytes();
    }

    /**
     * Delegates the whole record list to DomainProfileBuilder, which decides what an absent list
     * becomes.
     */
    @Override public List<Records> getRecords() {
        return DomainProfileBuilder.buildRecords(this.data.records);
    }

    /**
     * Both track getters return null regardless of the profile.
     */
    @Override public TrackConstructionData getTrack1ConstructionData() {
        return null;
    }

    @Override public TrackConstructionData getTrack2ConstructionData() {
        return null;
    }

    @Override public CardUmdConfig getUmdGeneration() {
        return null;
    }

    /**
     * A fixed answer that never consults the profile. isUsAipMaskingSupported does the same.
     */
    @Override public boolean isTransitSupported() {
        return true;
    }

    @Override public boolean isUsAipMaskingSupported() {
        return true;
    }
}
