package com.sylatix.mpsdk.implementation;

import android.app.Application;

import com.sylatix.mpsdk.interfaces.MasterCardMobilePaymentLibrary;

import app.payment2.MobilePaymentLibraryImpl;

/** Sets the payment library up for the application that is given first. */
public enum MasterCardMobilePaymentLibraryInitializer {
    INSTANCE;

    private Application mApplication;

    public MasterCardMobilePaymentLibraryInitializer forApplication(Application application) {
        mApplication = application;
        return this;
    }

    public MasterCardMobilePaymentLibrary initialize() {
        return new MobilePaymentLibraryImpl(mApplication);
    }
}
