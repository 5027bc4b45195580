/*
 * Builds a colon-separated local timestamp of day, month, year, hour, minute and second from the
 * current Calendar.
 */
package app.moengage.messages;

import java.util.Calendar;

public final class DateTimeUtils {

  /**
   * Calendar.MONTH is zero-based, so index 0 (January) maps to 1 and index 11 to 12.
   */
  public static final int[] MONTH_NUMBERS =
      new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

  /*
   *    format: day:month:year:hour:minute:second
   */
  public static String getFormattedTimestamp() {

    Calendar rightNow = Calendar.getInstance();

    int hour = rightNow.get(Calendar.HOUR_OF_DAY);
    int minute = rightNow.get(Calendar.MINUTE);
    int second = rightNow.get(Calendar.SECOND);

    // Fields are not zero-padded, so hour 9, minute 7, second 3 end in "9:7:3".
    return rightNow.get(Calendar.DATE)
        + ":"
        + MONTH_NUMBERS[rightNow.get(Calendar.MONTH)]
        + ":"
        + rightNow.get(Calendar.YEAR)
        + ":"
        + hour
        + ":"
        + minute
        + ":"
        + second;
  }
}
