package com.sylatix.mpsdk.implementation;

/**
 * Empty marker interface.
 */
public interface CryptoMarker {
}
