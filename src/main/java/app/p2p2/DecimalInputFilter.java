/*
 * Blocks text input while the field's existing text is not a decimal with at most one fractional
 * digit.
 */
package app.p2p2;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    public final Pattern pattern = Pattern.compile("[0-9]+((\\.[0-9]{0,"
            + 1
            + "})?)|(\\.)?");

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        Matcher matcher = pattern.matcher(dest);
        // The pattern matches "", ".", "12", "12." or "12.5" but not "12.55"; returning "" drops
        // the incoming text, and null keeps it as typed.
        if (!matcher.matches()) return "";

        return null;
    }
}
