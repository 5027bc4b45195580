package com.sylatix.mpsdk.componentinterface;

/**
 * Version of a card profile.
 */
public enum ProfileVersion {
    V1, V2
}
