/*
 * Represents a legal document's type, URL and acceptance flag, and converts it to a JSONObject or
 * to and from an Android Parcel. The parcel constructor must read the fields in the same order
 * that writeToParcel writes them: the type's enum name, then the URL, then a byte of 1 or 0 for
 * accepted. Changing either side alone would shift every later field.
 */
package com.galnobex.network_2.response

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

data class LegalDocument(val type: LegalDocumentType, val url: String, val accepted: Boolean) : BaseResponse(), Parcelable {
    /**
     * valueOf throws if the stored name matches no LegalDocumentType constant, and each !! throws
     * if a null string was read.
     */
    constructor(parcel: Parcel) : this(
        LegalDocumentType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()) {
    }

    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        json.put("type", type.name)
        json.put("url", url)
        json.put("accepted", accepted)
        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(url)
        parcel.writeByte(if (accepted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalDocument> {
        override fun createFromParcel(parcel: Parcel): LegalDocument {
            return LegalDocument(parcel)
        }

        override fun newArray(size: Int): Array<LegalDocument?> {
            return arrayOfNulls(size)
        }
    }
}
