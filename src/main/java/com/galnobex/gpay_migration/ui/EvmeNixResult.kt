/*
 * Defines the three outcomes the migration screen returns, each a Parcelable singleton so it can
 * travel in an Intent extra. The CREATOR that Android picks from the parceled class decides which
 * object comes back, so identity is kept and the int written is never inspected.
 */
package com.galnobex.gpay_migration.ui

import android.os.Parcel
import android.os.Parcelable

sealed interface EvmeNixResult : Parcelable {

    object CreatePaymentCard : EvmeNixResult {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatePaymentCard> {

            override fun newArray(size: Int): Array<CreatePaymentCard?> {
                return arrayOfNulls(size)
            }

            // Reads the one int that writeToParcel wrote so the parcel stays in step, then ignores
            // its value and returns the singleton.
            override fun createFromParcel(parcel: Parcel): CreatePaymentCard {
                return parcel.readInt().let {
                    CreatePaymentCard
                }
            }

        }

        override fun describeContents() = 0

        /**
         * Must write exactly what createFromParcel reads: one int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }

    object AddCardToGPay : EvmeNixResult {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddCardToGPay> {

            override fun newArray(size: Int): Array<AddCardToGPay?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): AddCardToGPay {
                return parcel.readInt().let {
                    AddCardToGPay
                }
            }

        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }

    object Canceled : EvmeNixResult {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Canceled> {

            override fun newArray(size: Int): Array<Canceled?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Canceled {
                return parcel.readInt().let {
                    Canceled
                }
            }

        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }

}
