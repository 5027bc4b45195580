/*
 * Describes one crypto order (id, symbol, icon URL, direction, quantity, price, status and date)
 * and makes it Parcelable. Strings and enums go into the parcel as text, while quantity, price and
 * date go in as Serializable values. CREATOR reads them back in the exact order they were written.
 */
package com.galnobex.crypto_currencies.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime

data class CryptoOrder(
    val id: String,
    val symbol: String,
    val cryptoIconUrl: String,
    val type: CryptoOperation,
    val quantity: BigDecimal,
    val price: Money,
    val status: CryptoOrderStatus,
    val date: LocalDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(symbol)
        out.writeString(cryptoIconUrl)
        // Enums are stored by name, and createFromParcel rebuilds them with valueOf. Renaming a
        // constant makes older parcels fail with IllegalArgumentException.
        out.writeString(type.name)
        out.writeSerializable(quantity)
        out.writeSerializable(price)
        out.writeString(status.name)
        out.writeSerializable(date)
    }

    companion object CREATOR : Parcelable.Creator<CryptoOrder> {
        override fun createFromParcel(parcel: Parcel): CryptoOrder {
            // Each readString result is asserted non-null with !!, which relies on every string
            // field having been written non-null.
            return CryptoOrder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                CryptoOperation.valueOf(parcel.readString()!!),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Money,
                CryptoOrderStatus.valueOf(parcel.readString()!!),
                parcel.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<CryptoOrder?> {
            return arrayOfNulls(size)
        }
    }
}
