// Stands for the Huawei Ads install-referrer SDK's listener type (not served here, optional for Branch):
// the Branch SDK's Huawei store class names it, and the JVM needs the type to load that class when Branch
// registers an install. Without the SDK's client (InstallReferrerClient), Branch never asks Huawei's store.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
