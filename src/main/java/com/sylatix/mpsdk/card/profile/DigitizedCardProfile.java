package com.sylatix.mpsdk.card.profile;

import com.sylatix.mpsdk.componentinterface.ProfileVersion;

import flexjson.JSON;

/**
 * A card profile as sent by the remote management server, in one of its versions.
 */
public abstract class DigitizedCardProfile {

    @JSON(name = "version")
    public String version;

    public ProfileVersion getProfileVersion() {
        return version != null && version.trim().equalsIgnoreCase(ProfileVersion.V2.toString())
                ? ProfileVersion.V2 : ProfileVersion.V1;
    }
}
