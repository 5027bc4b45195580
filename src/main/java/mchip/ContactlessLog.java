/*
 * Holds the outcome, terminal data, transaction data and id of one contactless transaction.
 * toString writes these values to the shared logger as debug lines and returns only a fixed label,
 * so the details reach the log and not the caller's string.
 */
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

public final class ContactlessLog implements ContactlessLoggable {

    public final AuthOutcome transactionOutcome;

    public final TerminalInfo terminalInformation;

    public final PaymentCardKey transactionInformation;

    /**
     * Transaction id
     */
    public final BinaryNumber transactionId;


    /**
     * The terminal and transaction arguments are declared as TerminalInformation and
     * TransactionInformation but are stored unchanged in fields typed TerminalInfo and
     * PaymentCardKey.
     */
    public ContactlessLog(AuthOutcome transactionOutcome,
                   TerminalInformation terminalInformation,
                   TransactionInformation transactionInformation,
                   BinaryNumber transactionId){



        this.transactionOutcome = transactionOutcome;
        this.terminalInformation = terminalInformation;
        this.transactionInformation = transactionInformation;
        this.transactionId = transactionId;


    }

    @Override
    public String toString(){

        final MChipLogger logger = LoggerProvider.getLogger();

        // A null field is logged as an empty string rather than "null". The five debug calls
        // together make up one bracketed record spread over several log lines.
        logger.d("MChipContactlessLog = [mTransactionOutcome=%s",
                transactionOutcome == null? 
                    "": transactionOutcome);
        logger.d("mTerminalInformation=%s",
                terminalInformation == null? 
                    "": terminalInformation);
        logger.d("mTransactionInformation=%s",
                transactionInformation == null? 
                    "": transactionInformation);
        logger.d("mTransactionId=%s",
                transactionId == null? 
                    "": transactionId);
        logger.d("]");

        // Callers get this constant, never the field values.
        return "MchipContactlessLog";
    }

}
