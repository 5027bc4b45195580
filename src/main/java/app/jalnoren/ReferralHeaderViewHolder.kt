/*
 * Wraps the referral header binding so its root layout becomes the row's view.
 */
package app.jalnoren

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReferralHeaderBinding

class ReferralHeaderViewHolder(val binding: ReferralHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
