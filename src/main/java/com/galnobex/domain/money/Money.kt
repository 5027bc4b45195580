/*
 * Holds an amount with its currency and an isLocal flag, and can be Java-serialized or handled by
 * Parceler. Every factory in the companion goes through from, which calls the two-argument
 * constructor, so values made that way have isLocal false. Equality and hashing look only at value
 * and currency.
 */
package com.galnobex.domain.money

import on.Currency
import org.parceler.Parcel
import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat

@Parcel
data class Money(
    var value: BigDecimal,
    var currency: Currency,
    var isLocal: Boolean
) : Serializable {

    /**
     * Sets isLocal to false.
     */
    constructor(value: BigDecimal, currency: Currency) : this(value, currency, false)

    companion object {
        @JvmStatic
        fun from(decimal: BigDecimal, currency: Currency): Money {
            return Money(decimal, currency)
        }

        @JvmStatic
        fun create(decimal: BigDecimal, currency: Currency): Money = from(decimal, currency)

        @JvmStatic
        fun of(decimal: BigDecimal, currency: Currency): Money = from(decimal, currency)

        /** Infix form of [of]: `BigDecimal.ONE of currency`. */
        @JvmName("ofInfix")
        infix fun BigDecimal.of(currency: Currency): Money = from(this, currency)

    }

    /**
     * Returns the absolute difference of the two amounts in this instance's currency, whatever
     * other's currency is; for example 3.50 and 5.00 give 1.50.
     */
    fun minusAbs(other: Money): Money {
        return from(
            other.value.subtract(value)
                .abs(),
            currency
        )
    }

    /**
     * Prints at least one integer digit and exactly two decimals with no grouping, so 1234.5
     * becomes "1234.50" after the currency's toString. DecimalFormat rounds extra digits half-even
     * and uses the default locale's decimal separator.
     */
    fun asString(): String {
        return "$currency ${DecimalFormat("#0.00").format(value)}"
    }

    // isLocal is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as Money
        // BigDecimal equality includes scale, so 1.0 and 1.00 in the same currency are not equal.
        return value == other.value && currency == other.currency
    }

    /**
     * Combines the same two fields as equals and leaves isLocal out, so values that are equal hash
     * alike.
     */
    override fun hashCode(): Int {
        return 31 * value.hashCode() + currency.hashCode()
    }

    override fun toString(): String {
        return "Money{value=$value, currency=$currency, local=$isLocal}"
    }
}
