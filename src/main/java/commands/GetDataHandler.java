package commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.NullInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import java.util.LinkedHashMap;

import app.emv.commands.ActiveStateList;
import app.emv.commands.CommandHandler;
import app.transaction.context.ContactlessContext;
import ck.BinaryNumber;
import dsrp.ProfileConfig;
import dsrp.ProfileRecord;
import errors.FailureReason;

/**
 * GET DATA (80 CA): P1 P2 name the data object asked for. It is answered as a TLV from the data
 * the card holds for this transaction (ATC and the card's other objects so far), else from the
 * records of the card profile; an unknown object is not found (6A82).
 */
public final class GetDataHandler extends CommandHandler {

    static {
        b_2.i((byte) 0xCA, GetDataHandler.class);
    }

    public GetDataHandler() {
        setIns((byte) 0x80);
        hasRecord = false;
        activeStates = new ActiveStateList();
    }

    @Override
    public CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException {
        return new DataCommandApdu(bytes);
    }

    @Override
    public ResponseApdu processCommand() throws MChipContactlessTransactionIncidentException {
        // P1 0x00 asks for a one-byte tag (P2); any other P1 is the first byte of a two-byte tag.
        BinaryNumber tag = command.getP1() == 0
                ? new BinaryNumber(command.getP2())
                : new BinaryNumber(new byte[]{command.getP1(), command.getP2()}, 2);
        logger.d("GET DATA tag %s", tag.toHexString());

        ContactlessContext context = (ContactlessContext) holder.getGuard();
        TlvObject found = null;
        if (context.transactionRecord != null) {
            if (tag.equals(app.emv.model.ApplicationTransactionCounter.ATC_TAG)
                    && context.transactionRecord.applicationTransactionCounter != null) {
                try {
                    found = context.transactionRecord.applicationTransactionCounter.toTlv();
                } catch (Exception e) {
                    throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
                }
            } else {
                found = context.transactionRecord.tlvs.get(tag);
            }
        }
        ProfileConfig profile = context.profileHolder.configFlags;
        if (found == null && profile != null) {
            for (ProfileRecord record : profile.records.values()) {
                LinkedHashMap<BinaryNumber, TlvObject> tlvs = record.tlvs;
                if (tlvs != null && tlvs.containsKey(tag)) {
                    found = tlvs.get(tag);
                    break;
                }
            }
        }
        if (found == null) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.FILE_NOT_FOUND);
        }
        ResponseApdu response = new ResponseApdu();
        try {
            response.setTlv(found, 0);
        } catch (NullInputException e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        }
        return response;
    }
}
