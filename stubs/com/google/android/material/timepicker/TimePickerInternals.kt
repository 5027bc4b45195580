// Stand-in for MaterialTimePicker's private static p1 (R8 name; its body is private to Material and its one caller does not show it): nothing is done.
package com.google.android.material.timepicker

object TimePickerInternals {
    @JvmStatic
    fun p1(picker: MaterialTimePicker) {}
}
