/*
 * Writes a PayAction into an Android Parcel and reads it back, so it can be passed as a
 * Parcelable. Each wrapper holds one PayAction. writeToParcel and CREATOR begin with an empty
 * PlaceholderList, whereas the static read and write accept a shared one from a parent such as
 * RedemptionRequirements. The field order is fixed on both sides: index, PaymentMethodType name,
 * amount flag plus optional Money, and done as 1 or 0.
 */
package com.galnobex.ui.promocode.ui

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.galnobex.domain.money.`Money$$Parcelable`
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList
import promocode2.PaymentMethodType

open class `PayAction$$Parcelable` : Parcelable, ParcelHolder<PayAction> {

    private val payAction: PayAction

    constructor(payAction: PayAction) {
        this.payAction = payAction
    }

    override fun getParcel(): PayAction {
        return payAction
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `PayAction$$Parcelable`.write(payAction, parcel, flags, PlaceholderList())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`PayAction$$Parcelable`> = object : Parcelable.Creator<`PayAction$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `PayAction$$Parcelable` {
                return `PayAction$$Parcelable`(`PayAction$$Parcelable`.read(parcel, PlaceholderList()))
            }

            override fun newArray(size: Int): kotlin.Array<`PayAction$$Parcelable`?> {
                return arrayOfNulls<`PayAction$$Parcelable`?>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, output: PlaceholderList): PayAction {
            // Reads the index that write emitted. If output already knows it, the earlier instance
            // is reused instead of reading the fields again.
            val __parcelable_placeholder: Int = parcel.readInt()
            if (output.hasIndex(__parcelable_placeholder)) {
                if (output.isPlaceholder(__parcelable_placeholder)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return output[__parcelable_placeholder] as PayAction
            }

            // A placeholder is reserved before the nested Money read, so a reference back to this
            // PayAction during that read is caught by the check above.
            val __holder_index: Int = output.addPlaceholder()
            val code: PaymentMethodType?
            val codeName: String? = parcel.readString()
            if (codeName == null) {
                code = null

            } else {
                // valueOf throws IllegalArgumentException if the name matches no PaymentMethodType
                // constant.
                code = PaymentMethodType.valueOf(codeName)

            }
            val amount: Money? = if (parcel.readInt() < 0) null else `Money$$Parcelable`.read(parcel, output)
            val done: Boolean
            // Only 1 maps to true, and write never emits anything but 1 or 0.
            done = parcel.readInt() == 1
            val payAction = PayAction(code!!, amount, done)
            output[__holder_index] = payAction
            output[__parcelable_placeholder] = payAction
            return payAction
        }

        @JvmStatic
        fun write(payAction: PayAction, parcel: Parcel, flags: Int, output: PlaceholderList) {

            // An instance already added to output is written as its index alone, so the same
            // PayAction appearing twice in one parcel is stored in full only once.
            val __parcelable_placeholder: Int = output.indexOf(payAction)
            if (__parcelable_placeholder != -1) {
                parcel.writeInt(__parcelable_placeholder)
            } else {
                parcel.writeInt(output.add(payAction))

                val payActionCode: PaymentMethodType? = payAction.code
                parcel.writeString(payActionCode?.name)
                val payActionAmount: Money? = payAction.amount
                payActionAmount?.let { parcel.writeInt(1); `Money$$Parcelable`.write(it, parcel, flags, output) } ?: parcel.writeInt(-1)
                val payActionDone: Boolean? = payAction.done
                parcel.writeInt(if (payActionDone!!) 1 else 0)
            }
        }
    }
}
