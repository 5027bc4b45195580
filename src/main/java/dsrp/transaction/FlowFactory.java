package dsrp.transaction;

import app.transaction.context.ContactlessContext;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;
import app.api.ApiResponseEnvelope;
import app.emv.locality.ContactlessLocality;
import app.emv.locality.DsrpLocality;
import app.emv.locality.TransactionLocality;
import callbacks.EngineCallbacks;
import dsrp.checks.ContactlessPreconditions;
import dsrp.checks.DsrpPreconditions;
import dsrp.checks.QrcPreconditions;
import app.cdcvm.CdcvmState;
import dsrp.cryptogram.CryptogramGenerator;
import dsrp.ProfileHolder;
import wallet.CdCvmBlockedChecker;
import wallet.CryptoProvider;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import emv.store.TlvStore;
import emv.store.TransactionRecord;
import dsrp.id.TransactionIdGenerator;

/**
 * Acts as a factory of the transaction flows : creates a flow instance depending on the type of the APDU.
 * Once the context and handler are set, it sets the data needed to make the correct choices throughout the transaction
 * 
 */
public final class FlowFactory
{
	/** Describes the type of the APDU at the start of a transaction flow. */
	public static enum Channel
	{
	    /** Contactless transaction */
	    CONTACTLESS,
	    
		/** DSRP transaction */
		DSRP,
		
		/** Represents an APDU used in QRC transaction */
		QRC;
	}

	/** The underlying cryptography engine */
	public final CryptoProvider sessionContext;
	
	/** The storage manager */
	public final ApiResponseEnvelope storage;
	
	/** The provisioned profile */
	public final ProfileHolder config;
	
    /** The services container owned by the engine */
    public final EngineCallbacks services;

	/**
	 * Constructor
	 * @param sessionContext context of the MChip Engine Session
	 * @param storage The storage manager
	 * @param config The provisioned profile
	 * @param services The services container owned by the engine
	 */
	public FlowFactory(final CryptoProvider sessionContext,
	                   final ApiResponseEnvelope storage,
	                   final ProfileHolder config,
	                   final EngineCallbacks services) {
		this.sessionContext = sessionContext;
		this.storage = storage;
		this.config = config;
		this.services = services;
	}

	/**
	 * Creates the right type of flow with all its components set
	 * @param apdu the APDU that started the current transaction
	 * @return the current transaction flow
	 */
	public TransactionFlow createFlow(final Channel apdu)
	{
		// Every call builds a new context with its own TlvStore and TransactionRecord, so no
		// transaction state carries over between flows. A null type makes the switch throw
		// NullPointerException.
		TransactionFlow flow = null;
		TerminalContext context = null;
		switch (apdu)
		{
		    case CONTACTLESS:
		        
		        final ContactlessContext clContext = new ContactlessContext();
		        context = clContext;
		        
		        context.preconditions = new ContactlessPreconditions();
		        
		        context.emvContext = new ContactlessLocality(clContext);
		        
		        flow = new ApduSession(clContext);
		        
		        break;
		        
			case DSRP:

				final DsrpContext dsrpContext = new DsrpContext();
				context = dsrpContext;

				context.preconditions = new DsrpPreconditions();

				context.emvContext = new DsrpLocality(dsrpContext);

				flow = new DsrpTransactionProcessor(dsrpContext);

				break;
				
			case QRC:

				final QrcContext qrcContext = new QrcContext();
				context = qrcContext;

				context.preconditions = new QrcPreconditions();

				context.emvContext = new TransactionLocality(qrcContext);

				// The flow only keeps a reference to qrcContext. The fields assigned below are
				// therefore visible to it when processing starts.
				flow = new QrcFlow(qrcContext);

				break;
		}
		
        context.services = services;
		
		context.profileHolder = config;
		
		context.credentialsValidator = storage.credentialsValidator;
		
		context.tlvStore = new TlvStore();
		context.transactionRecord = new TransactionRecord();
		
		final CdCvmBlockedChecker cdCvmBlockedChecker = storage.cdCvmBlockedChecker;
		// The consent manager and the context share the same CdCvmBlockedChecker instance.
		context.cdcvmState = new CdcvmState(cdCvmBlockedChecker, config);
		context.walletConsentManager = storage.consentManager;
		
		context.transactionEventListener = (TransactionEventListener) storage.transactionEventListener;
		
		context.cdCvmBlockedChecker = cdCvmBlockedChecker;
		
		context.adviceManager = storage.adviceManager;
		
        // The same crypto provider instance is shared by every flow this factory creates.
        context.cryptoProvider = sessionContext;

		// The generator receives the very TlvStore and TransactionRecord the flow later fills, so
		// both must be created before this line.
		context.cryptogramGenerator = new CryptogramGenerator(context.tlvStore, context.transactionRecord);
		
		context.transactionIdGenerator = new TransactionIdGenerator(config.cardProfile.transactionIdRequired);
		
		return flow;
	}
}
