/*
 * Carries a cause and a message across a Parcel as a GPayWalletOperationError. writeToParcel
 * writes the cause as a Serializable and then the message, and CREATOR reads them back in that
 * same order.
 */
package com.galnobex.gpay

import android.os.Parcel
import android.os.Parcelable

data class NoActiveGPayWalletError(
    val cause: Throwable,
    val message: String,
) : GPayWalletOperationError, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoActiveGPayWalletError> = object : Parcelable.Creator<NoActiveGPayWalletError> {

            override fun createFromParcel(parcel: Parcel): NoActiveGPayWalletError {
                // A null message string read here fails the non-null assertion, so the message
                // must always have been written.
                return NoActiveGPayWalletError(
                    parcel.readSerializable() as Throwable,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<NoActiveGPayWalletError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(cause)
        dest.writeString(message)
    }
}
