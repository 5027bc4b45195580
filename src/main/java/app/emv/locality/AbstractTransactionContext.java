package app.emv.locality;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.cvm.TransactionKind;
import app.emv.kind.TransactionKindResolver;
import ellatec.AmountAuthorized;
import ellatec.AmountOther;
import ellatec.CurrencyCode;
import app.transaction.context.TerminalContext;

/**
 * What the card works out about where and how a transaction takes place, for one kind of
 * transaction (contactless, DSRP, QRC); the flow factory sets one on each context.
 */
public abstract class AbstractTransactionContext {

    public final TerminalContext terminalContext;

    protected AbstractTransactionContext(TerminalContext terminalContext) {
        this.terminalContext = terminalContext;
    }

    /** The cardholder verification the terminal asks for. */
    public abstract CvmType getVerificationMethod();

    /** Whether the terminal is in the card's country (DOMESTIC) or not (INTERNATIONAL). */
    public abstract RoutingScope getCountryRelation();

    /**
     * What the wallet is told about the transaction: the terminal's amounts and currency (left
     * unset when the terminal sent none), its kind, value tier and country relation.
     */
    public TransactionInformation createTransactionInformation() {
        TransactionInformation information = new TransactionInformation();
        try {
            if (terminalContext.tlvStore.contains(AmountAuthorized.class)) {
                information.authorizedAmount = terminalContext.tlvStore.get(AmountAuthorized.class).raw;
            }
            if (terminalContext.tlvStore.contains(AmountOther.class)) {
                information.otherAmount = terminalContext.tlvStore.get(AmountOther.class).raw;
            }
            if (terminalContext.tlvStore.contains(CurrencyCode.class)) {
                information.currencyCode = terminalContext.tlvStore.get(CurrencyCode.class).raw.bytes;
            }
        } catch (ModelNotFoundException e) {
            // not reached: each element is looked up only when present
        }
        try {
            information.transactionType = new TransactionKindResolver(terminalContext).resolve();
        } catch (ModelNotFoundException e) {
            information.transactionType = TransactionKind.UNKNOWN;
        }
        information.transactionRange = terminalContext.getValueTier();
        information.conditionsOfUse = getCountryRelation();
        return information;
    }
}
