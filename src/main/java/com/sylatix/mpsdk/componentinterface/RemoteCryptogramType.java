package com.sylatix.mpsdk.componentinterface;

/**
 * Form of a remote payment cryptogram.
 */
public enum RemoteCryptogramType {
    DE55, UCAF_V0, UCAF_V0_PLUS, UCAF_V3
}
