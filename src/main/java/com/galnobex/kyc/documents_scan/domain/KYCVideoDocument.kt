/*
 * Describes one captured document by id, type and optional file, and parcels it as the id string,
 * then the type through writeParcelable, then the File as a Serializable, which may be null.
 * VideoDocumentCreator reads the three in that same order.
 */
package com.galnobex.kyc.documents_scan.domain

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class KYCVideoDocument(
    val id: String,
    val type: KYCVideoDocumentType,
    val file: File?,
) : Parcelable {

    class VideoDocumentCreator : Parcelable.Creator<KYCVideoDocument> {
        override fun createFromParcel(source: Parcel): KYCVideoDocument {
            return KYCVideoDocument(
                source.readString() as String,
                source.readParcelable<KYCVideoDocumentType>(KYCVideoDocument::class.java.classLoader) as KYCVideoDocumentType,
                source.readSerializable() as File?
            )
        }

        override fun newArray(size: Int): Array<KYCVideoDocument?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(type, flags)
        dest.writeSerializable(file)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCVideoDocument> = VideoDocumentCreator()
    }
}
