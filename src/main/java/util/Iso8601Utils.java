package util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** Utilities for formatting Dates as ISO 8601 strings. */
public final class Iso8601Utils
{
    /** GMT timezone, as indicated by 'Z' on the end of the string. */
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /** Returns true if the string has the given char at the given index. */
    public static boolean charMatches(String s, int i, char c)
    {
        // The bounds check comes first, so an index at or past the end returns false instead of
        // throwing.
        return i < s.length() && s.charAt(i) == c;
    }

    /**
     * Formats {@code date} as an ISO 8601 string in GMT with millisecond precision.
     */
    public static String toIso8601(Date date)
    {
        // Fields are read in GMT with a Gregorian calendar and Locale.US, independent of the
        // device defaults. This is what makes the trailing 'Z' correct.
        Calendar calendar = new GregorianCalendar(GMT_ZONE, Locale.US);

        calendar.setTime(date);

        // 24 is the exact length for a four-digit year, as in "2020-01-05T09:03:07.004Z".
        StringBuilder result = new StringBuilder(24);

        appendPadded(result, calendar.get(Calendar.YEAR), 4);
        result.append('-');
        // Calendar.MONTH is zero-based, so January (0) is written as "01".
        appendPadded(result, calendar.get(Calendar.MONTH) + 1, 2);
        result.append('-');
        appendPadded(result, calendar.get(Calendar.DAY_OF_MONTH), 2);
        result.append('T');
        appendPadded(result, calendar.get(Calendar.HOUR_OF_DAY), 2);
        result.append(':');
        appendPadded(result, calendar.get(Calendar.MINUTE), 2);
        result.append(':');
        appendPadded(result, calendar.get(Calendar.SECOND), 2);
        result.append('.');
        appendPadded(result, calendar.get(Calendar.MILLISECOND), 3);
        result.append('Z');

        return result.toString();
    }

    /** 2 -> "02" */
    public static void appendPadded(StringBuilder sb, int number, int numDigits)
    {
        String num = Integer.toString(number);

        // Pads but never truncates. For example, 7 with 3 digits gives "007", while 12345 with 4
        // digits stays "12345".
        for(int i = numDigits - num.length();i > 0;i--) sb.append('0');

        sb.append(num);
    }

    /** Parses the decimal digits of {@code s} from {@code start} (inclusive) to {@code end} (exclusive). */
    public static int parseDigits(int start, int end, String s)
    throws NumberFormatException
    {
        // An empty range (start == end) passes this check and returns 0.
        if( start < 0 || end > s.length() || start > end ) throw new NumberFormatException(s);

        int value = 0;

        for(int i = start;i < end;i++)
        {
            // Character.digit accepts any Unicode decimal digit, not only ASCII '0'-'9'.
            int digit = Character.digit(s.charAt(i), 10);

            if( digit < 0 ) throw new NumberFormatException("Invalid number: " + s.substring(start, end));

            // The value is built as a negative and negated on return. For example, "042" gives
            // -42, then 42.
            value = value * 10 - digit;
        }

        return -value;
    }
}
