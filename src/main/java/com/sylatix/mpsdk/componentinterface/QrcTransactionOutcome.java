package com.sylatix.mpsdk.componentinterface;


public interface QrcTransactionOutcome {
    QrcOutput getQrcOutputData();
    byte[] getQrcBuffer();
    byte[] getTransactionId();
    Result getResult();
}
