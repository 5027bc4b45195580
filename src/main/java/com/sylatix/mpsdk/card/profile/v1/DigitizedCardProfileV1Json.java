package com.sylatix.mpsdk.card.profile.v1;

import com.sylatix.mpsdk.card.profile.DigitizedCardProfile;

import flexjson.JSON;

/**
 * A version 1 card profile as sent by the remote management server.
 */
public class DigitizedCardProfileV1Json extends DigitizedCardProfile {

    @JSON(name = "digitizedCardId")
    public String digitizedCardId;

    @JSON(name = "mppLiteModule")
    public MppLiteModuleV1Json mppLiteModule;

    @JSON(name = "businessLogicModule")
    public BusinessLogicModuleV1Json businessLogicModule;

    public DigitizedCardProfileV1Json() {
    }
}
