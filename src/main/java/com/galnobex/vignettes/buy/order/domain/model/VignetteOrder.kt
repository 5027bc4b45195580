/*
 * Wraps one VignetteOrderDetails as a Parcelable and hands both writing and reading to it, so the
 * parcel holds exactly the details' own layout with nothing added around it.
 */
package com.galnobex.vignettes.buy.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VignetteOrder(
    val order: VignetteOrderDetails
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    order.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<VignetteOrder> {
    override fun createFromParcel(parcel: Parcel) =
        VignetteOrder(VignetteOrderDetails.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<VignetteOrder?> = arrayOfNulls(size)
  }
}
