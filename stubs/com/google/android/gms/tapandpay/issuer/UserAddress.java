// Stand-in for Google Pay's UserAddress (not served): the cardholder address of a push request.
package com.google.android.gms.tapandpay.issuer;

/**
 * Holds four address fields set through Builder, whose build returns the same instance, not a
 * copy.
 */
public class UserAddress {
    public String address1, locality, countryCode, name;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final UserAddress address = new UserAddress();

        public Builder setAddress1(String value) {
            address.address1 = value;
            return this;
        }

        public Builder setLocality(String value) {
            address.locality = value;
            return this;
        }

        public Builder setCountryCode(String value) {
            address.countryCode = value;
            return this;
        }

        public Builder setName(String value) {
            address.name = value;
            return this;
        }

        public UserAddress build() {
            return address;
        }
    }
}
