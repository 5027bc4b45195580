package commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

/**
 * A command whose data field (if any) is read as is, through getDataC(); GET DATA, EXTERNAL
 * AUTHENTICATE and GENERATE AC need no further parsing of their own.
 */
public final class DataCommandApdu extends CommandApdu {

    public DataCommandApdu(byte[] value) throws MChipContactlessTransactionIncidentException {
        super(value);
    }

    @Override
    public void parse() {
    }
}
