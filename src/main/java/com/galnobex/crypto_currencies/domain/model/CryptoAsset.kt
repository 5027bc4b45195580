/*
 * Holds one crypto asset's market data and implements Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: three strings, the serialized Money, a
 * size-prefixed list of operation names, size-prefixed operation and constraint pairs, the 24h
 * change, then the serialized quantity. Enums travel as their names and are rebuilt with valueOf.
 * Each constraint object parcels itself inline in the same stream.
 */
package com.galnobex.crypto_currencies.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal

data class CryptoAsset(
    val symbol: String,
    val name: String,
    val cryptoIconUrl: String,
    val marketPrice: Money,
    val availableOperations: Set<CryptoOperation>,
    val constraints: Map<CryptoOperation, CryptoConstraints>,
    val priceChangePercentage24h: Double,
    val quantity: BigDecimal
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {

            writeString(symbol)
            writeString(name)
            writeString(cryptoIconUrl)
            writeSerializable(marketPrice)
            // The count goes first so the reader knows how many names follow; an empty set writes
            // just 0.
            writeInt(availableOperations.size)
            availableOperations.forEach {
                writeString(it.name)
            }
            writeInt(constraints.size)
            constraints.forEach { (operation, constraints) ->
                writeString(operation.name)
                // CryptoConstraints writes into the same parcel, so on the read side its CREATOR
                // must consume exactly these fields before the next operation name is read.
                constraints.writeToParcel(parcel, flags)
            }
            writeDouble(priceChangePercentage24h)
            writeSerializable(quantity)
        }
    }

    companion object CREATOR : Parcelable.Creator<CryptoAsset> {
        override fun createFromParcel(parcel: Parcel): CryptoAsset = with(parcel) {
            // readString may return null, and the !! then throws, which surfaces a parcel written
            // in a different order.
            val symbol = readString()!!
            val name = readString()!!
            val cryptoIconUrl = readString()!!
            val marketPrice = readSerializable() as Money
            val availableOperationsSize = readInt()
            // LinkedHashSet keeps the written order through the round trip; the size only sets the
            // initial capacity.
            val availableOperations = LinkedHashSet<CryptoOperation>(availableOperationsSize).apply {
                repeat(availableOperationsSize) {
                    // valueOf throws IllegalArgumentException when the name matches no
                    // CryptoOperation constant.
                    add(CryptoOperation.valueOf(readString()!!))
                }
            }

            val constraintsSize = readInt()

            val constraints = LinkedHashMap<CryptoOperation, CryptoConstraints>(constraintsSize).apply {
                repeat(constraintsSize) {
                    put(CryptoOperation.valueOf(readString()!!), CryptoConstraints.CREATOR.createFromParcel(this@with))
                }
            }
            val priceChangePercentage24h = readDouble()
            // This is the quantity field, which is written last.
            val volume = readSerializable() as BigDecimal

            CryptoAsset(
                symbol = symbol,
                name = name,
                cryptoIconUrl = cryptoIconUrl,
                marketPrice = marketPrice,
                availableOperations = availableOperations,
                constraints = constraints,
                priceChangePercentage24h = priceChangePercentage24h,
                quantity = volume
            )
        }

        override fun newArray(size: Int): Array<CryptoAsset?> = arrayOfNulls(size)
    }
}
