package com.sylatix.mpsdk.implementation;

import records.RecordData;

import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

/**
 * Implementation of RecordData.
 */
public final class RecordsAdapter implements RecordData {
    /**
     * Records.
     */
    public final Records records;

    /**
     * Records adapter.
     * @param pRecords records
     */
    public RecordsAdapter(final Records pRecords) {
        this.records = pRecords;
    }

    @Override
    public byte getRecordNumber() {
        return records.getRecordNumber();
    }

    @Override
    public byte[] getRecordValue() {
        return records.getRecordValue();
    }

    @Override
    public byte getSfi() {
        // The SFI bytes are read as hex into an int, cast to a byte, taken as unsigned and shifted
        // right by three. For example, 0x0C gives 12 and then 1. A value of 0x80 or more stays
        // positive.
        return (byte) (((byte) Integer.parseInt(ByteArray.of(records.getSfi()).toHexString(), 16) & 0xFF) >> 3);
    }
}
