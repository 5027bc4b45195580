package com.sylatix.mpsdk.componentinterface.database.state;

/**
 * State of a card in the SDK's database.
 */
public enum CardState {
    ACTIVATED, NOT_ACTIVATED, SUSPENDED, UNKNOWN
}
