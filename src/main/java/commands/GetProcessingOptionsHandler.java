package commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.emv.commands.CommandHandler;
import app.emv.locality.ContactlessLocality;
import app.transaction.context.ContactlessContext;
import ck.BinaryNumber;
import dol.DolEntry;
import dsrp.ProfileConfig;
import dsrp.ProfileData;
import dsrp.transaction.ApduSession;
import errors.FailureReason;

/**
 * GET PROCESSING OPTIONS (80 A8 00 00): the data is template 83 with the PDOL related data the
 * terminal built from the PDOL (9F38) in the selected application's FCI. The card keeps the
 * terminal data elements it carries and answers with that application's GPO response from the
 * profile (template 77: AIP 82 and AFL 94), which it records with the transaction's data; the
 * transaction is then initiated. Accepted only after a payment application was selected.
 */
public final class GetProcessingOptionsHandler extends CommandHandler {

    public static final BinaryNumber COMMAND_TEMPLATE_TAG = new BinaryNumber("83");
    public static final BinaryNumber PDOL_TAG = new BinaryNumber("9F38");

    static {
        b_2.i((byte) 0xA8, GetProcessingOptionsHandler.class);
    }

    public GetProcessingOptionsHandler() {
        setIns((byte) 0x80);
        p1Values = new ArrayList<>();
        p1Values.add((byte) 0);
        setP2((byte) 0);
        finishInit();
        activeStates = new ArrayList<>();
        activeStates.add(ApduSession.SessionState.SELECTED);
    }

    @Override
    public CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException {
        return new DataCommandApdu(bytes);
    }

    @Override
    public ResponseApdu processCommand() throws MChipContactlessTransactionIncidentException {
        ContactlessContext context = (ContactlessContext) holder.getGuard();
        ProfileConfig profile = context.profileHolder.configFlags;
        ProfileData aidProfile = ((ContactlessLocality) context.emvContext).alternateSelected
                && profile.alternateProfile != null ? profile.alternateProfile : profile.defaultProfile;

        TlvObject template;
        try {
            template = TlvObject.parseBytes(command.getDataC());
        } catch (Exception e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
        }
        if (!template.getTag().equals(COMMAND_TEMPLATE_TAG)) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        GenerateAcHandler.keepTerminalData(context, pdolOf(aidProfile), template.getValue().bytes);
        ((ApduSession) holder.getState()).setState(ApduSession.SessionState.INITIATED);

        ResponseApdu response = new ResponseApdu();
        try {
            // The AIP and AFL are the card's data of this transaction (the AIP goes into the cryptogram).
            for (TlvObject tlv : TlvObject.parseMultipleTlvsFromBytes(
                    TlvObject.parseBytes(aidProfile.gpoResponse.bytes).getValue(), 0).values()) {
                context.transactionRecord.add(tlv);
            }
            // setData appends the status word to the object it is given
            response.setData(BinaryNumber.copyOf(aidProfile.gpoResponse));
        } catch (Exception e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        }
        logger.d("GPO response %s", aidProfile.gpoResponse.toHexString());
        return response;
    }

    /** The PDOL in the application's FCI (6F, then its A5); none when the FCI asks for no data. */
    static List<DolEntry> pdolOf(ProfileData aidProfile) {
        try {
            TlvObject fci = TlvObject.parseBytes(aidProfile.aidList.fciFile.bytes);
            TlvObject proprietary = TlvObject.parseMultipleTlvsFromBytes(fci.getValue(), 0).get(new BinaryNumber("A5"));
            LinkedHashMap<BinaryNumber, TlvObject> tlvs = TlvObject.parseMultipleTlvsFromBytes(proprietary.getValue(), 0);
            if (tlvs.containsKey(PDOL_TAG)) {
                return GenerateAcHandler.dolEntries(tlvs.get(PDOL_TAG).getValue().bytes);
            }
        } catch (Exception e) {
            // an FCI without a proprietary template asks for no data
        }
        return new ArrayList<>();
    }
}
