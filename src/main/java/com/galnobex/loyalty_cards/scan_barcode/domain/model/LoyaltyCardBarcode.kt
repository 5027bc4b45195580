/*
 * Holds a scanned barcode's display value and an optional type, with Parcelable written by hand so
 * it can be passed in bundles. The type is written as a presence int followed by the enum name,
 * and CREATOR reads the fields back in the same order. Because of that, writeToParcel and
 * createFromParcel must always change together.
 */
package com.galnobex.loyalty_cards.scan_barcode.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.loyalty_cards.domain.model.BarcodeType

data class LoyaltyCardBarcode(
  val displayValue: String?,
  val barcodeType: BarcodeType?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
    writeString(displayValue)
    // For example, ("123", null) writes "123" then 0, while a typed barcode writes "123", 1 and
    // then the constant's name.
    when (barcodeType) {
      null -> writeInt(0)
      else -> {
        writeInt(1)
        writeString(barcodeType.name)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoyaltyCardBarcode> = object : Parcelable.Creator<LoyaltyCardBarcode> {
      override fun createFromParcel(parcel: Parcel): LoyaltyCardBarcode = LoyaltyCardBarcode(
        displayValue = parcel.readString(),
        barcodeType = when (parcel.readInt()) {
          0 -> null
          else -> BarcodeType.valueOf(parcel.readString()!!)
        },
      )

      override fun newArray(size: Int): Array<LoyaltyCardBarcode?> =
        arrayOfNulls(size)
    }
  }
}
