/*
 * Keeps one record's number, SFI and value in a serializable object.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.Records;

import java.io.Serializable;

/** Serializable copy of a Records, as the upgrade stores the separate-module profile. */
public final class SdkCoreRecordsImpl implements Records, Serializable {

    private static final long serialVersionUID = 1L;

    private final byte mRecordNumber;
    private final byte[] mRecordValue;
    private final byte mSfi;

    /**
     * The two bytes are copied by value, and the value array is kept as returned. A null source
     * fails with NullPointerException, so record lists copied elsewhere need non-null entries.
     */
    public SdkCoreRecordsImpl(Records source) {
        mRecordNumber = source.getRecordNumber();
        mRecordValue = source.getRecordValue();
        mSfi = source.getSfi();
    }

    @Override
    public byte getRecordNumber() {
        return mRecordNumber;
    }

    @Override
    public byte[] getRecordValue() {
        return mRecordValue;
    }

    @Override
    public byte getSfi() {
        return mSfi;
    }
}
