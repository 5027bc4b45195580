package commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.NullInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import java.util.ArrayList;

import app.emv.commands.CommandHandler;
import app.transaction.context.ContactlessContext;
import ck.BinaryNumber;
import dsrp.transaction.ApduSession;
import errors.FailureReason;

/**
 * EXTERNAL AUTHENTICATE (00 82 00 00): the issuer authentication data (ARPC and response code,
 * 8 to 16 bytes) the terminal got for the card's ARQC. The card keeps no issuer key, so it does
 * not verify it: it records it as tag 91 with the transaction's data and answers 9000 without
 * data. Accepted only after GENERATE AC.
 */
public final class ExternalAuthenticateHandler extends CommandHandler {

    public static final BinaryNumber ISSUER_AUTHENTICATION_DATA_TAG = new BinaryNumber("91");

    static {
        b_2.i((byte) 0x82, ExternalAuthenticateHandler.class);
    }

    public ExternalAuthenticateHandler() {
        setIns((byte) 0);
        p1Values = new ArrayList<>();
        p1Values.add((byte) 0);
        setP2((byte) 0);
        extraValues = new ArrayList<>();
        for (int i = 8; i <= 16; i++) {
            extraValues.add((byte) i);
        }
        finishInit();
        activeStates = new ArrayList<>();
        activeStates.add(ApduSession.SessionState.COMPLETED);
    }

    @Override
    public CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException {
        return new DataCommandApdu(bytes);
    }

    @Override
    public ResponseApdu processCommand() throws MChipContactlessTransactionIncidentException {
        byte[] data = command.getDataC();
        // Lc promised more bytes than the command carries.
        if (data.length != (command.getLc() & 0xFF)) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
        }
        ContactlessContext context = (ContactlessContext) holder.getGuard();
        ResponseApdu response = new ResponseApdu();
        try {
            context.transactionRecord.add(new TlvObject(ISSUER_AUTHENTICATION_DATA_TAG, BinaryNumber.of(data)));
            response.setData(new BinaryNumber(0));
        } catch (NullInputException e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        } catch (Exception e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        }
        logger.d("Issuer authentication data %s recorded", BinaryNumber.of(data).toHexString());
        return response;
    }
}
