/*
 * Turns one wallet request into remote-payment cryptogram data. checkPreConditions is the gate
 * that runs before processTransaction. processTransaction reads the profile's signing data and the
 * wallet input, and writes the CVR, ATC and AIP into the context's transaction record. It then
 * calls, in order, the context's advice manager, crypto provider, cryptogram generator and
 * transaction id generator. The fixed helper first pads each byte-array input field to its CDOL
 * length, so the same arrays feed the CDOL data, the DE55 or UCAF output and the returned result.
 */
package dsrp.transaction;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.assessment.MchipAdviceAndReasons;
import com.sylatix.mchipengine.cryptogram.CryptogramGenerationException;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipDsrpTransactionException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.MchipEngineNoValidCredentialsException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;
import com.sylatix.mpsdk.implementation.ProtectedDataAccessor;
import com.sylatix.mpsdk.implementation.TransactionCryptogramBuilder;

import java.util.ArrayList;

import api.DsrpInput;
import app.cdcvm.CdcvmOutcome;
import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;
import app.cvm.ContextValidity;
import app.cvm.DeclineAction;
import app.cvm.RoutingScope;
import app.cvm.UmdMode;
import app.cvm.ucafVersion;
import app.emv.locality.AbstractTransactionContext;
import app.emv.locality.TransactionInformation;
import app.emv.model.ApplicationTransactionCounter;
import app.emv.model.CardVerificationResults;
import app.screen.LoggerProvider;
import app.transaction.context.DsrpContext;
import app.transaction.context.TerminalContext;
import ck.BinaryNumber;
import dsrp.DsrpProfileData;
import dsrp.ExpirationDate;
import dsrp.checks.PreconditionChecks;
import errors.FailureReason;
import mchip.DsrpOutputData2;

/**
 * The DSRP (remote payment) flow: the wallet's input is checked by the start rules, then assessed
 * with the CD-CVM and consent rules and the wallet's advice. A transaction that goes ahead takes
 * the DSRP credentials (ATC) and gets an ARQC over the same data a terminal's CDOL1 carries; the
 * cryptogram data is handed back as DE55 (a list of EMV data objects) or as UCAF data.
 */
public final class DsrpTransactionProcessor extends TransactionFlow {

    /**
     * Tag of the application interchange profile; processTransaction stores the profile's AIP in
     * the transaction record under this tag before the cryptogram is generated, and de55 lists it
     * again.
     */
    public static final BinaryNumber AIP_TAG = new BinaryNumber("82");

    public final DsrpContext context;
    public final MChipLogger logger;

    public DsrpTransactionProcessor(DsrpContext context) {
        super();
        this.context = context;
        this.logger = LoggerProvider.getLogger();
    }

    @Override
    public TerminalContext getContext() {
        return context;
    }

    /** Met when no start rule fails. */
    @Override
    public boolean checkPreConditions() throws MChipEngineException {
        // Each failed start rule adds one reason; the list is logged, and any entry at all fails
        // the gate.
        ArrayList<AuthFailureReason> reasons =
                PreconditionChecks.check(context.preconditions.startConditions, context);
        if (!reasons.isEmpty()) {
            logger.d("PreConditions not met %s", reasons);
            return false;
        }
        return true;
    }

    public DsrpOutputData2 processTransaction() throws MChipEngineException, TransactionDeclinedException {
        DsrpProfileData profile = context.profileHolder.signingData;
        DsrpInput input = context.input;

        // The card's CVR, from the issuer application data and the profile's mask.
        BinaryNumber iad = BinaryNumber.copyOf(profile.issuerApplicationData);
        CardVerificationResults cvr = new CardVerificationResults(iad);
        // The AND mask is applied only when it is at least as long as the CVR value, so a shorter
        // or absent mask leaves the CVR as read from the issuer application data.
        if (profile.cvrMaskAnd != null && profile.cvrMaskAnd.bytes.length >= cvr.value.bytes.length) {
            cvr.applyMask(profile.cvrMaskAnd);
        }
        context.transactionRecord.cardVerificationResults = cvr;
        // Any country relation other than INTERNATIONAL counts as domestic.
        cvr.setDomestic(context.emvContext.getCountryRelation() != RoutingScope.INTERNATIONAL);

        // Assessment: the rules, then the wallet's final word.
        ArrayList<AuthFailureReason> reasons =
                PreconditionChecks.check(context.preconditions.assessmentConditions, context);
        DeclineAction advice;
        // Worked cases: no reasons gives PROCEED; exactly [MISSING_CONSENT] gives TRY_AGAIN;
        // MISSING_CONSENT together with any other reason, or any other reason alone, gives
        // DECLINE.
        if (reasons.isEmpty()) {
            advice = DeclineAction.PROCEED;
        } else if (reasons.size() == 1 && reasons.contains(AuthFailureReason.MISSING_CONSENT)) {
            advice = DeclineAction.TRY_AGAIN;
        } else {
            advice = DeclineAction.DECLINE;
        }
        TransactionInformation transactionInformation = context.emvContext.createTransactionInformation();
        // A null amount stays null here, while the CDOL amount field built below from the same
        // input becomes six zero bytes.
        transactionInformation.authorizedAmount = input.getAmount() == null ? null : BinaryNumber.of(input.getAmount());
        transactionInformation.currencyCode = input.getCurrencyCode();
        MchipAdviceAndReasons assessment = new MchipAdviceAndReasons(advice, reasons);
        // The advice manager sees the engine's advice and reasons plus the amount, currency and
        // terminal data, and its answer, not the engine's advice, decides whether the transaction
        // goes on.
        DeclineAction decision = context.adviceManager.getFinalAssessment(
                assessment, transactionInformation, context.emvContext.getTerminalInformation());
        logger.d("Advice %s, wallet decision %s", advice, decision);
        // A TRY_AGAIN or DECLINE from the wallet ends the transaction here, before any credential
        // is taken or any ATC is read.
        if (decision != DeclineAction.PROCEED) {
            throw new TransactionDeclinedException("DECLINED");
        }

        CdcvmOutcome cdcvmOutcome = context.emvContext.resolveCdcvmOutcome(decision, assessment,
                profile.cdCvmModel, profile.hostUmdConfig, ContactMode.DSRP);
        cvr.setCdCvmResult(cdcvmOutcome);
        cvr.setArqcReturned();
        // The CD-CVM context is cleared only after its outcome has been recorded in the CVR.
        if (context.cdcvmState != null) {
            context.cdcvmState.clearContext();
        }

        TransactionCryptogramBuilder crypto = (TransactionCryptogramBuilder) context.cryptoProvider;
        try {
            // Taking the DSRP credentials fixes the ATC for this transaction; running out of valid
            // credentials maps to NO_VALID_CREDENTIALS, and every other failure maps to
            // UNEXPECTED_ERROR.
            ProtectedDataAccessor credentials = crypto.setContext(ContextValidity.VALID_CONTEXT, ContactMode.DSRP);
            context.transactionRecord.applicationTransactionCounter =
                    new ApplicationTransactionCounter(credentials.getAtc());
        } catch (MchipEngineNoValidCredentialsException e) {
            throw new MChipDsrpTransactionException(FailureReason.NO_VALID_CREDENTIALS);
        } catch (Exception e) {
            throw new MChipDsrpTransactionException(FailureReason.UNEXPECTED_ERROR);
        }
        ApplicationTransactionCounter atc = context.transactionRecord.applicationTransactionCounter;

        // Each field is right-aligned and zero-filled to its CDOL length, e.g. an amount of {0x10,
        // 0x00} becomes 00 00 00 00 10 00.
        byte[] amount = fixed(input.getAmount(), 6);
        byte[] currency = fixed(input.getCurrencyCode(), 2);
        byte[] country = fixed(input.getCountryCode(), 2);
        byte[] date = fixed(input.getTransactionDate(), 3);
        byte type = input.getTransactionType() == null ? 0 : input.getTransactionType();
        byte[] unpredictableNumber = fixed(input.getUnpredictableNumber(), 4);

        // The data a terminal's CDOL1 would carry; amount other and TVR are zero remotely.
        BinaryNumber cdolData = BinaryNumber.of(amount);
        // CDOL layout, 29 bytes: amount (6), amount other (6 zeros), country (2), TVR (5 zeros),
        // currency (2), date (3), type (1), unpredictable number (4).
        cdolData.append(new byte[6]);
        cdolData.append(country);
        cdolData.append(new byte[5]);
        cdolData.append(currency);
        cdolData.append(date);
        cdolData.append(new byte[]{type});
        cdolData.append(unpredictableNumber);

        BinaryNumber ac;
        try {
            // The AIP goes into the record before generation. A CryptogramGenerationException is
            // reported as UNEXPECTED_ERROR, and any other exception from these two calls as
            // ERROR_MISSING_AIP.
            context.transactionRecord.add(new TlvObject(AIP_TAG, profile.applicationInterchangeProfile));
            ac = context.cryptogramGenerator.generate(crypto, cdolData.bytes, AbstractTransactionContext.cvmResultFor(cdcvmOutcome, profile.hostUmdConfig));
        } catch (CryptogramGenerationException e) {
            throw new MChipDsrpTransactionException(FailureReason.UNEXPECTED_ERROR);
        } catch (Exception e) {
            throw new MChipDsrpTransactionException(FailureReason.ERROR_MISSING_AIP);
        }

        // The issuer application data carries the CVR after key index and cryptogram version.
        byte[] cvrBytes = cvr.value.bytes;
        // The CVR is copied in after the cryptogram is generated, capped at the IAD's length minus
        // its two leading bytes; e.g. an 18-byte IAD and a 6-byte CVR fill bytes 2 to 7.
        System.arraycopy(cvrBytes, 0, iad.bytes, 2, Math.min(cvrBytes.length, iad.bytes.length - 2));

        // No requested type means UCAF_V0; only DE55 builds the EMV object list, and every other
        // format goes through ucaf.
        ucafVersion format = input.getCryptogramType() == null ? ucafVersion.UCAF_V0 : input.getCryptogramType();
        byte[] cryptogramData;
        try {
            cryptogramData = format == ucafVersion.DE55
                    ? de55(ac, iad, unpredictableNumber, atc, amount, currency, country, date, type, profile)
                    : ucaf(format, ac, atc, unpredictableNumber);
        } catch (Exception e) {
            throw new MChipDsrpTransactionException(FailureReason.UNEXPECTED_ERROR);
        }

        // The transaction id is derived from the PAN, the ATC value and the cryptogram, so it can
        // only be computed once ac exists.
        BinaryNumber transactionId = context.transactionIdGenerator.generate(crypto, profile.pan, atc.value, ac);
        ExpirationDate expiry = profile.expirationDate;
        // The PAN is returned as hex text with every 'F' character removed, and only the first
        // byte of the PAN sequence number is passed on.
        return new DsrpOutputData2(
                profile.pan.toHexString().replace("F", ""),
                profile.panSequenceNumber.bytes[0],
                expiry.toMChipDate(),
                cryptogramData,
                amount,
                currency,
                atc.counter,
                unpredictableNumber,
                profile.track2Data.toHexString(),
                format,
                // read back by the wallet as the payment account reference
                profile.paymentAccountReference == null ? null : profile.paymentAccountReference.bytes,
                transactionId.bytes);
    }

    /** DE55: the EMV data objects an issuer needs to check the ARQC. */
    private byte[] de55(BinaryNumber ac, BinaryNumber iad, byte[] unpredictableNumber,
                        ApplicationTransactionCounter atc, byte[] amount, byte[] currency, byte[] country,
                        byte[] date, byte type, DsrpProfileData profile) throws Exception {
        // Objects are appended in a fixed order: cryptogram, CID, IAD carrying the CVR,
        // unpredictable number, ATC, TVR, date, type, amount, currency, AIP, country and PAN
        // sequence number.
        BinaryNumber data = new BinaryNumber(0);
        data.append(new TlvObject(new BinaryNumber("9F26"), ac).getBytes());
        // The cryptogram information data is always 0x80, matching the ARQC that
        // processTransaction generates.
        data.append(new TlvObject(new BinaryNumber("9F27"), new BinaryNumber((byte) 0x80)).getBytes());
        data.append(new TlvObject(new BinaryNumber("9F10"), iad).getBytes());
        data.append(new TlvObject(new BinaryNumber("9F37"), BinaryNumber.of(unpredictableNumber)).getBytes());
        data.append(atc.toTlv().getBytes());
        // The TVR is five zero bytes, the same as in the CDOL data the cryptogram was computed
        // over.
        data.append(new TlvObject(new BinaryNumber("95"), new BinaryNumber(5)).getBytes());
        data.append(new TlvObject(new BinaryNumber("9A"), BinaryNumber.of(date)).getBytes());
        data.append(new TlvObject(new BinaryNumber("9C"), new BinaryNumber(type)).getBytes());
        data.append(new TlvObject(new BinaryNumber("9F02"), BinaryNumber.of(amount)).getBytes());
        data.append(new TlvObject(new BinaryNumber("5F2A"), BinaryNumber.of(currency)).getBytes());
        data.append(new TlvObject(AIP_TAG, profile.applicationInterchangeProfile).getBytes());
        data.append(new TlvObject(new BinaryNumber("9F1A"), BinaryNumber.of(country)).getBytes());
        data.append(new TlvObject(new BinaryNumber("5F34"), profile.panSequenceNumber).getBytes());
        return data.bytes;
    }

    /** UCAF: a version byte, then the ATC, the unpredictable number and the cryptogram. */
    private static byte[] ucaf(ucafVersion format, BinaryNumber ac, ApplicationTransactionCounter atc,
                               byte[] unpredictableNumber) {
        byte version;
        // UCAF_V3 gets version 0x03, UCAF_V0_PLUS gets 0x01, and every other format, UCAF_V0
        // included, gets 0x00.
        switch (format) {
            case UCAF_V3:
                version = 0x03;
                break;
            case UCAF_V0_PLUS:
                version = 0x01;
                break;
            default:
                version = 0x00;
        }
        // For example, a 2-byte ATC value and an 8-byte cryptogram give 1 + 2 + 4 + 8 = 15 bytes.
        BinaryNumber data = new BinaryNumber(version);
        data.append(atc.value.bytes);
        data.append(unpredictableNumber);
        data.append(ac.bytes);
        return data.bytes;
    }

    /** The value right-aligned in a field of the given length (zeros in front; null is all zeros). */
    private static byte[] fixed(byte[] value, int length) {
        byte[] out = new byte[length];
        if (value != null) {
            // A longer value keeps only its last length bytes, so an 8-byte value fitted to 6
            // drops its first two; an empty value gives all zeros.
            int n = Math.min(value.length, length);
            System.arraycopy(value, value.length - n, out, length - n, n);
        }
        return out;
    }
}
