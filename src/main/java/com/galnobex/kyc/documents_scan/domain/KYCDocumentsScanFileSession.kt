/*
 * Wraps an insertion-ordered map from string keys to KYCVideoDocument and parcels it by hand.
 * writeToParcel writes the entry count, then each key followed by that document's fields.
 * FileSessionCreator reads them back in the same order, so entry order survives the round trip.
 * Field order on the two sides must stay in step.
 */
package com.galnobex.kyc.documents_scan.domain

import android.os.Parcel
import android.os.Parcelable

data class KYCDocumentsScanFileSession(val idDocumentFileMap: LinkedHashMap<String, KYCVideoDocument>) :
    Parcelable {

    class FileSessionCreator : Parcelable.Creator<KYCDocumentsScanFileSession> {
        override fun createFromParcel(source: Parcel): KYCDocumentsScanFileSession {
            val size = source.readInt()
            // Presized to the count read first; zero gives an empty map.
            val idDocumentFileMap = LinkedHashMap<String, KYCVideoDocument>(size)
            for (index in 0 until size) {
                val key = source.readString() as String
                // The document's fields are read inline with its creator, so no class tag is
                // expected here.
                val value =  KYCVideoDocument.CREATOR.createFromParcel(source)
                idDocumentFileMap[key] = value
            }
            return KYCDocumentsScanFileSession(idDocumentFileMap)
        }

        override fun newArray(size: Int): Array<KYCDocumentsScanFileSession?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idDocumentFileMap.size)
        for((key, value ) in idDocumentFileMap) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCDocumentsScanFileSession> = FileSessionCreator()
    }
}
