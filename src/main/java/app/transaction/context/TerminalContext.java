package app.transaction.context;

import advice.AdviceManager;
import app.cdcvm.CdcvmState;
import app.cvm.ContactMode;
import app.cvm.ValueTier;
import app.emv.locality.AbstractTransactionContext;
import callbacks.EngineCallbacks;
import dsrp.ProfileHolder;
import dsrp.checks.Preconditions;
import dsrp.cryptogram.CryptogramGenerator;
import dsrp.id.TransactionIdGenerator;
import emv.store.TlvStore;
import emv.store.TransactionRecord;
import wallet.CdCvmBlockedChecker;
import wallet.CredentialsValidator;
import wallet.CryptoProvider;
import wallet.WalletConsentManager;

/**
 * The state shared by every kind of transaction (contactless, DSRP, QRC). FlowFactory creates a
 * fresh one per transaction and fills these fields before the flow starts.
 */
public abstract class TerminalContext {

    /** The engine that runs the flow. */
    public EngineCallbacks services;
    public ProfileHolder profileHolder;
    public CredentialsValidator credentialsValidator;
    /** Terminal data elements received in this transaction. */
    public TlvStore tlvStore;
    /** Card-side results of this transaction. */
    public TransactionRecord transactionRecord;
    public WalletConsentManager walletConsentManager;
    public Object transactionEventListener;
    public CdCvmBlockedChecker cdCvmBlockedChecker;
    public AdviceManager adviceManager;
    public CryptoProvider cryptoProvider;
    /** Where and how the transaction takes place, for this kind of transaction. */
    public AbstractTransactionContext emvContext;
    /** The rules this kind of transaction checks. */
    public Preconditions preconditions;
    /** The CD-CVM state the rules assess. */
    public CdcvmState cdcvmState;
    /** Builds the application cryptogram from this transaction's data. */
    public CryptogramGenerator cryptogramGenerator;
    public TransactionIdGenerator transactionIdGenerator;
    /** Set while the card answers in EMV (M/Chip) mode, i.e. GENERATE AC. */
    public boolean emvMode;

    /** The channel of this kind of transaction. */
    public abstract ContactMode getContactMode();

    /**
     * Whether the transaction counts as low or high value for CD-CVM. Unless a kind of transaction
     * knows better it is UNKNOWN, which the rules treat like high value.
     */
    public ValueTier getValueTier() {
        return ValueTier.UNKNOWN;
    }
}
