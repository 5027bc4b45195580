/*
 * Turns a separate-module profile into a DigitizedCard. build copies the business logic, card risk
 * management, contactless and remote payment data into a DigitizedCardProfileV1Json, converting
 * every byte field to hex through the hex helper, and wraps it in a DigitizedCardAdapter. When the
 * contactless data has ICC private key components, their bytes are also joined and encrypted under
 * the local DEK, and the adapter is wrapped in a LocalDekDigitizedCard with that ciphertext;
 * otherwise the adapter is returned as it is.
 */
package com.sylatix.upgrade.builder;

import com.sylatix.mpsdk.card.profile.AlternateContactlessPaymentDataJson;
import com.sylatix.mpsdk.card.profile.IccPrivateKeyCrtComponentsJson;
import com.sylatix.mpsdk.card.profile.ProfileRecordJson;
import com.sylatix.mpsdk.card.profile.v1.BusinessLogicModuleV1Json;
import com.sylatix.mpsdk.card.profile.v1.CardRiskManagementDataV1Json;
import com.sylatix.mpsdk.card.profile.v1.ContactlessPaymentDataV1Json;
import com.sylatix.mpsdk.card.profile.v1.DigitizedCardProfileV1Json;
import com.sylatix.mpsdk.card.profile.v1.MppLiteModuleV1Json;
import com.sylatix.mpsdk.card.profile.v1.RemotePaymentDataV1Json;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.implementation.LocalDekDigitizedCard;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.ContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.IccPrivateKeyCrtComponents;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.RemotePaymentData;

import java.security.GeneralSecurityException;

import cardprofile.adapter.DigitizedCardAdapter;

/**
 * Builds the 2.0 card (DigitizedCard) from a 1.1 separate-module profile: the profile becomes a
 * V1 profile read through DigitizedCardAdapter, and the ICC private key (U P Q Dp Dq) is
 * encrypted under the local DEK.
 */
public final class DomainProfileBuilderEncrypted {

    private DomainProfileBuilderEncrypted() {
    }

    /**
     * The profile, its business logic module, its MPP lite module and that module's card risk
     * management data are read without null checks, so each must be present; the contactless and
     * remote data may be null.
     */
    public static DigitizedCard build(DigitizedCardProfile profile, DatabaseUpgradeCrypto crypto) {
        DigitizedCardProfileV1Json v1 = new DigitizedCardProfileV1Json();
        v1.digitizedCardId = profile.getDigitizedCardId();
        v1.businessLogicModule = new BusinessLogicModuleV1Json();
        v1.businessLogicModule.cvmResetTimeout = profile.getBusinessLogicModule().getCvmResetTimeout();
        v1.businessLogicModule.dualTapResetTimeout = profile.getBusinessLogicModule().getDualTapResetTimeout();
        v1.mppLiteModule = new MppLiteModuleV1Json();
        v1.mppLiteModule.cardRiskManagementData = new CardRiskManagementDataV1Json();
        // Only the country code is carried from the card risk management data.
        v1.mppLiteModule.cardRiskManagementData.crmCountryCode =
                hex(profile.getMppLiteModule().getCardRiskManagementData().getCrmCountryCode());
        v1.mppLiteModule.contactlessPaymentData = contactless(profile.getMppLiteModule().getContactlessPaymentData());
        v1.mppLiteModule.remotePaymentData = remote(profile.getMppLiteModule().getRemotePaymentData());

        // The adapter reads the V1 JSON built above; the ICC key step below only decides whether
        // it is wrapped.
        DigitizedCard card = new DigitizedCardAdapter(v1);
        ContactlessPaymentData contactless = profile.getMppLiteModule().getContactlessPaymentData();
        IccPrivateKeyCrtComponents icc = contactless == null ? null : contactless.getIccPrivateKeyCrtComponents();
        // No contactless data or no ICC components means there is no key to protect, so the plain
        // adapter card is the result.
        if (icc == null) {
            return card;
        }
        // The components are joined in the order U, P, Q, Dp, Dq with no separators or lengths;
        // with five 64-byte components the encrypted input is 320 bytes.
        ByteArray components = ByteArray.of(icc.getU());
        components.append(ByteArray.of(icc.getP())).append(ByteArray.of(icc.getQ()))
                .append(ByteArray.of(icc.getDp())).append(ByteArray.of(icc.getDq()));
        try {
            // A crypto failure is turned into the unchecked LdeUncheckedException, so build
            // declares no checked exception.
            return new LocalDekDigitizedCard(card, crypto.encryptDataUsingLocalDekKey(components.getBytes()));
        } catch (GeneralSecurityException e) {
            throw new LdeUncheckedException("Unable to encrypt the ICC private key");
        }
    }

    /**
     * Null contactless data gives a null JSON part; each nested part is copied only when present,
     * so missing data stays null in the JSON.
     */
    private static ContactlessPaymentDataV1Json contactless(ContactlessPaymentData data) {
        if (data == null) {
            return null;
        }
        ContactlessPaymentDataV1Json json = new ContactlessPaymentDataV1Json();
        json.aid = hex(data.getAid());
        AlternateContactlessPaymentData alternate = data.getAlternateContactlessPaymentData();
        if (alternate != null) {
            json.alternateContactlessPaymentData = new AlternateContactlessPaymentDataJson();
            json.alternateContactlessPaymentData.aid = hex(alternate.getAid());
            json.alternateContactlessPaymentData.ciacDecline = hex(alternate.getCiacDecline());
            json.alternateContactlessPaymentData.cvrMaskAnd = hex(alternate.getCvrMaskAnd());
            json.alternateContactlessPaymentData.gpoResponse = hex(alternate.getGpoResponse());
            json.alternateContactlessPaymentData.paymentFci = hex(alternate.getPaymentFci());
        }
        json.cdol1RelatedDataLength = hex(data.getCdol1RelatedDataLength());
        json.ciacDecline = hex(data.getCiacDecline());
        json.ciacDeclineOnPpms = hex(data.getCiacDeclineOnPpms());
        json.cvrMaskAnd = hex(data.getCvrMaskAnd());
        json.gpoResponse = hex(data.getGpoResponse());
        IccPrivateKeyCrtComponents icc = data.getIccPrivateKeyCrtComponents();
        // The ICC components are written to the JSON as hex here as well as being encrypted in
        // build.
        if (icc != null) {
            json.iccPrivateKeyCrtComponents = new IccPrivateKeyCrtComponentsJson();
            json.iccPrivateKeyCrtComponents.u = hex(icc.getU());
            json.iccPrivateKeyCrtComponents.p = hex(icc.getP());
            json.iccPrivateKeyCrtComponents.q = hex(icc.getQ());
            json.iccPrivateKeyCrtComponents.dp = hex(icc.getDp());
            json.iccPrivateKeyCrtComponents.dq = hex(icc.getDq());
        }
        json.issuerApplicationData = hex(data.getIssuerApplicationData());
        json.paymentFci = hex(data.getPaymentFci());
        json.pinIvCvc3Track2 = hex(data.getPinIvCvc3Track2());
        json.ppseFci = hex(data.getPpseFci());
        // A null record array leaves json.records null; otherwise each record keeps its index,
        // with record number and SFI turned to hex through ByteArray and the value through hex.
        if (data.getRecords() != null) {
            json.records = new ProfileRecordJson[data.getRecords().length];
            for (int i = 0; i < json.records.length; i++) {
                ProfileRecordJson record = new ProfileRecordJson();
                record.recordNumber = ByteArray.of(data.getRecords()[i].getRecordNumber()).toHexString();
                record.sfi = ByteArray.of(data.getRecords()[i].getSfi()).toHexString();
                record.recordValue = hex(data.getRecords()[i].getRecordValue());
                json.records[i] = record;
            }
        }
        return json;
    }

    /**
     * Copies the seven remote payment fields as hex; null data gives null.
     */
    private static RemotePaymentDataV1Json remote(RemotePaymentData data) {
        if (data == null) {
            return null;
        }
        RemotePaymentDataV1Json json = new RemotePaymentDataV1Json();
        json.aip = hex(data.getAip());
        json.applicationExpiryDate = hex(data.getApplicationExpiryDate());
        json.ciacDecline = hex(data.getCiacDecline());
        json.cvrMaskAnd = hex(data.getCvrMaskAnd());
        json.issuerApplicationData = hex(data.getIssuerApplicationData());
        json.panSequenceNumber = hex(data.getPanSequenceNumber());
        json.track2Equivalent = hex(data.getTrack2Equivalent());
        return json;
    }

    /**
     * Null passes through as null, so absent fields stay absent; bytes {0x12, 0x34} become "1234".
     */
    private static String hex(byte[] data) {
        return data == null ? null : ByteArray.of(data).toHexString();
    }
}
