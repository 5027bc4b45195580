/*
 * Holds one received peer-to-peer transaction and copies it field by field into an Android Parcel
 * and back. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. Any field added, removed or reordered on one side must change on
 * the other, or every later read gets the wrong data. The sender goes last: it writes itself, and
 * the reader rebuilds it with the parcelize creator.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime

data class P2PReceiveTransaction(
    override val id: String,
    override val key: String,
    override val timestamp: LocalDateTime,
    override val mccCode: String?,
    override val operationType: TransactionOperationType,
    override val type: TransactionType,
    override val amount: Money,
    override val status: TransactionStatus,
    override val previousTransactionKey: String?,
    override val description: String,
    override val descriptionDetails: String?,
    override val hidden: Boolean,
    override val fee: BigDecimal,
    override val statusReason: TransactionStatusReason?,
    override val rateFee: BigDecimal,
    override val payload: HashMap<String, Parcelable>,
    val sender: P2PTransactionSender,
) : P2PTransaction(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2PReceiveTransaction> = Creator()
    }

    class Creator : Parcelable.Creator<P2PReceiveTransaction> {
        override fun createFromParcel(parcel: Parcel): P2PReceiveTransaction {
            // The !! marks fields that must not be null, so a null written there makes the read
            // throw.
            val id = parcel.readString()!!
            val key = parcel.readString()!!
            // LocalDateTime, Money and BigDecimal values go through Java serialization, so each
            // one is cast back from the type it was written as.
            val timestamp = parcel.readSerializable() as LocalDateTime
            val mccCode = parcel.readString()
            // Enums travel by name, and valueOf throws if the parcel holds a name this enum does
            // not have.
            val operationType = TransactionOperationType.valueOf(parcel.readString()!!)
            val type = TransactionType.valueOf(parcel.readString()!!)
            val amount = parcel.readSerializable() as Money
            val status = TransactionStatus.valueOf(parcel.readString()!!)
            val previousTransactionKey = parcel.readString()
            val description = parcel.readString()!!
            val descriptionDetails = parcel.readString()
            // hidden is stored as 1 or 0, so any nonzero int reads as true.
            val hidden = parcel.readInt() != 0
            val fee = parcel.readSerializable() as BigDecimal
            // A leading flag tells whether a status reason follows
            val hasStatusReason = parcel.readInt() != 0
            val statusReason =
                if (hasStatusReason) TransactionStatusReason.valueOf(parcel.readString()!!) else null
            val rateFee = parcel.readSerializable() as BigDecimal
            // The payload arrives as a count followed by key and parcelable pairs, and the map is
            // sized from that count.
            val payloadSize = parcel.readInt()
            // Keys and values are typed nullable because readString and readParcelable may return
            // null.
            val payload = HashMap<String?, Parcelable?>(payloadSize)
            repeat(payloadSize) {
                val key = parcel.readString()
                val payloadValue =
                    parcel.readParcelable<Parcelable>(P2PReceiveTransaction::class.java.classLoader)
                payload[key] = payloadValue
            }
            // The cast to non-null types is unchecked, so a null key or value read above stays in
            // the map.
            @Suppress("UNCHECKED_CAST")
            return P2PReceiveTransaction(
                id = id,
                key = key,
                timestamp = timestamp,
                mccCode = mccCode,
                operationType = operationType,
                type = type,
                amount = amount,
                status = status,
                previousTransactionKey = previousTransactionKey,
                description = description,
                descriptionDetails = descriptionDetails,
                hidden = hidden,
                fee = fee,
                statusReason = statusReason,
                rateFee = rateFee,
                payload = payload as HashMap<String, Parcelable>,
                sender = kotlinx.parcelize.parcelableCreator<P2PTransactionSender>().createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<P2PReceiveTransaction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the written values are flagged as special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(key)
        dest.writeSerializable(timestamp)
        dest.writeString(mccCode)
        dest.writeString(operationType.name)
        dest.writeString(type.name)
        dest.writeSerializable(amount)
        dest.writeString(status.name)
        dest.writeString(previousTransactionKey)
        dest.writeString(description)
        dest.writeString(descriptionDetails)
        dest.writeInt(if (hidden) 1 else 0)
        dest.writeSerializable(fee)
        // Writes a 0 flag alone, or a 1 flag followed by the enum name, which is the shape the
        // reader's flag check expects.
        if (statusReason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(statusReason.name)
        }
        dest.writeSerializable(rateFee)
        // With two payload entries this writes 2, then key one, value one, key two and value two.
        // The reader rebuilds the map by key, so HashMap iteration order does not matter.
        dest.writeInt(payload.size)
        payload.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
        // The sender must be written last because createFromParcel reads it only after the
        // payload.
        sender.writeToParcel(dest, flags)
    }
}
