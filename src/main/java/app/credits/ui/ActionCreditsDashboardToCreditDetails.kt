/*
 * Navigation action from the credits dashboard to the credit details screen, passing one credit
 * item under the key creditInfo; the arguments bundle is rebuilt on every read.
 */
package app.credits.ui

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.R
import com.galnobex.credits.domain.CreditItem
import androidx.navigation.NavDirections as w_2
import java.io.Serializable

data class ActionCreditsDashboardToCreditDetails(val creditInfo: CreditItem) : w_2 {
  override val actionId: Int get() = R.id.action_creditsDashboard_to_creditDetails

  override val arguments: Bundle get() = Bundle().apply {
    when {
      // Parcelable is checked first and wins; if CreditItem implements neither interface, reading
      // arguments throws.
      Parcelable::class.java.isAssignableFrom(CreditItem::class.java) ->
          putParcelable("creditInfo", creditInfo as Parcelable)
      Serializable::class.java.isAssignableFrom(CreditItem::class.java) ->
          putSerializable("creditInfo", creditInfo as Serializable)
      else -> throw UnsupportedOperationException("${CreditItem::class.java.name} must implement " +
          "Parcelable or Serializable or must be an " +
          "Enum.")
    }
  }
}
