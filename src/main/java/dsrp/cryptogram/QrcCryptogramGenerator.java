package dsrp.cryptogram;

import androidx.compose.ui.platform.e4_2;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.cryptogram.CryptogramGenerationException;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;
import com.sylatix.mchipengine.exceptionmanagement.MChipQrcTransactionException;


import app.cvm.UmdMode;
import app.emv.model.CardIdentifier;
import app.emv.model.CardVerificationResults;
import app.screen.LoggerProvider;
import app.transaction.context.TerminalContext;
import ck.BinaryNumber;
import cryptogram.model.CryptogramDetails;
import ellatec.AmountAuthorized;
import ellatec.AmountOther;
import ellatec.CurrencyCode;
import ellatec.ShortCharTag;
import ellatec.TerminalVerificationResults;
import ellatec.TransactionDate;
import ellatec.TransactionType2;
import ellatec.UnpredictableNumber;
import emv.store.TransactionRecord;
import errors.FailureReason;

/**
 * Computes the application cryptogram of a QRC transaction. The wallet stands in for the terminal,
 * so the data the cryptogram covers is the M/Chip CDOL1 terminal data taken from the transaction's
 * data elements; a QR code always goes online, so the card answers an ARQC.
 */
public final class QrcCryptogramGenerator {

    /** Application cryptogram (9F26). */
    public static final BinaryNumber AC_TAG = new BinaryNumber("9F26");

    public final TerminalContext context;
    public final MChipLogger logger;

    public QrcCryptogramGenerator(TerminalContext context) {
        this.context = context;
        this.logger = LoggerProvider.getLogger();
    }

    /**
     * Answers the cryptogram (b, 8 bytes) and its CryptogramDetails (c), computed with the session
     * key the mode names; the card verification results and the transaction record are updated.
     */
    public e4_2 generate(UmdMode keyMode) throws MChipQrcTransactionException, InvalidInputException,
            InvalidLengthException, InvalidTagException, ModelNotFoundException {
        TransactionRecord record = context.transactionRecord;
        BinaryNumber terminalData = buildTerminalData();

        CardVerificationResults cvr = record.cardVerificationResults;
        cvr.setArqcReturned();
        CardIdentifier cid = new CardIdentifier();
        cid.setOnlineDecision();

        BinaryNumber cryptogram;
        try {
            cryptogram = context.cryptogramGenerator.generate(context.cryptoProvider, terminalData.bytes, keyMode);
        } catch (CryptogramGenerationException e) {
            logger.e(e, "QRC cryptogram not computed");
            throw new MChipQrcTransactionException(FailureReason.UNEXPECTED_ERROR);
        }
        logger.d("QRC cryptogram computed with %s key", keyMode);

        record.add(new TlvObject(AC_TAG, cryptogram));
        record.add(cid.toTlv());

        CryptogramDetails details = new CryptogramDetails(cid.asCid(), BinaryNumber.copyOf(cvr.value),
                issuerApplicationData(cvr.value), keyMode, terminalData);
        return new e4_2(cryptogram, details);
    }

    /**
     * Amount authorised, amount other, terminal country, TVR, currency, date, type and unpredictable
     * number, one after the other (M/Chip CDOL1 order).
     */
    public BinaryNumber buildTerminalData() throws ModelNotFoundException {
        BinaryNumber data = new BinaryNumber(0);
        data.append(context.tlvStore.get(AmountAuthorized.class).raw.bytes);
        data.append(context.tlvStore.get(AmountOther.class).raw.bytes);
        data.append(context.tlvStore.get(ShortCharTag.class).raw.bytes);
        TerminalVerificationResults tvr = context.tlvStore.contains(TerminalVerificationResults.class)
                ? context.tlvStore.get(TerminalVerificationResults.class) : new TerminalVerificationResults();
        data.append(tvr.raw.bytes);
        data.append(context.tlvStore.get(CurrencyCode.class).raw.bytes);
        data.append(context.tlvStore.get(TransactionDate.class).raw.bytes);
        data.append(context.tlvStore.get(TransactionType2.class).raw.bytes);
        data.append(context.tlvStore.get(UnpredictableNumber.class).raw.bytes);
        return data;
    }

    /**
     * The profile's issuer application data (key index, cryptogram version, CVR, ...) with this
     * transaction's card verification results in bytes 2 to 7.
     */
    private BinaryNumber issuerApplicationData(BinaryNumber cvr) {
        BinaryNumber profileIad = context.profileHolder.qrcProfileData.issuerApplicationData;
        BinaryNumber iad = BinaryNumber.copyOf(profileIad);
        int length = Math.min(cvr.bytes.length, iad.bytes.length - 2);
        System.arraycopy(cvr.bytes, 0, iad.bytes, 2, Math.max(length, 0));
        logger.d("QRC issuer application data %s", iad.toHexString());
        return iad;
    }
}
