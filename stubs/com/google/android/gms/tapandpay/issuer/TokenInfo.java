// Stand-in for Google Pay's TokenInfo (not served): one token the wallet holds.
package com.google.android.gms.tapandpay.issuer;

/**
 * Holds one wallet token's issuer id, last four card digits, network, service provider, state and
 * default flag, all fixed by the constructor.
 */
public class TokenInfo {
    private final String issuerTokenId;
    private final String fpanLastFour;
    private final int network;
    private final int tokenServiceProvider;
    private final int tokenState;
    private final boolean isDefaultToken;

    public TokenInfo(String issuerTokenId, String fpanLastFour, int network, int tokenServiceProvider, int tokenState, boolean isDefaultToken) {
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.network = network;
        this.tokenServiceProvider = tokenServiceProvider;
        this.tokenState = tokenState;
        this.isDefaultToken = isDefaultToken;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isDefaultToken() {
        return isDefaultToken;
    }
}
