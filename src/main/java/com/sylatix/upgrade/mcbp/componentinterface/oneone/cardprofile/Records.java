/*
 * One record, made of a record number byte, an Sfi byte and the raw value bytes.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface Records {

    byte getRecordNumber();
    byte[] getRecordValue();
    byte getSfi();
}
