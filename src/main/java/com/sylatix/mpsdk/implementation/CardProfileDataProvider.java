/*
 * Builds the payment profile data a payment engine needs from one digitized card: common data,
 * contactless data, DSRP data and QR payment data. Cards whose profile version is V1 get fixed
 * policies (CDCVM always, always a valid UMD), with transit support and UCAF version taken from
 * the mapping defaults. Cards of any other version have their own UMD, CVM and UCAF settings
 * mapped onto the engine's enums. The contactless and DSRP paths bracket their factory call with
 * begin and end entries in that factory's logger.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import android.support.v4.media.c_2;

import app.cvm.CdcvmMode;
import app.cvm.EmvVersion;
import app.cvm.UmdGenerationPolicy;
import profiledata.ProfileDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the {@link ProfileDataSource} interface
 */
public final class CardProfileDataProvider implements ProfileDataSource {

    /**
     * The Log utils.
     */
    public final LogUtils log = c_2.d(CardProfileDataProvider.class, "SDK | ");

    /**
     * The mapping defaults.
     */
    public final McbpV1ToMcbpV2ProfileMappingDefaults mappingDefaults;

    /**
     * The digitized card.
     */
    public final DigitizedCard digitizedCard;

    /**
     * Whether Transit is supported.
     */
    public final boolean transitSupported;

    /**
     * Instantiates a new Card profile data provider.
     *
     * @param digitizedCard    the digitized card
     * @param mappingDefaults  the mapping defaults
     * @param transitSupported does the phone support Transit
     */
    public CardProfileDataProvider(final DigitizedCard digitizedCard,
                                   final McbpV1ToMcbpV2ProfileMappingDefaults mappingDefaults,
                                   final boolean transitSupported) {
        this.digitizedCard = digitizedCard;
        this.mappingDefaults = mappingDefaults;
        this.transitSupported = transitSupported;
    }

    @Override
    public CommonProfileData getCommonData() {
        log.beginLog("getCommonData");
        // The common data is given this provider itself rather than the card, so it is built from
        // the same card, mapping defaults and transit flag.
        final CommonProfileData commonData = new CommonProfileData(this);
        log.endLog("commonData");
        return commonData;
    }

    @Override
    public ContactlessProfileData getContactlessProfileData() {
        log.beginLog("getContactlessProfileData");

        // V1 path: the policies are fixed, transit support comes from the mapping defaults, and
        // the contactless data goes to the factory with no null check in this method.
        if (digitizedCard.getVersion() == ProfileVersion.V1) {
            final ContactlessPaymentData contactlessPaymentData =
                    digitizedCard.getContactlessPaymentData();
            final ContactlessProfileData profileData = ContactlessProfiles
                    .createContactlessProfileDataFrom(
                            CdcvmMode.CDCVM_ALWAYS,
                            UmdGenerationPolicy.ALWAYS_GENERATE_VALID_UMD,
                            contactlessPaymentData,
                            mappingDefaults.isTransitSupported(),
                            transitSupported);
            log.endLog("getContactlessProfileData");
            return profileData;
        }
        final ContactlessPaymentData contactlessPaymentData =
                digitizedCard.getContactlessPaymentData();
        // The factory's own logger brackets the factory call, so these entries show up under the
        // factory's log rather than this provider's.
        final LogUtils factoryLog = ContactlessProfiles.log;
        factoryLog.beginLog("createContactlessProfileDataFrom");
        final ContactlessProfileData contactlessProfileData;
        // A card without contactless data yields null instead of an exception.
        if (contactlessPaymentData == null) {
            factoryLog.debugLog("contactlessPaymentData = null");
            factoryLog.endLog("createContactlessProfileDataFrom");
            contactlessProfileData = null;
        } else {
            // Map the card's own UMD and CVM settings to the profile policies
            UmdGenerationPolicy umdGenerationPolicy = UmdGenerationPolicy.GENERATE_VALID_UMD_ON_CDCVM;
            // Only the two always-generate settings are carried over; every other UMD setting
            // falls back to generating a valid UMD only on CDCVM. Switching on a null enum throws,
            // so getUmdGeneration must not return null.
            switch (contactlessPaymentData.getUmdGeneration()) {
                case ALWAYS_GENERATE_RANDOM_UMD:
                    umdGenerationPolicy = UmdGenerationPolicy.ALWAYS_GENERATE_RANDOM_UMD;
                    break;
                case ALWAYS_GENERATE_VALID_UMD:
                    umdGenerationPolicy = UmdGenerationPolicy.ALWAYS_GENERATE_VALID_UMD;
                    break;
                default:
                    break;
            }
            CdcvmMode cdcvmMode = CdcvmMode.CDCVM_ALWAYS;
            // CARD_LIKE and FLEXIBLE_CDCVM map one to one; any other CVM model becomes
            // CDCVM_ALWAYS.
            switch (contactlessPaymentData.getCvmModel()) {
                case CARD_LIKE:
                    cdcvmMode = CdcvmMode.CARD_LIKE;
                    break;
                case FLEXIBLE_CDCVM:
                    cdcvmMode = CdcvmMode.FLEXIBLE_CDCVM;
                    break;
                default:
                    break;
            }
            // Unlike the V1 path, transit support here comes from the card's own contactless data.
            // The phone's transit flag is passed alongside it in both paths.
            contactlessProfileData = ContactlessProfiles.createContactlessProfileDataFrom(
                    cdcvmMode,
                    umdGenerationPolicy,
                    contactlessPaymentData,
                    contactlessPaymentData.isTransitSupported(),
                    transitSupported);
            factoryLog.endLog("createContactlessProfileDataFrom");
        }
        log.endLog("getContactlessProfileData");

        return contactlessProfileData;
    }

    @Override
    public DsrpDataContainer getDsrpProfileData() {
        log.beginLog("getDsrpProfileData");

        // V1 path: the UCAF version comes from the mapping defaults and the UMD and CVM policies
        // are fixed; the DSRP data is passed on without a null check in this method.
        if (digitizedCard.getVersion() == ProfileVersion.V1) {
            final DsrpData dsrpData = digitizedCard.getDsrpData();
            final DsrpDataContainer profileData = DsrpDataFactory.createDsrpDataFrom(
                    CdcvmMode.CDCVM_ALWAYS,
                    mappingDefaults.getUcafVersion(),
                    UmdGenerationPolicy.ALWAYS_GENERATE_VALID_UMD,
                    dsrpData);
            log.endLog("getDsrpProfileData");
            return profileData;
        }
        final DsrpData dsrpData = digitizedCard.getDsrpData();
        final LogUtils factoryLog = DsrpDataFactory.log;
        factoryLog.beginLog("createDsrpDataFrom");
        final DsrpDataContainer dsrpProfileData;
        // A card without DSRP data yields a null container.
        if (dsrpData == null) {
            dsrpProfileData = null;
        } else {
            // Map the card's own UMD, CVM and UCAF settings to the profile policies
            UmdGenerationPolicy umdGenerationPolicy = UmdGenerationPolicy.GENERATE_VALID_UMD_ON_CDCVM;
            switch (dsrpData.getUmdGeneration()) {
                case ALWAYS_GENERATE_RANDOM_UMD:
                    umdGenerationPolicy = UmdGenerationPolicy.ALWAYS_GENERATE_RANDOM_UMD;
                    break;
                case ALWAYS_GENERATE_VALID_UMD:
                    umdGenerationPolicy = UmdGenerationPolicy.ALWAYS_GENERATE_VALID_UMD;
                    break;
                default:
                    break;
            }
            CdcvmMode cdcvmMode = CdcvmMode.CDCVM_ALWAYS;
            switch (dsrpData.getCvmModel()) {
                case CARD_LIKE:
                    cdcvmMode = CdcvmMode.CARD_LIKE;
                    break;
                case FLEXIBLE_CDCVM:
                    cdcvmMode = CdcvmMode.FLEXIBLE_CDCVM;
                    break;
                default:
                    break;
            }
            EmvVersion ucafVersion = EmvVersion.V0_PLUS;
            // Only V0 maps to EmvVersion.V0; every other UCAF version becomes V0_PLUS.
            switch (dsrpData.getUcafVersion()) {
                case V0:
                    ucafVersion = EmvVersion.V0;
                    break;
                default:
                    break;
            }
            dsrpProfileData = DsrpDataFactory.createDsrpDataFrom(
                    cdcvmMode, ucafVersion, umdGenerationPolicy, dsrpData);
            factoryLog.endLog("createDsrpDataFrom");
        }
        log.endLog("getDsrpProfileData");
        return dsrpProfileData;
    }

    @Override
    public QrPaymentData getQrProfileData() {
        // The card id bytes are turned into a hex string for the QR data.
        final String digitizedCardId = ByteArray.of(digitizedCard.getDigitizedCardId()).toHexString();
        final ContactlessPaymentData contactlessPaymentData = digitizedCard.getContactlessPaymentData();
        final ProfileVersion profileVersion = digitizedCard.getVersion();
        // The QR path uses CDCVM_ALWAYS for every profile version, unlike the contactless and DSRP
        // paths.
        final CdcvmMode cdcvmMode = CdcvmMode.CDCVM_ALWAYS;

        // This is checked before the records are read, so a card without contactless data gives
        // null QR data.
        if (null == contactlessPaymentData) {
            return null;
        }
        final List<Records> records = contactlessPaymentData.getRecords();
        // Each element holds the TLVs parsed from one record, kept in the order of getRecords().
        final ArrayList recordTlvs = new ArrayList<>();
        for (final Records record : records) {
            try {
                // Each record value is parsed as one outer TLV. Its value bytes are then parsed,
                // starting at offset 0, as a sequence of TLVs. For example, a record whose outer
                // tag wraps two inner tags adds one entry that holds those two inner TLVs.
                recordTlvs.add(TlvObject.parseMultipleTlvsFromBytes(
                        TlvObject.parseBytes(record.getRecordValue()).getValue(), 0));
            } catch (InvalidTagException | InvalidInputException | InvalidLengthException e) {
                // One malformed record makes the whole QR data null, and records already parsed
                // are discarded.
                log.errorLog(e, "Error in parsing Contactless Records Data for QR");
                return null;
            }
        }
        return new QrPaymentData(contactlessPaymentData, digitizedCardId, recordTlvs, cdcvmMode, profileVersion);
    }

}
