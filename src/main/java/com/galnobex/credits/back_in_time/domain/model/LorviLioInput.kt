/*
 * Transaction details plus an optional terms acceptance, passed between Android components as a
 * Parcel. Both parcel methods keep the same field order.
 */
package com.galnobex.credits.back_in_time.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money

data class LorviLioInput(
    val transactionId: String,
    val transactionAmount: Money,
    val acceptedTermsAndConditions: Boolean?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(transactionId)
            writeSerializable(transactionAmount)

            // The nullable Boolean is encoded as a presence flag, then a value: null writes 0,
            // false writes 1,0 and true writes 1,1.
            if (acceptedTermsAndConditions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (acceptedTermsAndConditions) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LorviLioInput> {
        /**
         * The third argument reads the presence flag first and reads the value only when the flag
         * is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = LorviLioInput(
            parcel.readString()!!,
            parcel.readSerializable() as Money,
            if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
        )

        override fun newArray(size: Int) = arrayOfNulls<LorviLioInput>(size)
    }
}
