/*
 * Holds the calculator configuration passed as a navigation argument and rebuilds it from a
 * Bundle. fromBundle checks that the "configuration" key exists, confirms that the configuration
 * type is Parcelable or Serializable, and casts the stored value. It throws for a missing key, a
 * null value or an unsupported type. Equality, hashing and toString all delegate to the single
 * configuration field, so two instances with equal configurations are interchangeable.
 */
package app.credit.injection

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import androidx.navigation.NavArgs
import java.io.Serializable

class CreditCalculatorFragmentArgs(
    val configuration: CreditCalculatorConfiguration
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCalculatorFragmentArgs) return false
        return configuration == other.configuration
    }

    override fun hashCode(): Int {
        return configuration.hashCode()
    }

    override fun toString(): String {
        return "CreditCalculatorFragmentArgs(configuration=$configuration)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCalculatorFragmentArgs {
            // The class loader must be set before reading so that a Parcelable of this app's class
            // can be unmarshalled from the bundle.
            bundle.classLoader = CreditCalculatorFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("configuration")) {
                throw IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue")
            }
            val configuration: CreditCalculatorConfiguration
            // The check is on the declared class, not the stored object, so it gives the same
            // answer on every call; a stored object of another type fails at the cast below
            // instead.
            if (Parcelable::class.java.isAssignableFrom(CreditCalculatorConfiguration::class.java) ||
                Serializable::class.java.isAssignableFrom(CreditCalculatorConfiguration::class.java)
            ) {
                // A key that is present but mapped to null is rejected here instead of reaching
                // the constructor.
                configuration = bundle.get("configuration") as CreditCalculatorConfiguration?
                    ?: throw IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    CreditCalculatorConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return CreditCalculatorFragmentArgs(configuration)
        }
    }
}
