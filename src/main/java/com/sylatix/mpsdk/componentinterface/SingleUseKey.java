/*
 * One single-use key: its ATC, id and timestamp, the session keys for contactless and remote
 * payment in MD and UMD forms, a status setter and a wipe call.
 */
package com.sylatix.mpsdk.componentinterface;


public interface SingleUseKey {
    int getAtc();
    byte[] getHash();
    String getId();
    byte[] getIdn();
    byte[] getInfo();
    byte[] getSessionKeyContactlessMd();
    byte[] getSessionKeyContactlessUmd();
    byte[] getSessionKeyRemotePaymentMd();
    byte[] getSessionKeyRemotePaymentUmd();
    byte[] getSukContactlessUmd();
    byte[] getSukRemotePaymentUmd();
    String getTimestamp();
    void setStatus(int statusFromSession);
    void wipe();
}
