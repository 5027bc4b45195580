/*
 * Parcels a list of document types by hand: writeToParcel writes the count and then each element
 * as a Parcelable, and CREATOR reads the count and that many elements back in the same order.
 */
package com.galnobex.kyc.documents_needed.ui

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

data class KycDocumentsNeededResult (
    val documentsNeeded: List<KYCVideoDocumentType>
): Parcelable {
    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The count goes first so the reader knows how many elements follow, so a list of 3 writes
        // 3 and then three entries.
        writeInt(documentsNeeded.size)
        documentsNeeded.forEach { documentNeeded ->
            writeParcelable(documentNeeded, flags)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KycDocumentsNeededResult> {
            @Suppress("RemoveRedundantQualifierName")
            override fun createFromParcel(parcel: Parcel): KycDocumentsNeededResult =
                parcel.run {
                    val documentsListSize = readInt()
                    
                    val documents = ArrayList<KYCVideoDocumentType>(documentsListSize)
                    repeat(documentsListSize) {
                        // Elements are unparceled with this class's class loader, in the order
                        // they were written.
                        documents.add(
                            readParcelable(
                                KycDocumentsNeededResult::class.java.classLoader
                            )
                        )
                    }
                    
                    KycDocumentsNeededResult(
                        documentsNeeded = documents
                    )
                }
            
            override fun newArray(size: Int): Array<KycDocumentsNeededResult?> =
                arrayOfNulls(size)
        }
    }
}
