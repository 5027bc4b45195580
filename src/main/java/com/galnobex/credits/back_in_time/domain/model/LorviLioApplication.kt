package com.galnobex.credits.back_in_time.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LorviLioApplication(
    val creditLimit: CreditLimit,
    val credit: LorviLio,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nested objects carry no length or marker, so CreditLimit must be written and read
            // before LorviLio; swapping the order on either side misreads every field.
            creditLimit.writeToParcel(dest, flags)
            credit.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LorviLioApplication> {
        override fun createFromParcel(parcel: Parcel) = LorviLioApplication(
            CreditLimit.createFromParcel(parcel),
            LorviLio.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<LorviLioApplication>(size)
    }
}
