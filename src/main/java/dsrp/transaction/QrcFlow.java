/*
 * Builds the QR-code payment payload for one transaction held in a QRC context. checkPreConditions
 * runs the start conditions, and processTransaction does the rest: it loads the QRC input into the
 * TLV store and runs the assessment conditions. It then lets the wallet's advice manager make the
 * final decision, resolves the CDCVM outcome and marks the card verification results. On PROCEED
 * it fetches credentials and the ATC, derives the unpredictable number, generates a cryptogram and
 * TLV-encodes everything through buildTransactionData. processTransaction sets decision,
 * assessmentState and transactionState before buildTransactionData reads them, so
 * buildTransactionData is only meaningful when called from inside that flow.
 */
package dsrp.transaction;

import android.util.Base64;

import androidx.compose.ui.platform.e4_2;

import android.melon.com.database.core.CoreUtils;
import app.screen.LoggerProvider;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;
import errors.FailureReason;
import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;
import app.cvm.ContextValidity;
import app.cvm.DeclineAction;
import app.cvm.RoutingScope;
import app.cvm.TransactionErrorKind;
import app.emv.locality.AbstractTransactionContext;
import app.emv.model.ApplicationTransactionCounter;
import app.emv.model.CardVerificationResults;
import cryptogram.model.CryptogramDetails;
import app.cdcvm.CdcvmOutcome;
import dsrp.checks.PreconditionChecks;
import dsrp.cryptogram.QrcCryptogramGenerator;
import dsrp.id.TransactionIdGenerator;
import dsrp.ExpirationDate;
import dsrp.profile.QrcProfileData;
import qrcoutput.QrcResultData;
import advice.AdviceManager;
import wallet.CryptoProvider;
import emv.store.TlvStore;
import emv.store.TransactionRecord;
import ellatec.AmountAuthorized;
import ellatec.AmountOther;
import ellatec.CurrencyCode;
import ellatec.ProcessingFlags;
import ellatec.ShortCharTag;
import ellatec.TransactionDate;
import ellatec.TransactionType2;
import ellatec.UnpredictableNumber;
import mchip.EllaTec;
import mchip.QrcInputData;
import ck.BinaryNumber;
import ck.ByteUtils;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.assessment.MchipAdviceAndReasons;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;
import com.sylatix.mchipengine.exceptionmanagement.MChipQrcInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipQrcTransactionException;
import com.sylatix.mchipengine.utils.MChipDate;
import com.sylatix.mchipengine.walletinterface.walletexceptions.MchipEngineNoValidCredentialsException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;
import com.sylatix.mpsdk.implementation.ProtectedDataAccessor;
import com.sylatix.mpsdk.implementation.TransactionCryptogramBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The QRC transaction flow
 *
 */
public final class QrcFlow extends TransactionFlow {

    /**
     * Declared as TerminalContext but always assigned a QrcContext by the constructor, which is
     * what makes the QrcContext casts in generateUnpredictableNumber and processTransaction
     * succeed.
     */
    public final TerminalContext context;
    public final MChipLogger logger;

    /**
     * CDCVM outcome resolved in processTransaction; it is passed into EllaTec and chooses the
     * acceptability indicator and the CVM result for the cryptogram.
     */
    public CdcvmOutcome decision;
    /**
     * Points at the context's TLV store once processTransaction starts; null before that, so
     * buildTransactionData must not run earlier.
     */
    public TlvStore assessmentState;
    /**
     * Points at the context's transaction record once processTransaction starts; it carries the
     * ATC and card verification results that later steps read.
     */
    public TransactionRecord transactionState;

    /**
     * Constructor
     * @param context QRC transaction context
     */
    public QrcFlow(QrcContext context) {
        super();
        this.context = context;
        this.logger = LoggerProvider.getLogger();
    }

    /**
     * Only the start conditions are checked here; the separate assessment conditions are evaluated
     * later inside processTransaction.
     */
    @Override
    public boolean checkPreConditions() throws MChipEngineException {
        //Perform Preconditions
        ArrayList<AuthFailureReason> preCnNoMatchReason =
                PreconditionChecks.check( context.preconditions.startConditions , context);
        // Each reason in the list is one failed condition, so an empty list means every start
        // condition passed.
        boolean qrcPreconditionsNotMet = !preCnNoMatchReason.isEmpty();

        // Failure is reported by returning false after logging the reasons, not by throwing.
        if( qrcPreconditionsNotMet ) {
            this.logger.d("PreConditions not met %s", preCnNoMatchReason);
            return false;
        }

        return true;
    }


    @Override
    public TerminalContext getContext() {
        return this.context;
    }

    /**
     * Generates and returns the unpredictable number
     * @return Unpredictable number byte array
     */
    public byte[] generateUnpredictableNumber() {

        // A null or non-positive epoch time in the QRC input falls back to the device clock in
        // seconds.
        Long transactionTimestamp = (Long) ((QrcContext) this.context).qrcInputData.mEpochTime;
        // Fall back to the current time when no positive timestamp is given
        long timestampSeconds = transactionTimestamp != null && transactionTimestamp > 0 ? transactionTimestamp
                : ( System.currentTimeMillis() ) / 1000L;
        // Whole minutes since the epoch, so all requests within the same minute share this
        // component.
        long minutesSinceEpoch = timestampSeconds / 60L;
        // Format Values
        String cardSerialNumber = context.profileHolder.qrcProfileData.pan
                .toHexString()
                .replaceAll( "F", "" );
        // The ATC in hex is read from the transaction record, so processTransaction must store the
        // credential ATC there before calling this method.
        String atcValue = context.transactionRecord.applicationTransactionCounter.value.toHexString();
        // The stripped PAN and ATC hex strings are concatenated and the result is SHA-256 hashed
        // as binary to form a per-card, per-ATC tweak.
        String strToHash = CoreUtils.concatThree( cardSerialNumber, atcValue, "" );
        // convert to binary array
        BinaryNumber binaryNumber = new BinaryNumber( strToHash );
        byte[] binaryArray = binaryNumber.bytes;
        //Generate Tweak
        byte[] tweak = ((TransactionCryptogramBuilder) context.cryptoProvider).sha256( binaryArray );
        // Keeps only the last four bytes of the digest, so the tweak fits in 32 bits and parses as
        // a non-negative long.
        byte[] lsb = Arrays.copyOfRange( tweak, tweak.length - 4, tweak.length );
        String tweakValue = BinaryNumber.of( lsb ).toHexString();
        long tweakValueLong = Long.valueOf( tweakValue, 16 );

        // Adds the tweak to the minute count and wraps into 32 bits; for example 28,333,334
        // minutes plus a tweak of 4,294,967,295 gives 4,323,300,629, which mod 2^32 is 28,333,333.
        long pqc = ( minutesSinceEpoch + tweakValueLong ) % (long) Math.pow( 2, 32 );
        String pqcStr = Long.toHexString( pqc );
        BinaryNumber pqcBinary = new BinaryNumber( pqcStr );
        // The hex of the wrapped value can be shorter than eight digits, so the number is resized
        // to four bytes to give the fixed-size result.
        pqcBinary.resize( 4 );

        return pqcBinary.bytes;
    }


    /**
     * Constructs the Transaction data object needed by the backend.
     *
     * @param uniquenessCheckParameters - the QRC profile data of the card
     * @param cryptogramParameters - Contains cryptogram parameter and AC
     * @return transactionData BinaryNumber
     */
    public BinaryNumber buildTransactionData( QrcProfileData uniquenessCheckParameters,
            e4_2 cryptogramParameters)
            throws MChipQrcTransactionException, InvalidTagException,
            ModelNotFoundException, InvalidInputException, InvalidLengthException {

        // EllaTec combines the QRC profile, the cryptogram result (field b as the cryptogram
        // value, field c as its details), the ATC, verification data, the CDCVM outcome and the
        // amounts, date, type and country stored in assessmentState; missing store entries are
        // passed as whatever get returns.
        EllaTec ellaTec = new EllaTec(
                uniquenessCheckParameters.applicationLabel,
                uniquenessCheckParameters.applicationVersion,
                uniquenessCheckParameters.pan,
                uniquenessCheckParameters.panSequenceNumber,
                uniquenessCheckParameters.issuerCountryCode,
                uniquenessCheckParameters.applicationCurrencyCode,
                uniquenessCheckParameters.applicationUsageControl,
                uniquenessCheckParameters.issuerActionCodes,
                uniquenessCheckParameters.cardRiskData,
                uniquenessCheckParameters.track2Data,
                uniquenessCheckParameters.cardVerificationMethods,
                uniquenessCheckParameters.applicationId,
                (BinaryNumber) cryptogramParameters.b,
                (CryptogramDetails) cryptogramParameters.c,
                this.transactionState.applicationTransactionCounter,
                this.assessmentState.get(ProcessingFlags.class),
                this.transactionState.verificationData,
                this.decision,
                this.assessmentState.get(UnpredictableNumber.class),
                this.assessmentState.get(AmountAuthorized.class),
                this.assessmentState.get(AmountOther.class),
                this.assessmentState.get(CurrencyCode.class),
                this.assessmentState.get(TransactionDate.class),
                this.assessmentState.get(TransactionType2.class),
                this.assessmentState.get(ShortCharTag.class),
                uniquenessCheckParameters.aip );

        // These four TLV objects from EllaTec are appended later to the optional template only
        // when their values are not all zero.
        TlvObject tvr = ellaTec.tvrTlv;
        TlvObject cvr = ellaTec.cvrTlv;
        TlvObject aip = ellaTec.aipTlv;
        TlvObject aid = ellaTec.aidTlv;
        BinaryNumber cardVerificationResults = ellaTec.cardVerificationResults;

        // Ends up as the header TLV followed by the mandatory template, which itself carries the
        // optional template as its last element.
        BinaryNumber dataToBeProtected;
        try {
            // TTP, AIP and AC always open the mandatory template; ARQC, ARPC, card verification
            // results and CID follow only when present.
            ArrayList<TlvObject> mandatory = new ArrayList<>();
            mandatory.add(new TlvObject(EllaTec.TTP_TAG, ellaTec.ttp));
            mandatory.add(new TlvObject(EllaTec.AIP_TAG, ellaTec.aip));
            mandatory.add(new TlvObject(EllaTec.AC_TAG, ellaTec.ac));

            BinaryNumber arqc = ellaTec.arqc;
            BinaryNumber arpc = ellaTec.arpc;
            BinaryNumber cid = ellaTec.cryptogramInformationData;
            if(arqc != null) {
                mandatory.add(new TlvObject(EllaTec.ARQC_TAG, arqc));
            }
            if(arpc != null) {
                mandatory.add(new TlvObject(EllaTec.ARPC_TAG, arpc));
            }
            // sent unless it equals the placeholder value
            byte[] csrBytes = cardVerificationResults.bytes;
            byte[] placeholderBytes = EllaTec.PLACEHOLDER_VERIFICATION_RESULTS.bytes;
            // Card verification results are left out only when both byte arrays exist and are
            // equal to the placeholder; a null array on either side still adds the tag.
            if(!(csrBytes != null && placeholderBytes != null && Arrays.equals(csrBytes, placeholderBytes))) {
                mandatory.add(new TlvObject(EllaTec.CARD_VERIFICATION_RESULTS_TAG, cardVerificationResults));
            }
            if(cid != null) {
                mandatory.add(new TlvObject(EllaTec.CRYPTOGRAM_INFORMATION_DATA_TAG, cid));
            }

            // Entries are encoded in the order they are added, so reordering these lines changes
            // the output bytes.
            ArrayList<TlvObject> optional = new ArrayList<>();
            optional.add(new TlvObject(EllaTec.AID_TAG, ellaTec.aid));
            optional.add(new TlvObject(ExpirationDate.marker,
                    BinaryNumber.of(ellaTec.expirationDate.value)));
            BinaryNumber amountAuthorized = ellaTec.amountAuthorized;
            if (amountAuthorized != null) {
                optional.add(new TlvObject(EllaTec.AMOUNT_AUTHORIZED_TAG, amountAuthorized));
            }
            optional.add(new TlvObject(EllaTec.CVR_TAG, ellaTec.cvr));
            optional.add(new TlvObject(EllaTec.TVR_TAG, ellaTec.tvr));
            optional.add(new TlvObject(EllaTec.ATC_TAG, ellaTec.atc));
            optional.add(ellaTec.aipObject.toTlv());
            optional.add(ellaTec.transactionTypeObject.toTlv());
            optional.add(ellaTec.transactionDateObject);
            optional.add(ellaTec.terminalCountryObject.toTlvObject());
            // The transaction acceptability indicator depends on the CDCVM outcome.
            if (ellaTec.cdcvmOutcome == CdcvmOutcome.CDCVM_SUCCESSFUL || ellaTec.cdcvmOutcome == CdcvmOutcome.CDCVM_FORCED_TO_SUCCESSFUL) {
                // Transaction acceptability indicator = Acceptable transaction
                optional.add(new TlvObject(EllaTec.ACCEPTABILITY_INDICATOR_TAG, new BinaryNumber("010002")));
            }
            else {
                // Transaction acceptability indicator = Non acceptable transaction
                optional.add(new TlvObject(EllaTec.ACCEPTABILITY_INDICATOR_TAG, new BinaryNumber("3F0002")));
            }
            // The amount is included twice in different forms: the tagged value above when
            // non-null and EllaTec's amount object here unconditionally.
            optional.add(ellaTec.amountAuthorizedObject);

            // Data objects whose value is all zeros are left out.
            if (!Arrays.equals(aid.getValue().bytes, new byte[aid.getValue().bytes.length])) {
                optional.add(aid);
            }
            if (!Arrays.equals(aip.getValue().bytes, new byte[aip.getValue().bytes.length])) {
                optional.add(aip);
            }
            if (!Arrays.equals(cvr.getValue().bytes, new byte[cvr.getValue().bytes.length])) {
                optional.add(cvr);
            }
            // The additional data object is added between the CVR and TVR checks without any zero
            // test.
            optional.add(ellaTec.additionalDataObject);
            if (!Arrays.equals(tvr.getValue().bytes, new byte[tvr.getValue().bytes.length])) {
                optional.add(tvr);
            }
            // The card acceptor name may be absent, so it is null-checked before its value is
            // compared with zeros.
            TlvObject cardAcceptorName = ellaTec.cardAcceptorNameObject;
            if (cardAcceptorName != null && !Arrays.equals(cardAcceptorName.getValue().bytes, new byte[cardAcceptorName.getValue().bytes.length])) {
                optional.add(cardAcceptorName);
            }
            optional.add(new TlvObject(EllaTec.TRAILING_DATA_TAG, ellaTec.trailingData));
            // Nests the finished optional list as the last element of the mandatory list.
            mandatory.add(new TlvObject(EllaTec.OPTIONAL_TEMPLATE_TAG, optional));
            TlvObject mandatoryTemplate = new TlvObject(EllaTec.MANDATORY_TEMPLATE_TAG, mandatory);
            // Header TLV bytes come first; the mandatory template bytes are appended right after.
            dataToBeProtected = BinaryNumber.of(new TlvObject(EllaTec.HEADER_TAG, ellaTec.header).getBytes());
            BinaryNumber templateBytes = BinaryNumber.of(mandatoryTemplate.getBytes());
            dataToBeProtected.append(templateBytes.bytes);
        } catch(InvalidInputException | InvalidLengthException | InvalidTagException e) {
            // Encoding failures while building the templates become a generic QRC transaction
            // error, while exceptions from constructing EllaTec propagate as declared.
            throw new MChipQrcTransactionException(FailureReason.UNEXPECTED_ERROR);
        }

        return dataToBeProtected;
    }

    /**
     * This is the final step for generating the QR code for a transaction
     * This method also validates the credentials and performs check for CVM.
     * @return QrcResult result
     * @throws MChipEngineException base exception class
     * @throws TransactionDeclinedException if the transaction is declined
     */
    public QrcResultData processTransaction() throws MChipEngineException, TransactionDeclinedException {
        //set session parameters
        this.assessmentState = this.context.tlvStore;
        // Binds the shared fields first because every later step and buildTransactionData reads
        // these two stores.
        this.transactionState = this.context.transactionRecord;
        QrcProfileData qrcProfileData = this.context.profileHolder.qrcProfileData;
        //print qrc profile data
        logger.d("qrcProfileData=%s", qrcProfileData);
        // Safe cast because the constructor only accepts a QrcContext.
        QrcInputData qrcInputData = ((QrcContext) this.context).qrcInputData;

        try {
            // Parsing the date, amount or codes can throw InvalidInputException, which is reported
            // as invalid QRC input rather than a card error.
            MChipDate transactionDate = new MChipDate((byte[]) qrcInputData.mTransactionDate);
            byte[] transactionAmountBytes = (byte[]) qrcInputData.mAmount;
            if(transactionAmountBytes != null &&
                    transactionAmountBytes.length > 0) {
                byte[] amountBin = BinaryNumber.of(transactionAmountBytes).bytes;
                // The amount bytes are read as one long; null or empty amounts fall through to the
                // zero amount below.
                long transactionAmount = ByteUtils.toLong(amountBin);
                this.assessmentState.put(new AmountAuthorized(transactionAmount));
            } else {
                // If Qr Transaction Amount is empty or null, we set the amount to be 0 in the Emv Tag
                this.assessmentState.put(new AmountAuthorized(0L));
            }
            byte[] currencyCodeBytes = (byte[]) qrcInputData.mCurrencyCode;
            if ( currencyCodeBytes != null &&
                    currencyCodeBytes.length > 0 ) {
                long currencyCodeLong = ByteUtils.toLong( currencyCodeBytes );
                // Casting the long to int and then to char keeps only its low 16 bits.
                int currencyCodeInt = (int) currencyCodeLong;
                Character currencyCode = (char) currencyCodeInt;
                this.assessmentState.put( new CurrencyCode(currencyCode) );
            } else {
                // A null or empty currency code is stored as the zero character instead of being
                // rejected.
                this.assessmentState.put( new CurrencyCode('\0') );
            }
            // The country code follows the same narrowing and zero-character fallback as the
            // currency code, and is stored as a ShortCharTag.
            byte[] countryCodeBytes = (byte[]) qrcInputData.mCountryCode;
            if ( countryCodeBytes != null &&
                    countryCodeBytes.length > 0 ) {
                long countryCodeLong = ByteUtils.toLong( countryCodeBytes );
                int countryCodeInt = (int) countryCodeLong;
                Character countryCode = (char) countryCodeInt;
                this.assessmentState.put( new ShortCharTag(countryCode) );
            } else {
                this.assessmentState.put( new ShortCharTag('\0') );
            }
            // Transaction type 0x00
            this.assessmentState.put(new TransactionType2((byte) 0));
            // Transaction date from the QRC input
            this.assessmentState.put(new TransactionDate(transactionDate));
        } catch (InvalidInputException e) {
            throw new MChipQrcInputException(FailureReason.ERROR_QRC_INPUT_INVALID);
        }

        //store the AIP in the transaction record
        try {
            // A missing or malformed profile AIP is a card error that stops the transaction here.
            this.transactionState
                    .add(new TlvObject(EllaTec.AIP_TAG,
                            this.context.profileHolder.qrcProfileData.aip));
        } catch (InvalidLengthException | InvalidInputException | InvalidTagException e) {
            this.logger.e(e, "Failed to parse AIP or AIP is missing");
            throw new MChipQrcTransactionException( TransactionErrorKind.CARD_ERROR);
        }

        // Starts from the CVR in the QRC profile; the steps below flip bits on this object in
        // place.
        CardVerificationResults cvr =
                new CardVerificationResults(qrcProfileData.cvr);
        this.transactionState.cardVerificationResults = cvr;

        //proceed with the "perform_assessment" method
        boolean isInternationalTransaction = ( this.context.emvContext.getCountryRelation() ==
                RoutingScope.INTERNATIONAL );
        logger.d("isInternationalTransaction=%s", isInternationalTransaction);
        // The transaction counts as domestic whenever the country relation is anything other than
        // INTERNATIONAL.
        this.transactionState.cardVerificationResults
                .setDomestic(!isInternationalTransaction);
        //perform_assessment
        logger.d("Performing Assessment");
        MchipAdviceAndReasons mchipAdvice;
        DeclineAction assessment;

        // Assessment conditions are distinct from the start conditions checked in
        // checkPreConditions.
        ArrayList<AuthFailureReason> preCnNoMatchReason =
                PreconditionChecks.check(this.context.preconditions.assessmentConditions,
                        this.context);
        // The outcome comes from the failed reasons: none gives PROCEED, exactly MISSING_CONSENT
        // alone gives TRY_AGAIN, and any other combination, including missing consent plus another
        // reason, gives DECLINE.
        if( preCnNoMatchReason.isEmpty() ) {
            assessment = DeclineAction.PROCEED;
        }
        else if( preCnNoMatchReason.size() == 1 &&
                preCnNoMatchReason.contains(AuthFailureReason.MISSING_CONSENT) ) {
            assessment = DeclineAction.TRY_AGAIN;
        }
        else {
            assessment = DeclineAction.DECLINE;
        }
        mchipAdvice = new MchipAdviceAndReasons(assessment, preCnNoMatchReason);
        logger.d( "Assessment result: %s", mchipAdvice );

        AdviceManager adviceManager = this.context.adviceManager;
        // The advice manager returns the final decision from the engine advice plus transaction
        // and terminal information; everything after this follows that decision rather than the
        // local assessment.
        DeclineAction walletFinalDecision = adviceManager.getFinalAssessment(
                mchipAdvice,
                this.context.emvContext.getTransactionInformation(),
                this.context.emvContext.getTerminalInformation());

        logger.d("Wallet final decision: %s", walletFinalDecision);

        // Clear the wallet consent context before proceeding
        if (walletFinalDecision == DeclineAction.PROCEED) {
            // Only a PROCEED decision clears the CDCVM context; TRY_AGAIN and DECLINE leave it
            // untouched.
            context.cdcvmState.clearContext();
        }

        //get tap cvm for processing transaction
        this.decision = this.context.emvContext.resolveCdcvmOutcome(walletFinalDecision,
                mchipAdvice,
                qrcProfileData.cdCvmModel,
                qrcProfileData.hostUmdConfig,
                ContactMode.QRC);

        //update cvr: mark the transaction as QRC
        CardVerificationResults cardVerificationResults = this.transactionState.cardVerificationResults;
        cardVerificationResults.setBit(5, 0, true);
        cardVerificationResults.setBit(5, 1, true);
        cardVerificationResults.logger.d("CVR indicateQrcTransaction, new cvr=%s",
                cardVerificationResults.value.toDisplayString());
        CardVerificationResults cdcvmResults = this.transactionState.cardVerificationResults;
        CdcvmOutcome outcome = this.decision;
        // Only CDCVM_BLOCKED sets an extra bit; every outcome is still recorded by setCdCvmResult
        // below.
        switch (outcome) {
            case CDCVM_BLOCKED:
            {
                // CDCVM was not performed
                cdcvmResults.setBit(3, 5, true);
                cdcvmResults.logger.d("CVR indicateCdCvmNotPerformed, new cvr=%s",
                        cdcvmResults.value.toDisplayString());
                break;
            }
            default:
                break;
        }
        cdcvmResults.setCdCvmResult(outcome);


        // The CVR and CDCVM updates above run before this switch, so they happen even when the
        // transaction is then declined.
        switch (walletFinalDecision) {
            case PROCEED:
            {
                logger.d("handleProceed");
                QrcProfileData profileData = this.context.profileHolder.qrcProfileData;
                TransactionIdGenerator idGenerator = this.context.transactionIdGenerator;

                ProtectedDataAccessor credentials;
                try {
                    // setContext yields the credentials and ATC; having no valid credentials
                    // becomes a NO_VALID_CREDENTIALS transaction error.
                    CryptoProvider credentialsGenerator = context.cryptoProvider;

                    //get credential and cvm used to process transaction
                    credentials =
                            ((TransactionCryptogramBuilder) credentialsGenerator)
                                    .setContext(ContextValidity.VALID_CONTEXT,
                                            ContactMode.QRC);
                } catch (MchipEngineNoValidCredentialsException ex) {
                    this.logger.e(ex, "Credentials not available to proceed with transaction");
                    throw new MChipQrcTransactionException( FailureReason.NO_VALID_CREDENTIALS);
                }

                try {
                    ProcessingFlags processingFlags = new ProcessingFlags(true);
                    Calendar now = Calendar.getInstance();
                    int currentYear = now.get( Calendar.YEAR );
                    // The two-digit expiry year plus 2000 is compared strictly with the current
                    // calendar year, so an expiry in the current year selects the second flag
                    // value.
                    if( profileData.expirationDate.toMChipDate().getYear() + 2000 > currentYear ) {
                        processingFlags.setValue( new BinaryNumber( "8020000100" ) );
                    } else {
                        processingFlags.setValue( new BinaryNumber( "8000000100" ) );
                    }
                    this.assessmentState.put( processingFlags );
                    this.assessmentState.put( new AmountOther(0L) );

                    // The ATC must be stored before generateUnpredictableNumber runs, because that
                    // method hashes the ATC from the transaction record.
                    transactionState.applicationTransactionCounter =
                            new ApplicationTransactionCounter(credentials.getAtc());

                    byte[] unpredictableNumberArr = generateUnpredictableNumber();
                    try {
                        this.assessmentState.put(new UnpredictableNumber(unpredictableNumberArr));
                    } catch (InvalidInputException e) {
                        this.logger.e(e, "Error in generating Unpredictable Number");
                        throw new MChipQrcTransactionException(TransactionErrorKind.CARD_ERROR);
                    }

                    // The cryptogram generator reads the context's stores, so the processing
                    // flags, amounts and unpredictable number must be stored before it runs.
                    QrcCryptogramGenerator transactionCryptogramBuilder
                            = new QrcCryptogramGenerator(context);
                    //Cryptogram Generation step
                    final e4_2 cryptogramResult =
                            transactionCryptogramBuilder.generate(
                                    AbstractTransactionContext.cvmResultFor(this.decision,
                                            profileData.hostUmdConfig));

                    // Must follow cryptogram generation because it needs the cryptogram result,
                    // and it reads decision and the two state fields set earlier.
                    BinaryNumber transactionData =
                            this.buildTransactionData( profileData, cryptogramResult );
                    //generate TransactionId
                    BinaryNumber transactionID =
                            idGenerator.generate(context.cryptoProvider,
                                    profileData.pan,
                                    transactionState.applicationTransactionCounter.value,
                                    (BinaryNumber) cryptogramResult.b );

                    // NO_WRAP keeps the Base64 text on one line, and its characters are ASCII, so
                    // getBytes yields one byte per character.
                    String dataToBeProtected = Base64.encodeToString( transactionData.bytes , Base64.NO_WRAP );
                    return new QrcResultData( dataToBeProtected.getBytes(), transactionID.bytes );
                } catch ( InvalidInputException |
                        InvalidLengthException |
                        InvalidTagException |
                        ModelNotFoundException e) {
                    // Any encoding failure in the proceed path is reported as a card error.
                    throw new MChipQrcTransactionException( TransactionErrorKind.CARD_ERROR, 0 );
                }
            }
            // TRY_AGAIN is not retried here; like DECLINE and any other value, it ends the flow
            // with a TransactionDeclinedException.
            case TRY_AGAIN:
            case DECLINE:
            default:
            {
                logger.d("handleDecline");
                throw new TransactionDeclinedException("DECLINED");
            }
        }
    }

}
