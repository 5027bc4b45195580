/*
 * Value holder that pairs a card ID with its raw profile bytes and two long state values, all set
 * once in the constructor.
 */
package com.sylatix.upgrade.models;

public class V105CardProfileData {

    private final byte[] mCardValue;
    private final long mPinState;
    private final long mProfileState;
    private final String mCardId;

    public V105CardProfileData(String pCardId, byte[] pCardValue, long pProfileState, long pPinState) {
        mCardId = pCardId;
        // The array is stored by reference, not copied, so later changes the caller makes to it
        // also show through getCardValue.
        mCardValue = pCardValue;
        mProfileState = pProfileState;
        mPinState = pPinState;
    }

    public String getCardId() {
        return mCardId;
    }

    public byte[] getCardValue() {
        return mCardValue;
    }

    public long getPinState() {
        return mPinState;
    }

    public long getProfileState() {
        return mProfileState;
    }
}
