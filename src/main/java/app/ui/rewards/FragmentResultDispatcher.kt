/*
 * Adapts one untyped target to three listener roles. On each call it casts the target to the type
 * that role needs: a RewardsFragment for item clicks, a DisplayUtilityInvoicesFragment for toolbar
 * menu clicks, and a (String, Bundle) function for k. A target of the wrong type fails with
 * ClassCastException only when the mismatched callback fires.
 */
package app.ui.rewards

import android.content.Intent
import android.melon.com.database.entity.rewards.RewardsEntity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.e0_2
import com.galnobex.R
import com.galnobex.ui.save.rewards.RewardsFragment
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import java.io.Serializable
import listener.OnItemClickListener

/**
 * Forwards reward item clicks, utility bill menu clicks and fragment results to the wrapped target.
 */

class FragmentResultDispatcher constructor(private val target: Any?) :
    OnItemClickListener, Toolbar.OnMenuItemClickListener, e0_2 {

    override fun onItemClick(value: Any?) {
        with(target as RewardsFragment) {
            // Clicks on expired rewards do nothing, and casting value to RewardItem throws if any
            // other type is passed.
            if (!(value as RewardItem).isExpired) {
                val context = requireContext()
                val viewModel = this.viewModel
                val id = value.id
                // The clicked id must be in the loaded reward entities; if the list is empty or lacks that id, !!
                // throws NullPointerException.
                val entity: RewardsEntity = (
                    if (viewModel.rewardEntities.orEmpty().isNotEmpty()) {
                        viewModel.rewardEntities.orEmpty().firstOrNull { it.rewardId == id }
                    } else {
                        null
                    }
                    )!!
                val intent = Intent(context, RewardDetailsActivity::class.java)
                intent.putExtra("item", entity)
                // Stores an explicit null Serializable under rewardsType, so the key is present
                // but holds no type.
                intent.putExtra("rewardsType", null as Serializable?)
                context.startActivity(intent)
            }

        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DisplayUtilityInvoicesFragment
        // Each menu id maps to a view-model method reference, and an unknown id returns false so
        // the click is reported as unhandled.
        val action: () -> Unit = when (item.itemId) {
            R.id.action_delete ->
                fragment.viewModel::onDeleteMenuOptionSelected
            R.id.action_edit ->
                fragment.viewModel::onEditMenuOptionSelected
            else -> return false
        }
        action()
        return true
    }

    /**
     * Passes requestKey first and bundle second, the reverse of k's own parameter order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun k(bundle: Bundle, requestKey: String) {
        (target as (String, Bundle) -> Unit).invoke(requestKey, bundle)
    }
}
