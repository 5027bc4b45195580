/*
 * Validates email input: it must be non-empty and at most 40 characters counted before trimming,
 * and the trimmed text must match the platform email pattern. Also holds a fixed base date of 1
 * January 1900.
 */
package app.settings2;

import android.text.TextUtils;
import android.util.Patterns;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class InputValidator {

    public static final LocalDate BASE_DATE = LocalDate.parse("01/01/1900", DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    public static boolean isValidEmail(CharSequence data) {
        return !TextUtils.isEmpty(data) && data.length() <= 40 && Patterns.EMAIL_ADDRESS.matcher(data.toString().trim()).matches();
    }
}
