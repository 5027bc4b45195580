package app.emv.locality;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import app.cdcvm.CdcvmOutcome;
import app.cdcvm.CdcvmState;
import app.cvm.AuthFailureReason;
import app.cvm.CdcvmMode;
import app.cvm.ContactMode;
import app.cvm.ContactlessFlow;
import app.cvm.CvmType;
import app.cvm.DeclineAction;
import app.cvm.RoutingScope;
import app.cvm.TransactionKind;
import app.cvm.TriState;
import app.cvm.UmdGenerationPolicy;
import app.cvm.UmdMode;
import app.emv.kind.TransactionKindResolver;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;
import ellatec.AmountAuthorized;
import ellatec.AmountOther;
import ellatec.CurrencyCode;
import ellatec.TransactionType2;
import payment.FinalAssessmentInput;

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
     * What the terminal told the card about the transaction, from its data elements (a missing
     * element leaves its field null), for the wallet's final assessment.
     */
    public TransactionInformation getTransactionInformation() {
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
            information.transactionType = terminalContext.tlvStore.contains(TransactionType2.class)
                    ? kindOf(terminalContext.tlvStore.get(TransactionType2.class).value)
                    : TransactionKind.UNKNOWN;
        } catch (ModelNotFoundException e) {
            // contains was checked first
        }
        information.poiUserAction = getVerificationMethod();
        information.conditionsOfUse = getCountryRelation();
        information.cdCvmRequested = getVerificationMethod() == CvmType.NONE ? TriState.NO : TriState.YES;
        return information;
    }

    /** The EMV transaction type (9C) as the kind of transaction. */
    private static TransactionKind kindOf(Byte type) {
        if (type == null) {
            return TransactionKind.UNKNOWN;
        }
        switch (type) {
            case 0x00:
                return TransactionKind.PURCHASE;
            case 0x01:
                return TransactionKind.CASH;
            case 0x09:
                return TransactionKind.PURCHASE_WITH_CASHBACK;
            case 0x20:
                return TransactionKind.REFUND;
            default:
                return TransactionKind.UNKNOWN;
        }
    }

    /** What the card learnt about the terminal: the currency it asked for and how it was reached. */
    public TerminalInformation getTerminalInformation() {
        TerminalInformation information = new TerminalInformation();
        try {
            if (terminalContext.tlvStore.contains(CurrencyCode.class)) {
                information.amountCode = terminalContext.tlvStore.get(CurrencyCode.class).raw;
            }
        } catch (ModelNotFoundException e) {
            // contains was checked first
        }
        information.terminalTechnology = terminalContext instanceof QrcContext ? ContactlessFlow.QRC
                : terminalContext instanceof DsrpContext ? ContactlessFlow.DSRP_EMV
                : ContactlessFlow.CONTACTLESS_EMV;
        return information;
    }

    /**
     * The CD-CVM outcome the card records: blocked when the wallet reports CD-CVM blocked; else
     * from the card's assessment: not performed when the CD-CVM was missing, and when it was
     * insufficient forced to successful if the wallet still lets the payment go ahead, failed if
     * not; with no CD-CVM reason, successful unless the card-like model asks for none or no CD-CVM
     * was ever reported.
     */
    public CdcvmOutcome resolveCdcvmOutcome(DeclineAction walletDecision, FinalAssessmentInput assessment,
                                            CdcvmMode cdcvmModel, UmdGenerationPolicy umdPolicy,
                                            ContactMode contactMode) {
        if (terminalContext.cdCvmBlockedChecker != null && terminalContext.cdCvmBlockedChecker.isCdCvmBlocked()) {
            return CdcvmOutcome.CDCVM_BLOCKED;
        }
        if (assessment.getReasons().contains(AuthFailureReason.MISSING_CDCVM)) {
            return CdcvmOutcome.CDCVM_NOT_PERFORMED;
        }
        if (assessment.getReasons().contains(AuthFailureReason.INSUFFICIENT_CDCVM)) {
            return walletDecision == DeclineAction.PROCEED
                    ? CdcvmOutcome.CDCVM_FORCED_TO_SUCCESSFUL : CdcvmOutcome.CDCVM_FAILED;
        }
        if (cdcvmModel == CdcvmMode.CARD_LIKE || CdcvmState.lastAuthenticationTime < 0) {
            return CdcvmOutcome.CDCVM_NOT_PERFORMED;
        }
        return CdcvmOutcome.CDCVM_SUCCESSFUL;
    }

    /**
     * The session key the cryptogram is computed with: the UMD key when the policy always allows
     * it, or asks for CD-CVM and it succeeded (or was forced to); the MD key when that CD-CVM is
     * missing; random bytes when the policy never gives a valid UMD.
     */
    public static UmdMode cvmResultFor(CdcvmOutcome outcome, UmdGenerationPolicy policy) {
        if (policy == UmdGenerationPolicy.ALWAYS_GENERATE_VALID_UMD) {
            return UmdMode.UMD;
        }
        if (policy == UmdGenerationPolicy.GENERATE_VALID_UMD_ON_CDCVM) {
            return outcome == CdcvmOutcome.CDCVM_SUCCESSFUL || outcome == CdcvmOutcome.CDCVM_FORCED_TO_SUCCESSFUL
                    ? UmdMode.UMD : UmdMode.MD;
        }
        return UmdMode.RANDOM;
    }

    /**
     * The transaction information with the kind worked out from the merchant as well (a purchase
     * at a transit merchant is TRANSIT) and the value tier of the transaction.
     */
    public TransactionInformation createTransactionInformation() {
        TransactionInformation information = getTransactionInformation();
        try {
            information.transactionType = new TransactionKindResolver(terminalContext).resolve();
        } catch (ModelNotFoundException e) {
            information.transactionType = TransactionKind.UNKNOWN;
        }
        information.transactionRange = terminalContext.getValueTier();
        return information;
    }
}
