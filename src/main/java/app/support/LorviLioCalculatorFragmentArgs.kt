package app.support

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.credits.back_in_time.domain.model.LorviLioInput
import androidx.navigation.NavArgs
import java.io.Serializable

data class LorviLioCalculatorFragmentArgs(
        val lorviLioInput: LorviLioInput
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorviLioCalculatorFragmentArgs {
            // The class loader must be set before reading, or the parcelled LorviLioInput cannot
            // be unmarshalled.
            bundle.classLoader = LorviLioCalculatorFragmentArgs::class.java.classLoader
            val __lorviLioInput : LorviLioInput?
            if (bundle.containsKey("lorviLioInput")) {
                // This type check is fixed at compile time, so the else branch throws only if
                // LorviLioInput is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(LorviLioInput::class.java) || Serializable::class.java.isAssignableFrom(LorviLioInput::class.java)) {
                    __lorviLioInput =
                            bundle["lorviLioInput"] as LorviLioInput?
                } else {
                    throw UnsupportedOperationException(LorviLioInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lorviLioInput\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null is rejected just like a missing key.
            if (__lorviLioInput == null) {
                throw IllegalArgumentException("Argument \"lorviLioInput\" is marked as non-null but was passed a null value.")
            }
            return LorviLioCalculatorFragmentArgs(__lorviLioInput)
        }
    }
}
