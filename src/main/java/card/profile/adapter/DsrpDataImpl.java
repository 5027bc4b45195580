/*
 * Presents the DSRP section of a version-2 JSON card profile through the DsrpData interface,
 * converting each field on every call. Byte fields pass through ByteArray.of(...).getBytes().
 * String settings are matched exactly against SDK enum names, each with its own fallback.
 */
package card.profile.adapter;

import com.sylatix.mpsdk.card.profile.v2.DsrpDataV2Json;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardUcafVersion;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

public final class DsrpDataImpl implements DsrpData {

    /**
     * Read on each call; nothing is cached.
     */
    public final DsrpDataV2Json dsrpJson;

    public DsrpDataImpl(DsrpDataV2Json dsrpJson) {
        this.dsrpJson = dsrpJson;
    }

    @Override
    public byte[] getAip() {
        return ByteArray.of(dsrpJson.aip).getBytes();
    }

    @Override
    public byte[] getCiacDecline() {
        // Always returns null, as does getCvrMaskAnd, so callers must treat both values as absent.
        return null;
    }

    @Override
    public CardCvmModel getCvmModel() {
        String fiveP = dsrpJson.cvmModel;
        // Same mapping as the contactless adapter: a missing value gives CDCVM_ALWAYS, and an
        // unmatched string gives UNKNOWN.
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
    public byte[] getExpiryDate() {
        return ByteArray.of(dsrpJson.expirationDate).getBytes();
    }

    @Override
    public byte[] getIssuerApplicationData() {
        return ByteArray.of(dsrpJson.issuerApplicationData).getBytes();
    }

    @Override
    public byte[] getPanSequenceNumber() {
        return ByteArray.of(dsrpJson.panSequenceNumber).getBytes();
    }

    @Override
    public byte[] getPar() {
        // The only byte getter that checks for null: a profile without a PAR yields null instead
        // of passing null to ByteArray.of.
        return dsrpJson.par != null ? ByteArray.of(dsrpJson.par).getBytes() : null;
    }

    @Override
    public byte[] getTrack2EquivalentData() {
        return ByteArray.of(dsrpJson.track2Equivalent).getBytes();
    }

    @Override
    public CardUcafVersion getUcafVersion() {
        String fiveP = dsrpJson.ucafVersion;
        // Null and any unmatched value, for example "V1", both fall back to V0, so only an exact
        // "V0_PLUS" selects the other version.
        if (fiveP == null) return CardUcafVersion.V0;
        switch (fiveP) {
            case "V0":
                return CardUcafVersion.V0;
            case "V0_PLUS":
                return CardUcafVersion.V0_PLUS;
            default:
                return CardUcafVersion.V0;
        }
    }

    @Override
    public CardUmdConfig getUmdGeneration() {
        String fiveP = dsrpJson.umdGeneration;
        // Both null and unmatched values fall back to GENERATE_VALID_UMD_ON_CDCVM, unlike
        // getCvmModel, which reports UNKNOWN.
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
}
