package com.sylatix.mchipengine.apduprocessing.commands;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

/** READ RECORD: P1 is the record number, the top five bits of P2 the short file identifier. */
public class ReadRecordCommandApdu extends CommandApdu {
    public ReadRecordCommandApdu(byte[] value) throws MChipContactlessTransactionIncidentException {
        super(value);
    }

    public byte getRecordNumber() {
        return getP1();
    }

    public byte getSfiNumber() {
        return (byte) ((getP2() & 0xFF) >>> 3);
    }

    @Override
    public void parse() {
    }
}
