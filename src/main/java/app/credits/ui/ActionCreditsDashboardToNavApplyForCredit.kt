/*
 * Navigation direction that carries a credit calculator configuration to the apply-for-credit
 * destination. Each read of arguments builds a new Bundle holding the configuration under the key
 * "configuration", stored as Parcelable or Serializable depending on what its class implements,
 * and throws UnsupportedOperationException if it implements neither.
 */
package app.credits.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import java.io.Serializable

data class ActionCreditsDashboardToNavApplyForCredit(
    val configuration: CreditCalculatorConfiguration
) : NavDirections {
    override val actionId: Int = R.id.action_creditsDashboard_to_navApplyForCredit

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class is checked, not the instance, and Parcelable wins when the type implements
            // both.
            if (Parcelable::class.java.isAssignableFrom(CreditCalculatorConfiguration::class.java)) {
                result.putParcelable("configuration", this.configuration as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreditCalculatorConfiguration::class.java)) {
                result.putSerializable("configuration", this.configuration as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${CreditCalculatorConfiguration::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
