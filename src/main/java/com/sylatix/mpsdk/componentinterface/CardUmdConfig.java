package com.sylatix.mpsdk.componentinterface;

/**
 * When the host computes a valid UMD cryptogram.
 */
public enum CardUmdConfig {
    ALWAYS_GENERATE_RANDOM_UMD, ALWAYS_GENERATE_VALID_UMD, GENERATE_VALID_UMD_ON_CDCVM
}
