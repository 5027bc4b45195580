/*
 * Holds the contactless payment data, card identifier, card records, profile version and a CDCVM
 * mode value for an EMV QR payment, and derives fields from the payment data on demand. Nothing is
 * cached: each getter reads the payment data again. The status-word getter slices fixed bytes out
 * of the GPO response. The three TLV getters parse the payment FCI as one outer TLV and then
 * search nested TLV lists by tag to return a raw value. A missing tag and a parse failure both
 * give null, and only parse failures are logged, so callers must handle null.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;

import app.cvm.CdcvmMode;
import ck.BinaryNumber;

import java.util.ArrayList;

/**
 * Payment data/information for EMV QR Contactless Payments.
 */
public final class QrPaymentData {

    public final ContactlessPaymentData paymentData;
    public final String cardIdentifier;
    /**
     * Raw untyped list kept as the same reference the caller passed; no copy is made.
     */
    public final ArrayList cardRecords;
    public final ProfileVersion profileVersion;
    public final CdcvmMode transactionInfo;

    /**
     * Stores every argument as given, with no null checks; paymentData is dereferenced by every
     * getter, so a null there only fails on the first getter call.
     */
    public QrPaymentData(final ContactlessPaymentData newPaymentData, final String cardIdentifier,
                         final ArrayList newCardRecords, final CdcvmMode newTransactionInfo, final ProfileVersion profileVersion) {
        this.paymentData = newPaymentData;
        this.cardIdentifier = cardIdentifier;
        this.cardRecords = newCardRecords;
        this.transactionInfo = newTransactionInfo;
        this.profileVersion = profileVersion;
    }

    /**
     * Takes the bytes at indexes 4 and 5 of the GPO response; it does not search for them.
     */
    public final byte[] getGpoStatusWords() {
        byte[] gpoResponse = this.paymentData.getGpoResponse();
        // The response needs at least 7 bytes; for example, a 10-byte response returns {r[4],
        // r[5]}, while a 6-byte or null response returns null.
        if (gpoResponse != null && gpoResponse.length > 6) {
            return new byte[]{gpoResponse[4], gpoResponse[5]};
        }
        return null;
    }

    public final byte[] getApplicationLabel() {
        final String appLabelTag = "50";
        final String fciTemplateTag = "A5";
        try {
            // Parses the FCI as one outer TLV, splits its value into a tag-indexed TLV list
            // starting at offset 0, and looks up the FCI template tag in it.
            TlvObject fciTemplate = TlvObject.parseMultipleTlvsFromBytes(
                    TlvObject.parseBytes(this.paymentData.getPaymentFci()).getValue(), 0)
                    .get(new BinaryNumber(fciTemplateTag));
            if (fciTemplate != null) {
                // The label is searched only one level down, inside the FCI template's value, not
                // at the top level.
                TlvObject appLabel = TlvObject.parseMultipleTlvsFromBytes(fciTemplate.getValue(), 0)
                        .get(new BinaryNumber(appLabelTag));
                if (appLabel != null) {
                    return appLabel.getValue().bytes;
                }
            }
        } catch (InvalidLengthException | InvalidTagException | InvalidInputException ex) {
            // Only the three TLV parse exceptions are caught and logged; the method then falls
            // through to return null, the same result as a missing tag.
            TlvValueFinder.LOG.errorLog(ex, "Error in parsing Application Label for QR");
        }
        return null;
    }

    /**
     * Same two-level walk as getApplicationLabel, with only the inner tag changed; the local named
     * appLabel holds the language preference TLV here.
     */
    public final byte[] getLanguagePreference() {
        final String langPreferenceTag = "5F2D";
        final String fciTemplateTag = "A5";
        try {
            TlvObject fciTemplate = TlvObject.parseMultipleTlvsFromBytes(
                    TlvObject.parseBytes(this.paymentData.getPaymentFci()).getValue(), 0)
                    .get(new BinaryNumber(fciTemplateTag));
            if (fciTemplate != null) {
                TlvObject appLabel = TlvObject.parseMultipleTlvsFromBytes(fciTemplate.getValue(), 0)
                        .get(new BinaryNumber(langPreferenceTag));
                if (appLabel != null) {
                    return appLabel.getValue().bytes;
                }
            }
        } catch (InvalidLengthException | InvalidTagException | InvalidInputException ex) {
            TlvValueFinder.LOG.errorLog(ex, "Error in parsing Language Preference for QR");
        }
        return null;
    }

    /**
     * Walks three levels: outer FCI value, then the FCI template, then the BF0C template inside
     * it, and takes the third-party data tag from that innermost list.
     */
    public final byte[] getThirdPartyData() {
        final String thirdPartyDataTag = "9F6E";
        final String fciTemplateTag = "A5";
        final String aifTemplateTag = "BF0C";
        try {
            TlvObject fciTemplate = TlvObject.parseMultipleTlvsFromBytes(
                    TlvObject.parseBytes(this.paymentData.getPaymentFci()).getValue(), 0)
                    .get(new BinaryNumber(fciTemplateTag));
            if (fciTemplate != null) {
                TlvObject aifTemplate = TlvObject.parseMultipleTlvsFromBytes(fciTemplate.getValue(), 0)
                        .get(new BinaryNumber(aifTemplateTag));
                // A missing BF0C template is treated like a missing value and gives null without
                // logging.
                if (aifTemplate != null) {
                    TlvObject thirdPartyData = TlvObject.parseMultipleTlvsFromBytes(aifTemplate.getValue(), 0)
                            .get(new BinaryNumber(thirdPartyDataTag));
                    if (thirdPartyData != null) {
                        return thirdPartyData.getValue().bytes;
                    }
                }
            }
        } catch (InvalidLengthException | InvalidTagException | InvalidInputException ex) {
            TlvValueFinder.LOG.errorLog(ex, "Error in parsing Third Party Data for QR");
        }
        return null;
    }
}
