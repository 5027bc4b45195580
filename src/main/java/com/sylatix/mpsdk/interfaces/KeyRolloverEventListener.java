/*
 * Notifies when transactions are suspended and when they resume.
 */
package com.sylatix.mpsdk.interfaces;


public interface KeyRolloverEventListener {
    void onTransactionsSuspended();
    void onTransactionsResumed();
}
