/*
 * Exposes four byte arrays as getters: getNAtc, getPCvc3, getPUnAtc and getTrackData.
 */
package com.sylatix.mpsdk.componentinterface;


public interface TrackConstructionData {
    byte[] getNAtc();
    byte[] getPCvc3();
    byte[] getPUnAtc();
    byte[] getTrackData();
}
