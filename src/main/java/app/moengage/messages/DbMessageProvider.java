/*
 * Returns one fixed log message per type code through Function0, so the text is built only when
 * invoke is called.
 */
package app.moengage.messages;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import app.moengage.core.DatabaseHelper;
import kotlin.jvm.functions.Function0;

public final class DbMessageProvider implements Function0 {

  /**
   * This is set once in the constructor, so each instance always takes the same switch branch.
   */
  public final int type;

  public DbMessageProvider(int i) {
    this.type = i;
  }

  @Override
  public final Object invoke() {
    // Cases 0 to 2 return literal text and case 3 delegates to DatePickerFragment.K1. Any other
    // value, including negatives, falls to TimePickerFragment.C1.
    switch (type) {
      case 0:
        return "Core_EventUtils getDataPointJson()";
      case 1:
        int i = DatabaseHelper.state;
        return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 15";
      case 2:
        i = DatabaseHelper.state;
        return "Core_MoEDatabaseHelper addMSGTagIfRequiredInbox()  updating inbox table";
      case 3:
        return DatePickerFragment.K1();
      default:
        return TimePickerFragment.C1();
    }
  }
}
