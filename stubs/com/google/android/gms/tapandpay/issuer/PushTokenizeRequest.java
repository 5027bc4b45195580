// Stand-in for Google Pay's PushTokenizeRequest (not served): what the issuer pushes to tokenize a card.
package com.google.android.gms.tapandpay.issuer;

/**
 * The Builder fills the public fields of a single request object, and build returns that same
 * object, so a setter called after build still changes the request already built.
 */
public class PushTokenizeRequest {
    public byte[] opaquePaymentCard;
    public int network, tokenServiceProvider;
    public String displayName, lastDigits;
    public UserAddress userAddress;

    public static class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setOpaquePaymentCard(byte[] value) {
            request.opaquePaymentCard = value;
            return this;
        }

        public Builder setNetwork(int value) {
            request.network = value;
            return this;
        }

        public Builder setTokenServiceProvider(int value) {
            request.tokenServiceProvider = value;
            return this;
        }

        public Builder setDisplayName(String value) {
            request.displayName = value;
            return this;
        }

        public Builder setLastDigits(String value) {
            request.lastDigits = value;
            return this;
        }

        public Builder setUserAddress(UserAddress value) {
            request.userAddress = value;
            return this;
        }

        public PushTokenizeRequest build() {
            return request;
        }
    }
}
