/*
 * Holds the rewards screen's views, each passed in already found. These are two empty-state
 * animations with their texts, pending and saved amount rows in a savings container, the reward
 * list and a loading indicator.
 */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.viewbinding.ViewBinding

/** Views of fragment_rewards. */
class FragmentRewardsBinding(
    private val rootView: ConstraintLayout,
    val ivEmptyStateAnim: LottieAnimationView,
    val ivEmptyStateWithRewardsAnim: LottieAnimationView,
    val llPending: LinearLayout,
    val llSaved: LinearLayout,
    val lvRewards: RecyclerView,
    val pbLoading: CircularProgressIndicator,
    val savingsContainer: ConstraintLayout,
    val tvEmptyStateInfo: TextView,
    val tvEmptyStateWithRewardsInfo: TextView,
    val tvPendingAmount: TextView,
    val tvSavedAmount: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root itself, narrowing ViewBinding's View return type.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
