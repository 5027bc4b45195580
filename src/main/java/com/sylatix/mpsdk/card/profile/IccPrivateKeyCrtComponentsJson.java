package com.sylatix.mpsdk.card.profile;

import flexjson.JSON;

/**
 * The CRT components of the card's ICC private key as sent by the server, each encrypted under the
 * ICC KEK (hex values).
 */
public class IccPrivateKeyCrtComponentsJson {

    @JSON(name = "u")
    public String u;

    @JSON(name = "p")
    public String p;

    @JSON(name = "q")
    public String q;

    @JSON(name = "dp")
    public String dp;

    @JSON(name = "dq")
    public String dq;

    public IccPrivateKeyCrtComponentsJson() {
    }
}
