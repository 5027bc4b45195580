package com.sylatix.mpsdk.componentinterface;

/**
 * One record of a card profile, read by the terminal with READ RECORD.
 */
public interface Records {
    byte getRecordNumber();

    byte[] getRecordValue();

    /** The short file identifier byte as in the profile (SFI in its five high bits). */
    byte[] getSfi();
}
