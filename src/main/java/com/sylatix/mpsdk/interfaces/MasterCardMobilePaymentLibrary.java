package com.sylatix.mpsdk.interfaces;

/** The payment library once set up for the application: hands out the SDK's initializer. */
public interface MasterCardMobilePaymentLibrary {
    McbpInitializer getMcbpInitializer();
}
