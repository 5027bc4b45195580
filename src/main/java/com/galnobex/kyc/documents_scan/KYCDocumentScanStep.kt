/*
 * Defines the steps of a KYC document scan as a sealed, Parcelable type so a step can be put into
 * a Parcel and rebuilt later. TakeSelfie, ScanDocument and ScanID each write their fields in a
 * fixed order, and their CREATOR reads them back in exactly that order. ScanID adds a trailing
 * flag, and UploadingScreen is a field-less singleton that writes only a marker int. Any change to
 * a writeToParcel body must be mirrored in the matching createFromParcel, or later fields will be
 * read from the wrong position.
 */
package com.galnobex.kyc.documents_scan

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

/**
 * Being sealed, every implementation is declared here, and each one supplies its own CREATOR,
 * because Android looks that field up on the concrete class.
 */
sealed interface KYCDocumentScanStep:Parcelable{

    data class TakeSelfie(
        val documentId:String,
        val outputDir:String,
        val fileName:String,
        val documentNeeded: KYCVideoDocumentType
    ):KYCDocumentScanStep{
        companion object{
            @JvmField
            val CREATOR = object :Parcelable.Creator<TakeSelfie>{
                override fun createFromParcel(parcel: Parcel): TakeSelfie {
                    // Reads three strings and then the document type, matching writeToParcel; each
                    // !! throws NullPointerException if a null value was read.
                    return TakeSelfie(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(TakeSelfie::class.java.classLoader)!!)

                }

                override fun newArray(size: Int): Array<out TakeSelfie?> {
                    // Only sized storage is needed here, so the array starts filled with nulls.
                    return arrayOfNulls(size)
                }

            }
        }
       override fun describeContents()  = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(documentId)
            out.writeString(outputDir)
            out.writeString(fileName)
            // The flags are passed through so that the nested document type is written under the
            // same flags as its container.
            out.writeParcelable(documentNeeded,flags)
           }
    }
    data class ScanDocument(
        val documentId:String,
        val outputDir:String,
        val fileName:String,
        val documentNeeded: KYCVideoDocumentType
    ):KYCDocumentScanStep{
        companion object{
            /**
             * Same layout as TakeSelfie: three strings followed by the document type.
             */
            @JvmField
            val CREATOR = object :Parcelable.Creator<ScanDocument>{
                override fun createFromParcel(parcel: Parcel): ScanDocument {
                    return ScanDocument(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(ScanDocument::class.java.classLoader)!!)

                }

                override fun newArray(size: Int): Array<out ScanDocument?> {
                    return arrayOfNulls(size)
                }

            }
        }
       override fun describeContents()  = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(documentId)
            out.writeString(outputDir)
            out.writeString(fileName)
            out.writeParcelable(documentNeeded,flags)
           }
    }    data class ScanID(
        val documentId:String,
        val outputDir:String,
        val fileName:String,
        val documentNeeded: KYCVideoDocumentType,
        val requireDocumentsMatching:Boolean
    ):KYCDocumentScanStep{
        companion object{
            @JvmField
            val CREATOR = object :Parcelable.Creator<ScanID>{
                override fun createFromParcel(parcel: Parcel): ScanID {
                    // Reads the same four values as the other scan steps, then the flag, which is
                    // stored as an int.
                    return ScanID(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(ScanID::class.java.classLoader)!!,
                        parcel.readInt()!=0)

                }

                override fun newArray(size: Int): Array<out ScanID?> {
                    return arrayOfNulls(size)
                }

            }
        }
       override fun describeContents()  = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(documentId)
            out.writeString(outputDir)
            out.writeString(fileName)
            out.writeParcelable(documentNeeded,flags)
            out.writeInt(if (requireDocumentsMatching) 1 else 0)
        }
    }

       /**
        * A singleton, so createFromParcel hands back the same instance and equality checks against
        * UploadingScreen keep working after a round trip.
        */
       object UploadingScreen:KYCDocumentScanStep{
        @JvmField
        val CREATOR: Parcelable.Creator<UploadingScreen> = object : Parcelable.Creator<UploadingScreen> {
            override fun createFromParcel(parcel: Parcel): UploadingScreen {
                // The int is read only to consume the marker, keeping the parcel position in step
                // with what writeToParcel wrote.
                parcel.readInt()
                return UploadingScreen
            }
            override fun newArray(size: Int): Array<UploadingScreen?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            /* marker value, read back and ignored in createFromParcel */out.writeInt(1)
        }

    }
}
