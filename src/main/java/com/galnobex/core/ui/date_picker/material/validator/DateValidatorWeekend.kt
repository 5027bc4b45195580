/*
 * Material date picker validator that accepts only dates falling on Friday, Saturday or Sunday in
 * UTC. It holds no state, so it writes nothing to a Parcel, and CREATOR just builds a new
 * instance.
 */
package com.galnobex.core.ui.date_picker.material.validator

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId

class DateValidatorWeekend : CalendarConstraints.DateValidator {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun isValid(timeInMillis: Long): Boolean {
        // The day is taken in UTC, not the device zone; e.g. 0 millis falls on a Thursday in UTC,
        // so it is rejected.
        return when (Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.of("UTC")).toLocalDate().dayOfWeek) {
            DayOfWeek.FRIDAY -> true
            DayOfWeek.SATURDAY -> true
            DayOfWeek.SUNDAY -> true
            else -> false
        }
    }

    class WeekendValidatorCreator : Parcelable.Creator<DateValidatorWeekend> {
        override fun createFromParcel(parcel: Parcel): DateValidatorWeekend {
            return DateValidatorWeekend()
        }

        override fun newArray(size: Int): Array<DateValidatorWeekend?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = WeekendValidatorCreator()
    }
}
