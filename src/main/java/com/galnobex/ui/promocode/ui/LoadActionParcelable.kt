/*
 * Flattens a LoadAction into an Android Parcel and rebuilds it, so that it can travel inside an
 * Intent or Bundle as a Parcelable. Each instance wraps one LoadAction. CREATOR and writeToParcel
 * start a fresh PlaceholderList, while the static read and write take one passed in, so an
 * enclosing object can share it. read must consume fields in exactly the order write produces
 * them: index, enum name, amount flag with optional Money, then the done flag.
 */
package com.galnobex.ui.promocode.ui

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.galnobex.domain.money.`Money$$Parcelable`
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList
import promocode2.WalletFilter

open class `LoadAction$$Parcelable` : Parcelable, ParcelHolder<LoadAction> {

    private val loadAction: LoadAction

    constructor(loadAction: LoadAction) {
        this.loadAction = loadAction
    }

    override fun getParcel(): LoadAction {
        return loadAction
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `LoadAction$$Parcelable`.write(loadAction, parcel, flags, PlaceholderList())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`LoadAction$$Parcelable`> = object : Parcelable.Creator<`LoadAction$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `LoadAction$$Parcelable` {
                return `LoadAction$$Parcelable`(`LoadAction$$Parcelable`.read(parcel, PlaceholderList()))
            }

            override fun newArray(size: Int): kotlin.Array<`LoadAction$$Parcelable`?> {
                return arrayOfNulls<`LoadAction$$Parcelable`?>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, output: PlaceholderList): LoadAction {
            // The first int is the list index that write assigned. An index already present in
            // output means this instance was met earlier in the same parcel.
            val __parcelable_placeholder: Int = parcel.readInt()
            if (output.hasIndex(__parcelable_placeholder)) {
                if (output.isPlaceholder(__parcelable_placeholder)) {
                    // A slot that still holds a placeholder belongs to an object that is still
                    // being built further up this same read, so it cannot be returned.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return output[__parcelable_placeholder] as LoadAction
            }

            val __holder_index: Int = output.addPlaceholder()
            val code: WalletFilter?
            val codeName: String? = parcel.readString()
            if (codeName == null) {
                code = null

            } else {
                code = WalletFilter.valueOf(codeName)

            }
            // Any negative flag means no amount. Since write emits 1 or -1, an action with a null
            // amount and done true comes out as index, name, -1, 1.
            val amount: Money? = if (parcel.readInt() < 0) null else `Money$$Parcelable`.read(parcel, output)
            val done: Boolean
            done = parcel.readInt() == 1
            // code is non-null in LoadAction, so a null name read here ends in a
            // NullPointerException.
            val loadAction = LoadAction(code!!, amount, done)
            output[__holder_index] = loadAction
            output[__parcelable_placeholder] = loadAction
            return loadAction
        }

        @JvmStatic
        fun write(loadAction: LoadAction, parcel: Parcel, flags: Int, output: PlaceholderList) {

            val __parcelable_placeholder: Int = output.indexOf(loadAction)
            if (__parcelable_placeholder != -1) {
                parcel.writeInt(__parcelable_placeholder)
            } else {
                parcel.writeInt(output.add(loadAction))

                val loadActionCode: WalletFilter? = loadAction.code
                parcel.writeString(loadActionCode?.name)
                val loadActionAmount: Money? = loadAction.amount
                loadActionAmount?.let { parcel.writeInt(1); `Money$$Parcelable`.write(it, parcel, flags, output) } ?: parcel.writeInt(-1)
                val loadActionDone: Boolean? = loadAction.done
                parcel.writeInt(if (loadActionDone!!) 1 else 0)
            }
        }
    }
}
