package emv.store;

import com.sylatix.mchipengine.ellatec.TlvObject;

import java.util.LinkedHashMap;

import app.emv.model.ApplicationTransactionCounter;
import app.emv.model.CardVerificationResults;
import ck.BinaryNumber;
import ellatec.CvmResults;

/**
 * The card-side results of one transaction: the ATC in use, the card verification results, the
 * CVM results and the data objects the card adds to its responses (keyed by tag).
 */
public final class TransactionRecord {

    public ApplicationTransactionCounter applicationTransactionCounter;
    public CardVerificationResults cardVerificationResults;
    public CvmResults verificationData;
    public final LinkedHashMap<BinaryNumber, TlvObject> tlvs = new LinkedHashMap<>();

    /** Adds a card data object; an object with the same tag replaces the earlier one. */
    public void add(TlvObject tlv) {
        tlvs.put(tlv.getTag(), tlv);
    }
}
