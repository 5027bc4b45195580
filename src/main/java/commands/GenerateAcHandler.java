package commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.assessment.MchipAdviceAndReasons;
import com.sylatix.mchipengine.cryptogram.CryptogramGenerationException;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionErrorException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.MchipEngineNoValidCredentialsException;
import com.sylatix.mpsdk.implementation.ProtectedDataAccessor;
import com.sylatix.mpsdk.implementation.TransactionCryptogramBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cdcvm.CdcvmOutcome;
import app.cvm.AuthFailureReason;
import app.cvm.AuthOutcome;
import app.cvm.ContactMode;
import app.cvm.ContextValidity;
import app.cvm.DeclineAction;
import app.cvm.RoutingScope;
import app.cvm.UmdMode;
import app.emv.commands.ActiveStateList;
import app.emv.commands.CommandHandler;
import app.emv.locality.AbstractTransactionContext;
import app.emv.locality.ContactlessLocality;
import app.emv.locality.TerminalInformation;
import app.emv.locality.TransactionInformation;
import app.emv.model.ApplicationTransactionCounter;
import app.emv.model.CardVerificationResults;
import app.transaction.context.ContactlessContext;
import ck.BinaryNumber;
import dol.DolEntry;
import dsrp.ProfileConfig;
import dsrp.ProfileData;
import dsrp.ProfileRecord;
import dsrp.checks.PreconditionChecks;
import dsrp.transaction.ApduSession;
import ellatec.AmountAuthorized;
import ellatec.AmountAuthorizedFactory;
import ellatec.AmountOtherFactory;
import ellatec.CurrencyCode;
import ellatec.CurrencyCodeFactory;
import ellatec.ElementFactory;
import ellatec.MerchantCategoryFactory;
import ellatec.ShortCharTag;
import ellatec.TlvElement;
import ellatec.TransactionDateFactory;
import ellatec.TransactionTypeFactory;
import ellatec.TvrFactory;
import ellatec.UnpredictableNumberFactory;
import errors.FailureReason;
import mchip.ContactlessLog;
import mchip.PreviousTapContext;

/**
 * GENERATE AC (80 AE): P1 asks for an AAC (00), TC (40) or ARQC (80), bit 0x10 for CDA; the data
 * is the CDOL1 related data. The card keeps the terminal data, assesses the transaction with the
 * contactless rules and the wallet's advice, takes the transaction credentials (ATC), computes the
 * cryptogram and answers template 77 with CID (9F27), ATC (9F36), AC (9F26) and issuer
 * application data (9F10). A cloud card never approves offline: a transaction that goes ahead is
 * sent online (ARQC), any other ends with an AAC. The engine is then told the outcome.
 */
public final class GenerateAcHandler extends CommandHandler {

    public static final BinaryNumber TEMPLATE_TAG = new BinaryNumber("77");
    public static final BinaryNumber CID_TAG = new BinaryNumber("9F27");
    public static final BinaryNumber AC_TAG = new BinaryNumber("9F26");
    public static final BinaryNumber IAD_TAG = new BinaryNumber("9F10");
    public static final BinaryNumber CDOL1_TAG = new BinaryNumber("8C");

    private static final byte CID_AAC = 0x00;
    private static final byte CID_ARQC = (byte) 0x80;

    /**
     * The CDOL1 of an M/Chip card, used when the profile's records carry none: amount authorised, amount
     * other, terminal country, TVR, transaction currency, date, type and unpredictable number.
     */
    public static final List<DolEntry> DEFAULT_CDOL = Arrays.asList(
            new DolEntry(new byte[]{(byte) 0x9F, 0x02}, (byte) 6),
            new DolEntry(new byte[]{(byte) 0x9F, 0x03}, (byte) 6),
            new DolEntry(new byte[]{(byte) 0x9F, 0x1A}, (byte) 2),
            new DolEntry(new byte[]{(byte) 0x95}, (byte) 5),
            new DolEntry(new byte[]{0x5F, 0x2A}, (byte) 2),
            new DolEntry(new byte[]{(byte) 0x9A}, (byte) 3),
            new DolEntry(new byte[]{(byte) 0x9C}, (byte) 1),
            new DolEntry(new byte[]{(byte) 0x9F, 0x37}, (byte) 4));

    /** The terminal data elements kept from the CDOL data, found by their tag. */
    private static final ElementFactory<?>[] ELEMENTS = {
            new AmountAuthorizedFactory(), new AmountOtherFactory(), new CurrencyCodeFactory(),
            new TransactionDateFactory(), new TransactionTypeFactory(), new TvrFactory(),
            new UnpredictableNumberFactory(), new MerchantCategoryFactory()};

    static {
        b_2.i((byte) 0xAE, GenerateAcHandler.class);
    }

    public GenerateAcHandler() {
        setIns((byte) 0x80);
        p1Values = new ArrayList<>();
        for (byte p1 : new byte[]{0x00, 0x10, 0x40, 0x50, (byte) 0x80, (byte) 0x90}) {
            p1Values.add(p1);
        }
        setP2((byte) 0);
        finishInit();
        activeStates = new ActiveStateList();
    }

    @Override
    public CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException {
        return new DataCommandApdu(bytes);
    }

    @Override
    public ResponseApdu processCommand() throws MChipEngineException {
        ContactlessContext context = (ContactlessContext) holder.getGuard();
        ApduSession session = (ApduSession) holder.getState();
        ProfileConfig profile = context.profileHolder.configFlags;
        ContactlessLocality locality = (ContactlessLocality) context.emvContext;

        byte[] cdolData = command.getDataC();
        List<DolEntry> cdol = cdol1Of(profile);
        keepTerminalData(context, cdol, cdolData);
        context.emvMode = true;
        session.setState(ApduSession.SessionState.INITIATED);

        // The card's CVR starts from the issuer application data of the selected AID.
        ProfileData aidProfile = locality.alternateSelected && profile.alternateProfile != null
                ? profile.alternateProfile : profile.defaultProfile;
        BinaryNumber iad = BinaryNumber.copyOf(aidProfile.cvrBlock.value);
        CardVerificationResults cvr = new CardVerificationResults(iad);
        context.transactionRecord.cardVerificationResults = cvr;
        cvr.setDomestic(locality.getCountryRelation() != RoutingScope.INTERNATIONAL);

        // Assessment: the rules, then the wallet's final word.
        ArrayList<AuthFailureReason> reasons =
                PreconditionChecks.check(context.preconditions.assessmentConditions, context);
        DeclineAction advice;
        if (reasons.isEmpty()) {
            advice = DeclineAction.PROCEED;
        } else if (onlyWalletActionsMissing(reasons)) {
            advice = DeclineAction.TRY_AGAIN;
        } else {
            advice = DeclineAction.DECLINE;
        }
        TransactionInformation transactionInformation = locality.createTransactionInformation();
        TerminalInformation terminalInformation = locality.getTerminalInformation();
        MchipAdviceAndReasons assessment = new MchipAdviceAndReasons(advice, reasons);
        DeclineAction decision = context.adviceManager.getFinalAssessment(
                assessment, transactionInformation, terminalInformation);
        logger.d("Advice %s, wallet decision %s", advice, decision);

        byte requested = (byte) (command.getP1() & 0xC0);
        boolean goesOnline = decision == DeclineAction.PROCEED && requested != CID_AAC;
        CdcvmOutcome cdcvmOutcome = locality.resolveCdcvmOutcome(decision, assessment, profile.cdCvmModel,
                profile.hostUmdConfig, ContactMode.CONTACTLESS);
        cvr.setCdCvmResult(cdcvmOutcome);
        if (goesOnline) {
            cvr.setArqcReturned();
        }

        // Credentials: real ones only for a transaction that goes ahead.
        TransactionCryptogramBuilder crypto = (TransactionCryptogramBuilder) context.cryptoProvider;
        ProtectedDataAccessor credentials;
        try {
            credentials = crypto.setContext(goesOnline ? ContextValidity.VALID_CONTEXT : ContextValidity.RANDOM_CONTEXT,
                    ContactMode.CONTACTLESS);
            context.transactionRecord.applicationTransactionCounter =
                    new ApplicationTransactionCounter(credentials.getAtc());
        } catch (MchipEngineNoValidCredentialsException e) {
            throw new MChipContactlessTransactionErrorException(FailureReason.NO_VALID_CREDENTIALS);
        } catch (Exception e) {
            throw new MChipContactlessTransactionErrorException(FailureReason.PROCESSING_ERROR);
        }

        UmdMode mode = goesOnline ? AbstractTransactionContext.cvmResultFor(cdcvmOutcome, profile.hostUmdConfig) : UmdMode.RANDOM;
        BinaryNumber ac;
        try {
            ac = context.cryptogramGenerator.generate(crypto, cdolData, mode);
        } catch (CryptogramGenerationException e) {
            throw new MChipContactlessTransactionErrorException(FailureReason.PROCESSING_ERROR);
        }

        // The issuer application data carries the CVR after key index and cryptogram version.
        byte[] cvrBytes = cvr.value.bytes;
        System.arraycopy(cvrBytes, 0, iad.bytes, 2, Math.min(cvrBytes.length, Math.max(0, iad.bytes.length - 2)));

        ResponseApdu response = new ResponseApdu();
        BinaryNumber atc = context.transactionRecord.applicationTransactionCounter.value;
        try {
            BinaryNumber template = new BinaryNumber(0);
            template.append(new TlvObject(CID_TAG, new BinaryNumber(goesOnline ? CID_ARQC : CID_AAC)).getBytes());
            template.append(new TlvObject(ApplicationTransactionCounter.ATC_TAG, atc).getBytes());
            template.append(new TlvObject(AC_TAG, ac).getBytes());
            template.append(new TlvObject(IAD_TAG, iad).getBytes());
            response.setTlv(new TlvObject(TEMPLATE_TAG, template), 0);
        } catch (Exception e) {
            throw new MChipContactlessTransactionErrorException(FailureReason.PROCESSING_ERROR);
        }
        session.setState(ApduSession.SessionState.COMPLETED);

        AuthOutcome outcome;
        if (goesOnline) {
            outcome = AuthOutcome.AUTHORIZE_ONLINE;
            context.cdcvmState.clearContext();
            ContactlessContext.clear();
        } else if (decision == DeclineAction.TRY_AGAIN) {
            // The second tap must be the same transaction.
            outcome = AuthOutcome.WALLET_ACTION_REQUIRED;
            rememberTap(context, locality);
        } else if (requested == CID_AAC) {
            outcome = AuthOutcome.DECLINE_BY_TERMINAL;
        } else {
            outcome = AuthOutcome.DECLINE_BY_CARD;
        }
        BinaryNumber transactionId = context.transactionIdGenerator.generate(crypto,
                BinaryNumber.of(context.profileHolder.cardProfile.pan), atc, ac);
        context.services.onTransactionProcessingFinished(
                new ContactlessLog(outcome, terminalInformation, transactionInformation, transactionId));
        return response;
    }

    /**
     * The card's CDOL1 (8C) as its records carry it, entry by entry; DEFAULT_CDOL when no record
     * has one.
     */
    static List<DolEntry> cdol1Of(ProfileConfig profile) {
        for (ProfileRecord record : profile.records.values()) {
            TlvObject cdol1 = record.tlvs == null ? null : record.tlvs.get(CDOL1_TAG);
            if (cdol1 == null) {
                continue;
            }
            return dolEntries(cdol1.getValue().bytes);
        }
        return DEFAULT_CDOL;
    }

    /** A data object list's entries (CDOL1, PDOL): a tag of one or more bytes, then one length byte. */
    static List<DolEntry> dolEntries(byte[] dol) {
        ArrayList<DolEntry> entries = new ArrayList<>();
        int i = 0;
        while (i < dol.length) {
            int start = i;
            // A first byte ending in 1F has more tag bytes, each but the last with bit 8 set.
            if ((dol[i++] & 0x1F) == 0x1F) {
                while (i < dol.length && (dol[i++] & 0x80) != 0) {
                    // further tag bytes
                }
            }
            if (i >= dol.length) {
                break;
            }
            entries.add(new DolEntry(Arrays.copyOfRange(dol, start, i), dol[i++]));
        }
        return entries;
    }

    /** Only consent or CD-CVM is missing: the wallet can get them and the card be tapped again. */
    private static boolean onlyWalletActionsMissing(ArrayList<AuthFailureReason> reasons) {
        for (AuthFailureReason reason : reasons) {
            if (reason != AuthFailureReason.MISSING_CONSENT && reason != AuthFailureReason.MISSING_CDCVM) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the CDOL (or PDOL) related data by the list's entries and keeps the terminal data
     * elements it carries; data of another length than the list asks for is refused.
     */
    static void keepTerminalData(ContactlessContext context, List<DolEntry> cdol, byte[] data)
            throws MChipContactlessTransactionIncidentException {
        int total = 0;
        for (DolEntry entry : cdol) {
            total += entry.length & 0xFF;
        }
        if (data.length != total) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
        }
        int offset = 0;
        for (DolEntry entry : cdol) {
            int length = entry.length & 0xFF;
            BinaryNumber tag = BinaryNumber.of(entry.tag);
            BinaryNumber value = BinaryNumber.of(Arrays.copyOfRange(data, offset, offset + length));
            offset += length;
            TlvElement<?> element = null;
            if (tag.equals(new ShortCharTag().getTag())) {
                element = new ShortCharTag();
            } else {
                for (ElementFactory<?> factory : ELEMENTS) {
                    TlvElement<?> candidate = factory.create();
                    if (tag.equals(candidate.getTag())) {
                        element = candidate;
                        break;
                    }
                }
            }
            if (element == null) {
                continue;
            }
            try {
                element.setRaw(value);
            } catch (Exception e) {
                throw new MChipContactlessTransactionIncidentException(FailureReason.MISSING_TERMINAL_DATA_ELEMENT);
            }
            context.tlvStore.put(element);
        }
    }

    /** Keeps amount, currency and AID of this tap for the second one. */
    private static void rememberTap(ContactlessContext context, ContactlessLocality locality) {
        try {
            ContactlessContext.setPreviousTapContext(new PreviousTapContext(
                    context.tlvStore.get(AmountAuthorized.class), context.tlvStore.get(CurrencyCode.class),
                    locality.alternateSelected));
        } catch (Exception e) {
            ContactlessContext.clear();
        }
    }
}
