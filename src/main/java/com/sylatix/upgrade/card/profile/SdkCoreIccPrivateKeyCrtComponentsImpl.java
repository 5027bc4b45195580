/*
 * Keeps the five byte arrays of an IccPrivateKeyCrtComponents in a serializable object, taking
 * each array as the source's getter returns it, with no copy made here.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.IccPrivateKeyCrtComponents;

import java.io.Serializable;

/** Serializable copy of a IccPrivateKeyCrtComponents, as the upgrade stores the separate-module profile. */
public final class SdkCoreIccPrivateKeyCrtComponentsImpl implements IccPrivateKeyCrtComponents, Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] mDp;
    private final byte[] mDq;
    private final byte[] mP;
    private final byte[] mQ;
    private final byte[] mU;

    /**
     * Each source getter is called once, and a null array stays null. The getters return the
     * stored arrays themselves, so changes made through them show in the stored profile.
     */
    public SdkCoreIccPrivateKeyCrtComponentsImpl(IccPrivateKeyCrtComponents source) {
        mDp = source.getDp();
        mDq = source.getDq();
        mP = source.getP();
        mQ = source.getQ();
        mU = source.getU();
    }

    @Override
    public byte[] getDp() {
        return mDp;
    }

    @Override
    public byte[] getDq() {
        return mDq;
    }

    @Override
    public byte[] getP() {
        return mP;
    }

    @Override
    public byte[] getQ() {
        return mQ;
    }

    @Override
    public byte[] getU() {
        return mU;
    }
}
