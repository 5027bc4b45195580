/*
 * The constructor reads the source's contactless profile and throws MChipProfileException at the
 * first missing piece: payment data, PPSE FCI, payment FCI, records or a usable GPO response. It
 * builds a default ProfileData and, when alternate data with an AID exists, an alternate one that
 * shares the issuer application data and PPSE FCI. After that it stores each record as a
 * ProfileRecord and fills in the decline codes and GPO responses of both profiles.
 */
package dsrp;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;
import com.sylatix.mpsdk.componentinterface.AlternateContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.Records;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.cvm.CdcvmMode;
import app.cvm.UmdGenerationPolicy;
import ck.BinaryNumber;
import dol.DolEntry;
import errors.FailureReason;
import profiledata.ProfileDataSource;

/**
 * The contactless part of the card profile: the primary and alternate AID data, the PPSE FCI and
 * the records READ RECORD answers with, keyed by record number * 256 + SFI.
 */
public final class ProfileConfig {

    public final ProfileData defaultProfile;
    /**
     * Stays null when the source has no alternate data or that data has no AID; both cases pass
     * without error.
     */
    public ProfileData alternateProfile;
    public final BinaryNumber ppseFci;
    public final BinaryNumber cardCountryCode;
    /**
     * Insertion order follows the source's record list. Two records with the same number and SFI
     * share a key, so the later one replaces the earlier.
     */
    public final LinkedHashMap<Integer, ProfileRecord> records = new LinkedHashMap<>();
    public final CdcvmMode cdCvmModel;
    public final UmdGenerationPolicy hostUmdConfig;
    public final boolean transitSupported;
    public final List<DolEntry> gpoDols;
    public final List<DolEntry> gacDols;

    public ProfileConfig(ProfileDataSource source, ProfileFields fields, List<DolEntry> gpoDols,
                         List<DolEntry> gacDols) throws MChipProfileException {
        com.sylatix.mpsdk.implementation.ContactlessProfileData profile = source.getContactlessProfileData();
        ContactlessPaymentData data = profile.contactlessPaymentData;
        // The checks run in this order, so the first missing element decides which failure reason
        // is thrown.
        if (data == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_CONTACTLESS_PROFILE_DATA);
        }
        if (data.getPpseFci() == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_PPSE_FCI);
        }
        if (data.getPaymentFci() == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_PAYMENT_FCI_IN_PROFILE);
        }
        this.ppseFci = BinaryNumber.of(data.getPpseFci());
        this.cardCountryCode = BinaryNumber.of(source.getCommonData().cardCountryCode);
        this.defaultProfile = new ProfileData(data.getPaymentFci(), data.getIssuerApplicationData(),
                data.getCvrMaskAnd(), data.getAid(), null, data.getPpseFci(), new ArrayList(), false);
        AlternateContactlessPaymentData alternate = data.getAlternateContactlessPaymentData();
        // Alternate data without an AID is ignored rather than rejected.
        if (alternate != null && alternate.getAid() != null) {
            this.alternateProfile = new ProfileData(alternate.getPaymentFci(), data.getIssuerApplicationData(),
                    alternate.getCvrMaskAnd(), alternate.getAid(), null, data.getPpseFci(), new ArrayList(), true);
        }
        // This check runs after both profiles are built, so a missing record list fails even when
        // the FCIs are present.
        if (data.getRecords() == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_RECORD_DATA);
        }
        for (Records record : data.getRecords()) {
            byte[] value = record.getRecordValue();
            // Only the first SFI byte is read, so an empty SFI array is rejected here.
            if (value == null || record.getSfi() == null || record.getSfi().length == 0) {
                throw new MChipProfileException(FailureReason.ERROR_MISSING_RECORD_DATA);
            }
            ArrayList<BinaryNumber> recordList = new ArrayList<>();
            recordList.add(BinaryNumber.of(value));
            LinkedHashMap<BinaryNumber, TlvObject> tlvs;
            try {
                // A record is template 70; its children are the data elements.
                tlvs = TlvObject.parseMultipleTlvsFromBytes(TlvObject.parseBytes(value).getValue(), 0);
            } catch (Exception e) {
                // An unparseable record is still stored with its raw value, just without parsed
                // data elements.
                tlvs = new LinkedHashMap<>();
            }
            // The SFI is in the top five bits. For example, 0x0C >>> 3 = 1, and masking first
            // stops a byte such as 0x8C from sign-extending: 140 >>> 3 = 17.
            int sfi = (record.getSfi()[0] & 0xFF) >>> 3;
            // Example: record 2 with SFI 1 gives the key (2 << 8) + 1 = 513.
            records.put(((record.getRecordNumber() & 0xFF) << 8) + sfi, new ProfileRecord(false, recordList, tlvs, null));
        }
        this.cdCvmModel = profile.cdCvmModel;
        this.hostUmdConfig = profile.hostUmdConfig;
        // The card issuer action codes - decline the transaction limit rule checks the CVR with.
        this.defaultProfile.scopeFlags = data.getCiacDecline() == null ? null : BinaryNumber.of(data.getCiacDecline());
        this.defaultProfile.restrictionMask = data.getCiacDeclineOnPpms() == null ? null : BinaryNumber.of(data.getCiacDeclineOnPpms());
        if (this.alternateProfile != null) {
            // The alternate keeps its own decline codes but reuses the default profile's
            // restriction mask.
            this.alternateProfile.scopeFlags = alternate.getCiacDecline() == null ? null : BinaryNumber.of(alternate.getCiacDecline());
            this.alternateProfile.restrictionMask = this.defaultProfile.restrictionMask;
        }
        // The default profile must carry a GPO response. An alternate profile without one reuses
        // the default's, so both end up with a value.
        this.defaultProfile.gpoResponse = gpoResponse(data.getGpoResponse());
        if (this.alternateProfile != null) {
            this.alternateProfile.gpoResponse = alternate.getgpoResponse() == null
                    ? this.defaultProfile.gpoResponse : gpoResponse(alternate.getgpoResponse());
        }
        this.transitSupported = profile.transitSupported;
        this.gpoDols = gpoDols;
        this.gacDols = gacDols;
    }

    /** The profile's GPO response: template 77, which must carry the AIP (82). */
    private static BinaryNumber gpoResponse(byte[] value) throws MChipProfileException {
        if (value == null) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_GPO_RESPONSE_IN_PROFILE);
        }
        LinkedHashMap<BinaryNumber, TlvObject> tlvs;
        try {
            // The outer template is parsed first, then its value is split into child TLVs starting
            // at offset 0.
            tlvs = TlvObject.parseMultipleTlvsFromBytes(TlvObject.parseBytes(value).getValue(), 0);
        } catch (Exception e) {
            // Any parse failure is reported as invalid GPO data.
            throw new MChipProfileException(FailureReason.ERROR_PROFILE_HAS_INVALID_GPO_DATA);
        }
        // Only the template's direct children are searched for the AIP tag.
        if (!tlvs.containsKey(new BinaryNumber("82"))) {
            throw new MChipProfileException(FailureReason.ERROR_MISSING_AIP);
        }
        // The whole response is returned, template tag and length included, not just its value.
        return BinaryNumber.of(value);
    }
}
