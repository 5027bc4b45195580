/*
 * Returns one fixed message per type code through Function0, so the text is produced only when
 * invoke runs.
 */
package app.moengage.messages;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import app.moengage.core.DatabaseHelper;
import kotlin.jvm.functions.Function0;

public final class DbUpgradeMessageProvider implements Function0 {

  public final int type;

  /**
   * The code is not range-checked; any value other than 0 to 4 is handled by the default branch.
   */
  public DbUpgradeMessageProvider(int i) {
    this.type = i;
  }

  @Override
  public final Object invoke() {
    // Cases 0 to 3 return literal text and case 4 delegates to DatePickerFragment.C1. Every other
    // value, for example 5 or -1, reaches TimePickerFragment.p1.
    switch (type) {
      case 0:
        return " getDataPointJson()";
      case 1:
        int i = DatabaseHelper.state;
        return "Core_MoEDatabaseHelper onUpgrade() Updating DB";
      case 2:
        i = DatabaseHelper.state;
        return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 14";
      case 3:
        i = DatabaseHelper.state;
        return "Core_MoEDatabaseHelper isTableExists(): ";
      case 4:
        return DatePickerFragment.C1();
      default:
        return TimePickerFragment.p1();
    }
  }
}
