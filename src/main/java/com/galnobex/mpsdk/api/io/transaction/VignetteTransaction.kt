/*
 * Adds a Vignette to WalletTransaction for parceling. The superclass fields are written and read
 * first and the Vignette after them, so both sides must keep this order.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.os.Parcel
import android.os.Parcelable

class VignetteTransaction : WalletTransaction {

    /**
     * Stays unset after the no-arg constructor, and reading it before it is assigned throws.
     */
    lateinit var vignette: Vignette

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel) {
        vignette = parcel.readParcelable<Parcelable>(Vignette::class.java.classLoader)!! as Vignette
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VignetteTransaction> {
            override fun createFromParcel(`in`: Parcel) = VignetteTransaction(`in`)
            override fun newArray(size: Int) = arrayOfNulls<VignetteTransaction?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(vignette, 0)
    }
}
