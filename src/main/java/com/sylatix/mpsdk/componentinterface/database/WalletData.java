/*
 * Versioned wallet bytes; distinct from componentinterface.WalletData of the same name.
 */
package com.sylatix.mpsdk.componentinterface.database;


public interface WalletData {
    byte[] getData();
    String getVersion();
}
