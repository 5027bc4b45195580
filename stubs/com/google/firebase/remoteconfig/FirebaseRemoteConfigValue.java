// Stand-in for Firebase Remote Config's value (not served): "" when the key has no value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    /** The value as a number: 0 when there is none; text that is no number throws, as in Remote Config. */
    default long asLong() {
        String value = asString().trim();
        if (value.isEmpty()) return 0L;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
