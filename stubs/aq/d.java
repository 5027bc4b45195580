// Stand-in for a library helper class under its shortened name; A hands on to java.util.Locale.
package aq;

import java.util.Locale;

public final class d {
    /** The Locale of a two-letter country code, e.g. for its display name. */
    public static Locale A(String country) {
        return new Locale("", country);
    }
}
