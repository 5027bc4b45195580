/*
 * Holds a vignette order's details and flattens them into a Parcel field by field;
 * createFromParcel rebuilds the object by reading the same sequence back. Enums travel by name,
 * while price and dates travel as Serializable objects.
 */
package com.galnobex.vignettes.buy.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import country.Country
import java.util.Date

data class VignetteOrderDetails(
    val vignetteId: String,
    val price: Money,
    val validFrom: Date,
    val validTo: Date,
    val vehicleLicensePlate: String,
    val countryCode: Country,
    val duration: VignetteDurationType,
    val durationCode: String,
    val vehicleType: VehicleType,
    val vehicleTypeCode: String,
    val vehicleCategory: String,
    val email: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(vignetteId)
    // Price and both dates go through Java serialization and are cast back to their types on read.
    dest.writeSerializable(price)
    dest.writeSerializable(validFrom)
    dest.writeSerializable(validTo)
    dest.writeString(vehicleLicensePlate)
    // Enums are stored by name; reading back resolves them with valueOf, which throws for an
    // unknown name.
    dest.writeString(countryCode.name)
    dest.writeString(duration.name)
    dest.writeString(durationCode)
    dest.writeString(vehicleType.name)
    dest.writeString(vehicleTypeCode)
    dest.writeString(vehicleCategory)
    dest.writeString(email)
  }

  companion object CREATOR : Parcelable.Creator<VignetteOrderDetails> {
    /**
     * Reads must follow writeToParcel's order exactly; each !! throws if a non-null string is
     * missing, while the last read keeps email nullable.
     */
    override fun createFromParcel(parcel: Parcel) =
        VignetteOrderDetails(parcel.readString()!!,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            Country.valueOf(parcel.readString()!!),
            VignetteDurationType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            VehicleType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!, parcel.readString())

    override fun newArray(size: Int): Array<VignetteOrderDetails?> = arrayOfNulls(size)
  }
}
