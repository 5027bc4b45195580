/*
 * Presents a parsed V1 JSON remote payment profile as the SDK's DsrpData. Each byte getter
 * converts one string field through ByteArray.of on every call. The CVM model, PAR and UMD
 * generation are always null, and the UCAF version is fixed at V0.
 */
package cardprofile.adapter;

import com.sylatix.mpsdk.card.profile.v1.RemotePaymentDataV1Json;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardUcafVersion;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

public final class DsrpDataAdapter implements DsrpData {

    /**
     * DigitizedCardAdapter.getDsrpData checks this for null before wrapping, so adapters it
     * returns never hold null.
     */
    public final RemotePaymentDataV1Json remoteProfile;

    public DsrpDataAdapter(final RemotePaymentDataV1Json remoteProfile) {
        this.remoteProfile = remoteProfile;
    }

    @Override public byte[] getAip() {
        return ByteArray.of(this.remoteProfile.aip)
                .getBytes();
    }

    @Override public byte[] getCiacDecline() {
        return ByteArray.of(this.remoteProfile.ciacDecline)
                .getBytes();
    }

    @Override public CardCvmModel getCvmModel() {
        return null;
    }

    @Override public byte[] getCvrMaskAnd() {
        return ByteArray.of(this.remoteProfile.cvrMaskAnd)
                .getBytes();
    }

    /**
     * Reads applicationExpiryDate: the JSON field name differs from the getter's.
     */
    @Override public byte[] getExpiryDate() {
        return ByteArray.of(this.remoteProfile.applicationExpiryDate)
                .getBytes();
    }

    @Override public byte[] getIssuerApplicationData() {
        return ByteArray.of(this.remoteProfile.issuerApplicationData)
                .getBytes();
    }

    @Override public byte[] getPanSequenceNumber() {
        return ByteArray.of(this.remoteProfile.panSequenceNumber)
                .getBytes();
    }

    @Override public byte[] getPar() {
        return null;
    }

    /**
     * Reads the track2Equivalent field, whose name also differs from the getter's.
     */
    @Override public byte[] getTrack2EquivalentData() {
        return ByteArray.of(this.remoteProfile.track2Equivalent)
                .getBytes();
    }

    /**
     * A fixed V0 whatever the profile contains.
     */
    @Override public CardUcafVersion getUcafVersion() {
        return CardUcafVersion.V0;
    }

    @Override public CardUmdConfig getUmdGeneration() {
        return null;
    }
}
