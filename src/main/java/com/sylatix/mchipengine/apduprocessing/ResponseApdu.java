/*
 * Holds a response body in a BinaryNumber. setData appends the success status word 90 00, while
 * the char constructor holds an error status word built by ErrorResponseFactory.
 */
package com.sylatix.mchipengine.apduprocessing;

import ck.BinaryNumber;
import emv.store.TransactionRecord;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.NullInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

public class ResponseApdu {
    /**
     * Stays null after the no-argument constructor until setData is called.
     */
    public BinaryNumber data;

    public ResponseApdu(char par1) {
        data = new BinaryNumber(par1);
    }

    public ResponseApdu() {
    }

    /**
     * Does nothing in this class, and subclasses can override it to react to a transaction record.
     */
    public void handleEvent(TransactionRecord record)
            throws MChipEngineException {
    }

    /**
     * The caller's BinaryNumber is kept and its bytes array is replaced by one that is two bytes
     * longer; e.g. a 3-byte body becomes 5 bytes ending in 90 00.
     */
    public final void setData(BinaryNumber data) throws NullInputException {
        if (data == null)
            throw new NullInputException("Null input: data");
        this.data = data;

        byte[] data1 = data.bytes;
        int index = data1.length;
        int newSize = data1.length + 2;
        byte[] newArray;

        if (newSize > data1.length) {
            newArray = new byte[newSize];
            System.arraycopy(data1, 0, newArray, 0, data1.length);
            data.bytes = newArray;
        }

        // Append status word 90 00
        data1 = data.bytes;
        data1[index] = (byte) 0x90;
        index++;
        data1[index] = (byte) 0x00;
    }

    public final void setTlv(TlvObject tlv, int par1) throws NullInputException {
        this.setData(BinaryNumber.of(tlv.getBytes()));
    }
}
