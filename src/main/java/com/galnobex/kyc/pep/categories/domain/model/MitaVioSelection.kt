/*
 * Lets a MitaVioType and an optional list of preselected category strings travel through an
 * Android Parcel: the type is written by name, then the list, and CREATOR reads both back in that
 * order.
 */
package com.galnobex.kyc.pep.categories.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.kyc.pep.categories.ui.MitaVioType

public data class MitaVioSelection(
    val mitaVioType: MitaVioType,
    val preselectedCategories: List<String>?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mitaVioType.name)
        out.writeStringList(preselectedCategories)
    }

    public companion object CREATOR : Parcelable.Creator<MitaVioSelection> {

        override fun createFromParcel(parcel: Parcel): MitaVioSelection {
            // valueOf throws for a stored name that no MitaVioType has.
            return MitaVioSelection(MitaVioType.valueOf(parcel.readString()!!), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<MitaVioSelection?> = arrayOfNulls(size)
    }

}
