/*
 * Runs card-emulation payment transactions for one profile over three channels: contactless APDU
 * exchanges, DSRP requests and QRC requests. The constructor checks the wallet's collaborators,
 * builds the profile, reads which channels it enables and creates a FlowFactory that makes one
 * TransactionFlow per transaction. Each public entry point is synchronized and starts a flow only
 * while mState is IDLE. onTransactionComplete resets the flow and returns the engine to IDLE.
 * Wallet listener events are raised on new threads. A shared countdown ends a contactless
 * transaction that waits too long for the wallet.
 */
package com.sylatix.mchipengine;

import advice.DefaultAdviceManager;

import callbacks.EngineCallbacks;

import com.sylatix.mchipengine.apduprocessing.ErrorResponseFactory;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionErrorException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;
import com.sylatix.mchipengine.exceptionmanagement.MChipDsrpTransactionException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;
import com.sylatix.mchipengine.exceptionmanagement.MChipInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipQrcTransactionException;
import com.sylatix.mchipengine.exceptionmanagement.MchipEngineBusyException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

import commands.ExternalAuthenticateHandler;
import commands.GenerateAcHandler;
import commands.GetDataHandler;
import commands.GetProcessingOptionsHandler;
import app.emv.commands.ReadRecordHandler;
import app.emv.commands.SelectCommandHandler;

import app.transaction.context.ContactlessContext;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;

import credentials.DefaultCredentialsValidator;

import dsrp.transaction.ApduSession;
import dsrp.transaction.DsrpTransactionProcessor;
import dsrp.transaction.FlowFactory;
import dsrp.transaction.QrcFlow;
import dsrp.transaction.TransactionFlow;

import app.api.ApiResponseEnvelope;

import listeners.DefaultWalletTransactionListener;

import app.screen.LoggerProvider;

import app.cvm.AuthOutcome;
import app.cvm.TransactionErrorKind;

import dsrp.ProfileHolder;

import profiledata.ProfileDataSource;

import qrcoutput.QrcResultData;

import errors.FailureReason;

import mchip.ContactlessLog;
import mchip.DsrpOutputData2;
import mchip.PreviousTapContext;

import timer.CountdownTimer;

import dol.DolEntry;
import api.DsrpInput;
import api.DsrpOutput;
import api.QrcDataProvider;
import api.QrcResult;

import advice.AdviceManager;
import wallet.CdCvmBlockedChecker;
import wallet.CredentialsValidator;
import wallet.CryptoProvider;
import wallet.WalletConsentManager;
import engine.ContactlessTransactionListener;

import java.util.List;

public class MChipEngine implements EngineCallbacks {

    /**
     * Timeout in milliseconds for the wallet-wait countdown; 300000 ms is five minutes.
     */
    private static final int WAITING_FOR_AUTHENTICATION_TIMEOUT = 300000;

    private ContactlessTransactionListener mWalletTransactionListener;
    /**
     * The flow of the transaction in progress. It is set when a transaction starts and set back to
     * null when it completes or fails.
     */
    private TransactionFlow mCurrentTransactionEngine;
    /**
     * Static, so the first engine constructed creates it and later engines reuse it; its callback
     * goes to the engine that created it.
     */
    private static CountdownTimer mWaitingForAuthenticationTimer;
    /**
     * Gates every entry point: a new flow is only created from IDLE. In this class it is only ever
     * set to IDLE or PERFORMING_CONTACTLESS_TRANSACTION.
     */
    private EngineState mState = EngineState.IDLE;
    private FlowFactory mTransactionEngineFactory;
    private MChipLogger mChipLogger;
    /**
     * The three flags are copied from the profile at construction and never change afterwards.
     * Each one enables or refuses its channel's entry point.
     */
    private boolean mIsContactlessSupported;
    private boolean mIsDsrpSupported;
    private boolean mIsQrcSupported;


    /**
     * Null is allowed for the credentials validator, the advice manager and the transaction
     * listener, which all get defaults. A null profile source, crypto provider, consent manager or
     * CVM-blocked checker instead raises MChipInputException. The catch logs that exception and
     * passes it to checkProfile.
     */
    public MChipEngine(ProfileDataSource profileDataSource, CryptoProvider cryptoProvider,
                       CredentialsValidator applicationCredentialsListener, WalletConsentManager consentListener,
                       CdCvmBlockedChecker cdCvmBlockedChecker, ContactlessTransactionListener walletTransactionListener,
                       AdviceManager adviceManager, List<DolEntry> gpoDolList, List<DolEntry> gacDolList, MChipLogger mChipLogger)
            throws InvalidProfileException {


        // The logger is set on the static LoggerProvider first, and this engine reads its own
        // logger back from there.
        LoggerProvider.logger = mChipLogger;
        this.mChipLogger = LoggerProvider.getLogger();


        this.mWalletTransactionListener = walletTransactionListener;

        try {
            if (applicationCredentialsListener == null) {
                applicationCredentialsListener = new DefaultCredentialsValidator();
            }

            if (adviceManager == null) {
                adviceManager = new DefaultAdviceManager();
            }

            if (this.mWalletTransactionListener == null) {
                this.mWalletTransactionListener = new DefaultWalletTransactionListener();
            }

            // The optional defaults above are filled in before the required inputs are checked. If
            // a required input is missing, the exception reaches the catch block with those
            // defaults already assigned.
            if (profileDataSource == null) {
                throw new MChipInputException(FailureReason.ERROR_NULL_PROFILE_SUPPLIED);
            }

            if (cryptoProvider == null) {
                throw new MChipInputException(FailureReason.ERROR_NULL_DATA_SUPPLIED);
            }

            if (consentListener == null) {
                throw new MChipInputException(FailureReason.ERROR_NULL_DATA_SUPPLIED);
            }

            if (cdCvmBlockedChecker == null) {
                throw new MChipInputException(FailureReason.ERROR_NULL_DATA_SUPPLIED);
            }


            ProfileHolder profile = new ProfileHolder(profileDataSource, gpoDolList, gacDolList);
            mIsContactlessSupported = profile.profileFields.contactlessEnabled;
            mIsDsrpSupported = profile.profileFields.dsrpEnabled;
            // The QRC flag is taken from the profile's remoteDatabaseEnabled field.
            mIsQrcSupported = profile.profileFields.remoteDatabaseEnabled;

            ApiResponseEnvelope kernelApi = new ApiResponseEnvelope(adviceManager, cdCvmBlockedChecker, consentListener, applicationCredentialsListener);
            // The factory receives this engine as its EngineCallbacks. Flows it creates can
            // therefore report inactivity or the end of processing back here.
            mTransactionEngineFactory = new FlowFactory(cryptoProvider, kernelApi, profile, this);
            initCommandHandlers();
            if (mWaitingForAuthenticationTimer == null) {
                mWaitingForAuthenticationTimer = new CountdownTimer(WAITING_FOR_AUTHENTICATION_TIMEOUT, new CountdownTimer.CountdownListener() {
                    @Override
                    public void onComplete() {
                        onWaitingForAuthenticationTimedOut();
                    }
                });
            }
        } catch (MChipEngineException mEngineException) {
            this.mChipLogger.e("Problem with MChipEngine Construction: %s", mEngineException.getMessage());
            mEngineException.checkProfile();
        }
    }

    /**
     * Constructs each APDU command handler once. The instances themselves are not kept by the
     * engine.
     */
    private void initCommandHandlers() {
        new SelectCommandHandler();
        new GetProcessingOptionsHandler();
        new GetDataHandler();
        new ReadRecordHandler();
        new ExternalAuthenticateHandler();
        new GenerateAcHandler();
    }


    /**
     * Three cases. In the contactless state it ends the transaction and raises an abort marked
     * WALLET_CANCEL_REQUEST. From IDLE it only clears the context and resets. In any other state
     * it does nothing. The countdown is restarted in both handled cases.
     */
    public synchronized void stopContactlessTransaction() {
        mChipLogger.i("StopContactless called");
        if (mState == EngineState.PERFORMING_CONTACTLESS_TRANSACTION) {
            ContactlessContext.clear();
            onTransactionComplete(null);
            onTransactionErrorAsync(TransactionErrorKind.WALLET_CANCEL_REQUEST,
                    new MChipContactlessTransactionErrorException(FailureReason.TRANSACTION_STOPPED_BY_WALLET));
            mWaitingForAuthenticationTimer.restart();
        } else if (mState == EngineState.IDLE) {
            ContactlessContext.clear();
            onTransactionComplete(null);
            mWaitingForAuthenticationTimer.restart();
        }
    }


    /**
     * Returns the engine to IDLE and resets and drops the flow. A completed event is raised only
     * when a log is supplied. Error paths pass null, so no completed event is sent for them.
     */
    private void onTransactionComplete(ContactlessLog contactlessLog) {
        mState = EngineState.IDLE;

        if (mCurrentTransactionEngine != null) {
            mCurrentTransactionEngine.reset();
        }

        mCurrentTransactionEngine = null;


        if (contactlessLog != null) {
            onTransactionCompleteAsync(contactlessLog);
        }
    }


    /**
     * Each listener event runs on its own new thread. The listener is therefore called outside
     * this engine's lock, and the order of events raised close together is not guaranteed.
     */
    private void onTransactionCompleteAsync(final ContactlessLog contactlessLog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mChipLogger.i("Raised contactless completed event");
                mWalletTransactionListener.onContactlessTransactionCompleted(contactlessLog);
            }
        }).start();
    }


    /**
     * Carries the error category and the exception unchanged to the wallet's abort callback.
     */
    private void onTransactionErrorAsync(final TransactionErrorKind errorCategory, final Exception ex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mChipLogger.i("Raised contactless aborted event");
                mWalletTransactionListener.onContactlessTransactionAbort(errorCategory, ex);
            }
        }).start();

    }


    /**
     * An incident is reported without ending the transaction. Callers do not reset the state
     * before raising it.
     */
    private void onTransactionIncidentAsync(final Exception ex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mChipLogger.i("Raised contactless incident event");
                mWalletTransactionListener.onContactlessTransactionIncident(ex);
            }
        }).start();

    }


    /**
     * Called through EngineCallbacks when the terminal stops sending APDUs in time. It ends the
     * transaction and reports TERMINAL_INACTIVITY_TIMEOUT as a TERMINAL_ERROR abort.
     */
    @Override
    public synchronized void onNotReceivedApduWithinTimeLimit() {
        mChipLogger.i("*** onNotReceivedApduWithinTimeLimit called ***");
        onTransactionComplete(null);
        onTransactionErrorAsync(TransactionErrorKind.TERMINAL_ERROR,
                new MChipContactlessTransactionErrorException(FailureReason.TERMINAL_INACTIVITY_TIMEOUT));

    }


    /**
     * Fired by the countdown after 300000 ms without a restart. It ends the transaction and
     * reports a CARD_ERROR abort with TRANSACTION_STOPPED_BY_WALLET.
     */
    private synchronized void onWaitingForAuthenticationTimedOut() {
        mChipLogger.i("*** onWaitingForAuthenticationTimedOut called ***");
        onTransactionComplete(null);
        onTransactionErrorAsync(TransactionErrorKind.CARD_ERROR,
                new MChipContactlessTransactionErrorException(FailureReason.TRANSACTION_STOPPED_BY_WALLET));

    }


    /**
     * Runs a whole DSRP transaction within one call. It creates a DSRP flow, hands it the input,
     * checks preconditions and processes the transaction, then drops the flow. mState is never
     * changed on this path.
     */
    public synchronized DsrpOutput processDsrp(DsrpInput dsrpTransactionInput) throws TransactionDeclinedException, InvalidProfileException {
        DsrpOutputData2 result = null;
        try {
            if (mIsDsrpSupported) {
                if (mState == EngineState.IDLE) {
                    mCurrentTransactionEngine = mTransactionEngineFactory.createFlow(FlowFactory.Channel.DSRP);
                    DsrpContext dsrpContext = (DsrpContext) mCurrentTransactionEngine.getContext();
                    dsrpContext.setInput(dsrpTransactionInput);

                    if (mCurrentTransactionEngine.checkPreConditions()) {
                        DsrpTransactionProcessor dsrpTransactionProcessor = (DsrpTransactionProcessor) mCurrentTransactionEngine;
                        result = dsrpTransactionProcessor.processTransaction();
                        mCurrentTransactionEngine = null;
                    } else {
                        // This exception is not an MChipEngineException, so it falls through to
                        // the last catch, which logs it and rethrows it.
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new MchipEngineBusyException(FailureReason.TRANSACTION_MANAGER_IS_BUSY);
                }
            } else {
                throw new MChipDsrpTransactionException(FailureReason.ERROR_PROFILE_DOES_NOT_SUPPORT_DSRP_TRANSACTIONS);
            }


        } catch (MchipEngineBusyException busy) {
            mChipLogger.e("Error during process DSRP: %s", busy.getMessage());
            mChipLogger.e("Error Reason Code: %s", busy.errorCode);
            busy.checkDeclined();
            throw null;
        } catch (MChipEngineException engineException) {
            // An engine error drops the DSRP flow so the next call can create a new one.
            // checkDeclined then decides whether a declined exception reaches the caller;
            // otherwise the method returns null.
            mCurrentTransactionEngine = null;
            mChipLogger.e("Error during process DSRP: %s", engineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", engineException.errorCode);
            engineException.checkDeclined();
            return null;
        } catch (Exception ex) {
            mChipLogger.e("Unexpected Error: " + ex.getMessage());
            throw ex;
        }
        return result;
    }


    /**
     * Same sequence as processDsrp, but with a QRC flow, a QrcContext input and QRC-specific
     * support and error reasons.
     */
    public synchronized QrcResult processQrcTransaction(QrcDataProvider qrcDataProvider) throws TransactionDeclinedException, InvalidProfileException{
        QrcResultData qrcOutputData = null;

        try {
            if (mIsQrcSupported) {
                if (mState == EngineState.IDLE) {
                    mCurrentTransactionEngine = mTransactionEngineFactory.createFlow(FlowFactory.Channel.QRC);
                    QrcContext ctx = (QrcContext) mCurrentTransactionEngine.getContext();
                    ctx.setInput(qrcDataProvider);

                    if (mCurrentTransactionEngine.checkPreConditions()) {
                        QrcFlow qrcTransactionProcessor = (QrcFlow) mCurrentTransactionEngine;
                        qrcOutputData = qrcTransactionProcessor.processTransaction();
                        mCurrentTransactionEngine = null;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new MchipEngineBusyException(FailureReason.TRANSACTION_MANAGER_IS_BUSY);
                }
            } else {
                throw new MChipQrcTransactionException(FailureReason.ERROR_PROFILE_DOES_NOT_SUPPORT_QRC_TRANSACTIONS);
            }

        } catch (MchipEngineBusyException busy) {
            mChipLogger.e("Error during process QRC: %s", busy.getMessage());
            mChipLogger.e("Error Reason Code: %s", busy.errorCode);
            busy.checkDeclined();
            throw null;
        } catch (MChipEngineException engineException) {
            // Clears the flow before checkDeclined, so the flow is dropped even when the error is
            // rethrown as a decline.
            mCurrentTransactionEngine = null;
            mChipLogger.e("Error during process QRC: %s", engineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", engineException.errorCode);
            engineException.checkDeclined();
            return null;
        } catch (Exception ex) {
            mChipLogger.e("Unexpected Error: " + ex.getMessage());
            throw ex;
        }
        return qrcOutputData;
    }


    /**
     * Handles one command APDU and returns its response. Every error listed below is turned into
     * an error response instead of being thrown. Any other exception propagates to the caller.
     */
    public synchronized byte[] processApdu(byte[] apdu) {

        byte[] responseApdu = null;

        try {
            if (mIsContactlessSupported) {
                // Every APDU restarts the countdown, so the five-minute limit is measured from the
                // last command received.
                mWaitingForAuthenticationTimer.restart();

                // The first APDU creates the contactless flow. The state is then switched before
                // the exchange, so later APDUs continue on the same ApduSession in the next
                // branch.
                if (mState == EngineState.IDLE) {
                    mCurrentTransactionEngine = mTransactionEngineFactory.createFlow(FlowFactory.Channel.CONTACTLESS);
                    mCurrentTransactionEngine.checkPreConditions();
                    mState = EngineState.PERFORMING_CONTACTLESS_TRANSACTION;
                    responseApdu = ((ApduSession) mCurrentTransactionEngine).exchangeApdu(apdu);

                } else if (mState == EngineState.PERFORMING_CONTACTLESS_TRANSACTION) {
                    responseApdu = ((ApduSession) mCurrentTransactionEngine).exchangeApdu(apdu);

                } else {
                    throw new MchipEngineBusyException(FailureReason.TRANSACTION_MANAGER_IS_BUSY);

                }
            } else {
                mChipLogger.e("Contactless not supported");
                throw new MChipContactlessTransactionErrorException(FailureReason.ERROR_PROFILE_DOES_NOT_SUPPORT_CONTACTLESS_TRANSACTIONS);
            }
        } catch (MchipEngineBusyException mChipEngineException) {
            onTransactionErrorAsync(mChipEngineException.getCategory(), mChipEngineException);
            mChipLogger.e("Error during process APDU: %s", mChipEngineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", mChipEngineException.errorCode);
            // The response bytes come from ErrorResponseFactory, chosen by the exception's error
            // code.
            responseApdu = ErrorResponseFactory.fromError(mChipEngineException.errorCode).data.bytes;
        } catch (MChipContactlessTransactionErrorException mChipEngineException) {
            // A transaction error clears the contactless context and ends the transaction before
            // the abort is raised, so the next APDU starts a fresh flow.
            ContactlessContext.clear();
            onTransactionComplete(null);
            onTransactionErrorAsync(mChipEngineException.getCategory(), mChipEngineException);
            mChipLogger.e("Error during process APDU: %s", mChipEngineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", mChipEngineException.errorCode);
            responseApdu = ErrorResponseFactory.fromError(mChipEngineException.errorCode).data.bytes;
        } catch (MChipContactlessTransactionIncidentException mChipEngineException) {
            // An incident keeps the transaction running. The engine stays in the contactless state
            // and the next APDU reaches the same session.
            onTransactionIncidentAsync(mChipEngineException);
            mChipLogger.e("Error during process APDU: %s", mChipEngineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", mChipEngineException.errorCode);
            responseApdu = ErrorResponseFactory.fromError(mChipEngineException.errorCode).data.bytes;
        } catch (MChipEngineException mChipEngineException) {
            ContactlessContext.clear();
            onTransactionComplete(null);
            onTransactionErrorAsync(mChipEngineException.getCategory(), mChipEngineException);
            mChipLogger.e("Error during process APDU: %s", mChipEngineException.getMessage());
            mChipLogger.e("Error Reason Code: %s", mChipEngineException.errorCode);
            responseApdu = ErrorResponseFactory.fromError(mChipEngineException.errorCode).data.bytes;
        }
        return responseApdu;
    }


    @Override
    public void onTransactionProcessingFinished(ContactlessLog contactlessLog) {
        // When the wallet still has to act, the countdown is restarted while the user responds;
        // otherwise it is paused.
        if (contactlessLog.transactionOutcome == AuthOutcome.WALLET_ACTION_REQUIRED) {
            mWaitingForAuthenticationTimer.restart();
        } else {
            mWaitingForAuthenticationTimer.pause();
        }

        // Passing the log causes a completed event to be raised in addition to the reset.
        onTransactionComplete(contactlessLog);
    }


    /**
     * Stores the context statically on ContactlessContext, where contactless flows can read it
     * when the next tap begins.
     */
    public void setPreviousTapContext(PreviousTapContext previousTapContext) {
        ContactlessContext.setPreviousTapContext(previousTapContext);
    }


    /**
     * Lifecycle states checked by the entry points. Only IDLE lets a new transaction begin.
     */
    public enum EngineState {
        IDLE,
        PERFORMING_CONTACTLESS_TRANSACTION,
        PERFORMING_DSRP_TRANSACTION,
        PERFORMING_QRC_TRANSACTION
    }
}
