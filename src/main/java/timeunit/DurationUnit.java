/*
 * Calendar-style duration units ordered from smallest to largest, minutes through months.
 */
package timeunit;

public enum DurationUnit
{
  MINUTES,
  HOURS,
  DAYS,
  WEEKS,
  MONTHS;
  
  private DurationUnit() {}
}
