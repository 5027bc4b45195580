/*
 * Builds the physical card confirmation screen's arguments from a Bundle, reading a required
 * orderDetails and a required fee. fromBundle checks orderDetails first, then fee, and throws on
 * the first problem it meets, so a bundle lacking both reports only orderDetails. Each value goes
 * through the same steps: a presence check, a check that its class is Parcelable or Serializable,
 * then a non-null read.
 */
package veltanex

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both properties are non-null, so fromBundle returns an instance only when both keys are present
 * and hold non-null values.
 */
data class OrderPhysicalCardConfirmationFragmentArgs(
    val orderDetails: OrderPhysicalCardDetails,
    val fee: Money
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderPhysicalCardConfirmationFragmentArgs {
            // Presence of orderDetails is asked of PreferencesFlowMapper.hasBundleKey, while fee
            // uses bundle.containsKey directly.
            val hasOrderDetails =
                PreferencesFlowMapper.hasBundleKey(
                    bundle,
                    "bundle",
                    OrderPhysicalCardConfirmationFragmentArgs::class.java,
                    "orderDetails"
                )
            if (!hasOrderDetails) {
                throw IllegalArgumentException(
                    "Required argument \"orderDetails\" is missing and does not have an android:defaultValue"
                )
            }
            // The assignability test depends only on the class, so for a given
            // OrderPhysicalCardDetails it always takes the same branch; a stored value of another
            // type fails the cast with ClassCastException.
            val orderDetails =
                if (Parcelable::class.java.isAssignableFrom(OrderPhysicalCardDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderPhysicalCardDetails::class.java)
                ) {
                    bundle.get("orderDetails") as OrderPhysicalCardDetails?
                        ?: throw IllegalArgumentException("Argument \"orderDetails\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        OrderPhysicalCardDetails::class.java
                            .name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            // Reached only after orderDetails was read successfully, so a bad fee is reported
            // after a valid orderDetails.
            val hasFee = bundle.containsKey("fee")
            if (!hasFee) {
                throw IllegalArgumentException(
                    "Required argument \"fee\" is missing and does not have an android:defaultValue"
                )
            }
            val fee =
                if (Parcelable::class.java.isAssignableFrom(Money::class.java) ||
                    Serializable::class.java.isAssignableFrom(Money::class.java)
                ) {
                    bundle.get("fee") as Money?
                        ?: throw IllegalArgumentException("Argument \"fee\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        Money::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            return OrderPhysicalCardConfirmationFragmentArgs(orderDetails, fee)
        }
    }
}
