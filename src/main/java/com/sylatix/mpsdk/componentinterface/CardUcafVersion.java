package com.sylatix.mpsdk.componentinterface;

/**
 * UCAF version of a card's remote payment cryptogram.
 */
public enum CardUcafVersion {
    V0, V0_PLUS
}
