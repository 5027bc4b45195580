/*
 * SELECT command whose file name is taken from the command data while the base class constructs
 * it, and cleared together with the raw bytes on wipe.
 */
package com.sylatix.mchipengine.apduprocessing.commands;

import ck.BinaryNumber;
import app.bytes.ByteWiper;

import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

public class SelectCommandApdu extends CommandApdu {
    public SelectCommandApdu(byte[] value) throws MChipContactlessTransactionIncidentException {
        super(value);
    }

    public BinaryNumber getFileName() {
        return this.mFileName;
    }

    @Override
    public void parse() {
        // This is called from the CommandApdu constructor; it works because mFileName has no
        // initializer that would reset it afterwards.
        this.mFileName = BinaryNumber.of(this.getDataC());
    }

    @Override
    public void wipe() {
        super.wipe();
        // The copied file name is a separate array, so it must be wiped in addition to the raw
        // command.
        ByteWiper.wipe(this.mFileName);
    }

    private BinaryNumber mFileName;
}
