/*
 * Holds the lower and upper bounds for a trade, in fiat as Money and in cryptocurrency as
 * BigDecimal, and makes them Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order.
 */
package com.galnobex.crypto_currencies.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal

data class CryptoConstraints(
    val minFiatQuantity: Money,
    val maxFiatQuantity: Money,
    val minCryptocurrencyQuantity: BigDecimal,
    val maxCryptocurrencyQuantity: BigDecimal
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes all four bounds as Serializable values in constructor order. createFromParcel reads
     * them back in that order and casts each one, so reordering either side breaks the casts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(minFiatQuantity)
        out.writeSerializable(maxFiatQuantity)
        out.writeSerializable(minCryptocurrencyQuantity)
        out.writeSerializable(maxCryptocurrencyQuantity)
    }

    companion object CREATOR : Parcelable.Creator<CryptoConstraints> {
        override fun createFromParcel(parcel: Parcel): CryptoConstraints {
            return CryptoConstraints(
                parcel.readSerializable() as Money,
                parcel.readSerializable() as Money,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<CryptoConstraints?> {
            return arrayOfNulls(size)
        }
    }
}
