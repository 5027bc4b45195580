package dsrp.cryptogram;

import com.sylatix.mchipengine.cryptogram.CryptogramGenerationException;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mpsdk.implementation.TransactionCryptogramBuilder;

import app.cvm.UmdMode;
import ck.BinaryNumber;
import emv.store.TlvStore;
import emv.store.TransactionRecord;
import wallet.CryptoProvider;

/**
 * Computes the application cryptogram (9F26) of a transaction: the MAC, with the session key the
 * crypto provider holds, over the terminal's CDOL related data followed by the card's AIP (82),
 * ATC (9F36) and card verification results, as recorded for this transaction.
 */
public final class CryptogramGenerator {

    public static final BinaryNumber AIP_TAG = new BinaryNumber("82");

    public final TlvStore tlvStore;
    public final TransactionRecord transactionRecord;

    public CryptogramGenerator(TlvStore tlvStore, TransactionRecord transactionRecord) {
        this.tlvStore = tlvStore;
        this.transactionRecord = transactionRecord;
    }

    /** The data the cryptogram is computed over. */
    public BinaryNumber buildInput(byte[] cdolRelatedData) throws CryptogramGenerationException {
        if (transactionRecord.applicationTransactionCounter == null) {
            throw new CryptogramGenerationException("No ATC for the cryptogram");
        }
        BinaryNumber input = BinaryNumber.of(cdolRelatedData);
        TlvObject aip = transactionRecord.tlvs.get(AIP_TAG);
        if (aip != null) {
            input.append(aip.getValue().bytes);
        }
        input.append(transactionRecord.applicationTransactionCounter.value.bytes);
        if (transactionRecord.cardVerificationResults != null) {
            input.append(transactionRecord.cardVerificationResults.value.bytes);
        }
        return input;
    }

    /** The 8-byte cryptogram with the UMD or MD session key (random bytes for RANDOM). */
    public BinaryNumber generate(CryptoProvider cryptoProvider, byte[] cdolRelatedData, UmdMode mode)
            throws CryptogramGenerationException {
        byte[] ac = ((TransactionCryptogramBuilder) cryptoProvider)
                .computeApplicationCryptogram(buildInput(cdolRelatedData).bytes, mode);
        if (ac == null) {
            throw new CryptogramGenerationException("Cryptogram computation failed");
        }
        return BinaryNumber.of(ac);
    }
}
