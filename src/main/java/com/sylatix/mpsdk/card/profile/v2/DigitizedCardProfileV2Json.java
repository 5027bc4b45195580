package com.sylatix.mpsdk.card.profile.v2;

import com.sylatix.mpsdk.card.profile.DigitizedCardProfile;

import flexjson.JSON;

/**
 * A version 2 card profile as sent by the remote management server.
 */
public class DigitizedCardProfileV2Json extends DigitizedCardProfile {

    @JSON(name = "mchipCardProfile")
    public MChipCardProfileV2Json mchipCardProfile;

    @JSON(name = "walletRelatedData")
    public WalletRelatedDataV2Json walletRelatedData;

    public DigitizedCardProfileV2Json() {
    }
}
