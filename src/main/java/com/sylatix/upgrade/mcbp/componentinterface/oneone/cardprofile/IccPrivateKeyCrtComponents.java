package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

/**
 * The CRT components of the ICC private key of a v1.1 profile, as raw bytes.
 */
public interface IccPrivateKeyCrtComponents {

    byte[] getDp();
    byte[] getDq();
    byte[] getP();
    byte[] getQ();
    byte[] getU();
}
