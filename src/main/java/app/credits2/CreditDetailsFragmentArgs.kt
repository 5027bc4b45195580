/*
 * Holds the credit item passed to the credit details screen and rebuilds it from a navigation
 * bundle. It throws when containsArgument reports the key missing, when CreditItem is neither
 * Parcelable nor Serializable, or when the stored value is null.
 */
package app.credits2

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.credits.domain.CreditItem
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreditDetailsFragmentArgs(val creditInfo:CreditItem) : NavArgs {

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle):CreditDetailsFragmentArgs {
            if(!PreferencesFlowMapper.containsArgument(bundle, "bundle", CreditDetailsFragmentArgs::class.java, "creditInfo")){
                throw IllegalArgumentException("Required argument \"creditInfo\" is missing and does not have an android:defaultValue")
            }
            // This check runs only after the key is found, so a bundle that holds the key still
            // fails here if the CreditItem type cannot be stored in a bundle.
            if(!Parcelable::class.java.isAssignableFrom(CreditItem::class.java)&&!Serializable::class.java.isAssignableFrom(CreditItem::class.java)){
                throw UnsupportedOperationException(CreditItem::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast allows null, so a key that is present but holds null reaches the separate
            // null error below instead of a cast failure.
            val value=bundle["creditInfo"]as CreditItem?
            if(value==null){
                throw IllegalArgumentException("Argument \"creditInfo\" is marked as non-null but was passed a null value.")
            }
            return CreditDetailsFragmentArgs(value)
        }
    }
}
