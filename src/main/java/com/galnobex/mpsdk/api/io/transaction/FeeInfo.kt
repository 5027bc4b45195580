/*
 * Pairs a Period with a VignettePeriodType classifier and makes the pair Parcelable. The period's
 * fields are written inline rather than as a nested parcelable, so the creator must read them back
 * through Period.CREATOR before reading the classifier.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class FeeInfo(
    val period: Period,
    val classifier: VignettePeriodType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        period.writeToParcel(out, flags)
        // The enum goes in by its constant name, so a renamed constant makes parcels written
        // earlier unreadable.
        out.writeString(classifier.name)
    }

    class FeeInfoCreator : Parcelable.Creator<FeeInfo> {
        /**
         * Throws if the stored name is null or matches no VignettePeriodType constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            FeeInfo(Period.CREATOR.createFromParcel(parcel), VignettePeriodType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<FeeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeInfo> = FeeInfoCreator()
    }
}
