package mchip;

import com.sylatix.mchipengine.MChipLogger;

import contactless.ContactlessLoggable;
import payment.PaymentCardKey;
import payment.TerminalInfo;
import app.screen.LoggerProvider;
import ck.BinaryNumber;
import app.emv.locality.TerminalInformation;
import app.emv.locality.TransactionInformation;
import app.cvm.AuthOutcome;

/**
 * Record of one contactless transaction's outcome, terminal, transaction details and id, printed
 * through the debug logger.
 */
public final class ContactlessLog implements ContactlessLoggable {

    public final AuthOutcome mTransactionOutcome;

    public final TerminalInfo mTerminalInformation;

    public final PaymentCardKey mTransactionInformation;

    /**
     * Transaction id
     */
    public final BinaryNumber mTransactionId;


    /**
     * Concrete locality types come in but are stored as the TerminalInfo and PaymentCardKey
     * interfaces. The references are kept as given.
     */
    public ContactlessLog(AuthOutcome transactionOutcome,
                   TerminalInformation terminalInformation,
                   TransactionInformation transactionInformation,
                   BinaryNumber transactionId){



        mTransactionOutcome = transactionOutcome;
        mTerminalInformation = terminalInformation;
        mTransactionInformation = transactionInformation;
        mTransactionId = transactionId;


    }

    /**
     * Writes the field values to the logger line by line, showing null as an empty string. Returns
     * only a fixed label, so callers get no field data from the string itself.
     */
    @Override
    public String toString(){

        final MChipLogger logger = LoggerProvider.getLogger();

        logger.d("MChipContactlessLog = [mTransactionOutcome=%s",
                mTransactionOutcome == null? 
                    "": mTransactionOutcome);
        logger.d("mTerminalInformation=%s",
                mTerminalInformation == null? 
                    "": mTerminalInformation);
        logger.d("mTransactionInformation=%s",
                mTransactionInformation == null? 
                    "": mTransactionInformation);
        logger.d("mTransactionId=%s",
                mTransactionId == null? 
                    "": mTransactionId);
        logger.d("]");

        return "MchipContactlessLog";
    }

}
