/*
 * Sealed set of document kinds: ID carries a side, and the other four are singletons.
 * KYCVideoDocument writes a type with writeParcelable, which records the concrete class name. On
 * reading, the platform finds that class's CREATOR, so the matching subtype comes back. Each
 * singleton writes a placeholder int 1 that its creator reads and drops, then returns the existing
 * instance. Identity comparisons and `when` branches therefore still match after restore.
 */
package com.galnobex.kyc.documents_scan.domain

import android.os.Parcel
import android.os.Parcelable

sealed class KYCVideoDocumentType : Parcelable {
    data class ID(val side: KYCDocumentSide) : KYCVideoDocumentType() {
        override fun describeContents(): Int {
            return 0
        }

        class IdCreator : Parcelable.Creator<ID> {
            override fun createFromParcel(source: Parcel): ID {
                // Reads the constant name written by writeToParcel; valueOf throws
                // IllegalArgumentException for a name no constant has.
                return ID(KYCDocumentSide.valueOf(source.readString() as String))
            }

            override fun newArray(size: Int): Array<ID?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(side.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ID> = IdCreator()
        }
    }

    object BankStatement : KYCVideoDocumentType() {
        override fun describeContents(): Int {
            return 0
        }

        class BankStatementCreator : Parcelable.Creator<BankStatement> {
            override fun createFromParcel(source: Parcel): BankStatement {
                // Consumes the placeholder int so the parcel position matches what the writer
                // produced for data that follows.
                source.readInt()
                // Returns the singleton itself rather than building a new instance.
                return BankStatement
            }

            override fun newArray(size: Int): Array<BankStatement?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BankStatement> = BankStatementCreator()
    }

    /**
     * Uses the same write-1, read-and-drop scheme as BankStatement.
     */
    object UtilityBill : KYCVideoDocumentType() {
        override fun describeContents(): Int {
            return 0
        }

        class UtilityBillCreator : Parcelable.Creator<UtilityBill> {
            override fun createFromParcel(source: Parcel): UtilityBill {
                source.readInt()
                return UtilityBill
            }

            override fun newArray(size: Int): Array<UtilityBill?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UtilityBill> = UtilityBillCreator()
    }

    object UtilityBillOrBankStatement : KYCVideoDocumentType() {
        override fun describeContents(): Int {
            return 0
        }

        class UtilityBillOrBankStatementCreator : Parcelable.Creator<UtilityBillOrBankStatement> {
            override fun createFromParcel(source: Parcel): UtilityBillOrBankStatement {
                source.readInt()
                return UtilityBillOrBankStatement
            }

            override fun newArray(size: Int): Array<UtilityBillOrBankStatement?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UtilityBillOrBankStatement> =
            UtilityBillOrBankStatementCreator()
    }

    object Selfie : KYCVideoDocumentType() {
        override fun describeContents(): Int {
            return 0
        }

        class SelfieCreator : Parcelable.Creator<Selfie> {
            override fun createFromParcel(source: Parcel): Selfie {
                source.readInt()
                return Selfie
            }

            override fun newArray(size: Int): Array<Selfie?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Selfie> = SelfieCreator()
    }
}
