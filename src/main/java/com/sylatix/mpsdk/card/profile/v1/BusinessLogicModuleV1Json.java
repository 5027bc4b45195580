package com.sylatix.mpsdk.card.profile.v1;


import flexjson.JSON;

/**
 * The business logic module of a version 1 card profile.
 */
public class BusinessLogicModuleV1Json {

    @JSON(name = "cvmResetTimeout")
    public int cvmResetTimeout;

    @JSON(name = "dualTapResetTimeout")
    public int dualTapResetTimeout;

    public BusinessLogicModuleV1Json() {
    }
}
