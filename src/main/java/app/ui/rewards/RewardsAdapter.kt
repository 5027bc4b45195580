/*
 * Binds a nullable list of RewardItem values into RecyclerView rows inflated from
 * ItemRewardsBinding. Expired rewards get a flat, inset, greyed card, and active ones get an
 * elevated card with an accent-tinted star. Dimensions and colors are read from resources once, at
 * construction. The card's original background is taken from the first bound row and put back
 * whenever an active item reuses a view that showed an expired one. Clicks are debounced and
 * forwarded to the OnItemClickListener, and assigning items refreshes nothing on its own.
 */
package app.ui.rewards

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.melon.com.database.entity.rewards.RewardItemType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorHelper
import app.databinding.ItemRewardsBinding
import app.settings2.ViewExtensions.setDelayedClickListener
import com.bumptech.glide.Glide
import com.galnobex.R
import listener.OnItemClickListener

class RewardsAdapter(private val context: Context, val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null items list counts as zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    var items: List<RewardItem>? = arrayListOf()

    private val inflater = LayoutInflater.from(context)
    private val itemElevation = context.resources.getDimension(R.dimen.itemElevation)
    private val expiredPadding = context.resources.getDimension(R.dimen.itemRewardsExpiredPadding).toInt()
    private val expiredPaddingBottom = context.resources.getDimension(R.dimen.itemRewardsExpiredPaddingBottom).toInt()
    private val defaultMargin = context.resources.getDimension(R.dimen.rewardsItemDefaultMargin).toInt()
    private val accentColor = ColorHelper.getColor(context, R.color.accent)
    private val grey900Color = ColorHelper.getColor(context, R.color.grey900)
    private val grey500Color = ColorHelper.getColor(context, R.color.grey500)
    private val grey400Color = ColorHelper.getColor(context, R.color.grey400)
    private val grey700Color = ColorHelper.getColor(context, R.color.grey700)

    /**
     * Shared by every holder, so all active cards end up with the same background instance taken
     * from the first card bound.
     */
    private var cachedBackground: Drawable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardViewHolder(ItemRewardsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rewardHolder = holder as RewardViewHolder
        // Only reached with a non-null items list, because getItemCount reports 0 rows when it is
        // null.
        val item = items!![position]

        val binding = rewardHolder.binding
        val cardView = binding.cardView

        // Holders are rebound, so each bind replaces the listener with one that captures the
        // current item; 500 is the delay passed to the debouncer.
        setDelayedClickListener(500, binding.root) {
            when (item.type) {
                RewardItemType.CUSTOM_CASHBACK, RewardItemType.CASHBACK ->{
                    // Cashback rows look the item up again by the holder's current position rather
                    // than using the captured item. A NO_POSITION value (-1) or an out-of-range
                    // index gives null, and no callback is made.
                    val selectedReward = rewardHolder.adapterPosition
                    val rewardEntity = items?.getOrNull(selectedReward)
                    if (rewardEntity != null)
                        listener.onItemClick(rewardEntity)
                }
                RewardItemType.VOUCHER -> listener.onItemClick(item)
                // An item with no type ignores clicks.
                null -> Unit
            }
        }

        val imageRequest = Glide.with(context)
                .load(m2_2.c(item.logo))
                .placeholder(R.drawable.ic_placeholder_icon)
                .dontAnimate()
        imageRequest.into(binding.ivLogo)

        binding.tvPrimary.text = item.title
        binding.tvSecondary.text = item.subtitle
        binding.tvLimit.text = item.amount

        // This runs before the expired branch swaps in its drawable, so the cached background is
        // the card's own even when the first bound item is expired.
        if (cachedBackground == null)
            cachedBackground = cardView.background

        if (item.isExpired) {
            cardView.elevation = 0f
            cardView.setBackgroundResource(R.drawable.itemrewards_expired_bckg)

            val cardLayoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            // A start margin of 0 marks params still laid out as active. For example, a recycled
            // active card bound to an expired item gets expiredPadding on both sides and
            // expiredPaddingBottom above and below.
            if (cardLayoutParams.marginStart == 0) {
                cardLayoutParams.marginStart = expiredPadding
                cardLayoutParams.marginEnd = expiredPadding
                cardLayoutParams.topMargin = expiredPaddingBottom
                cardLayoutParams.bottomMargin = expiredPaddingBottom
            }

            val logoLayoutParams = binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
            if (logoLayoutParams.marginStart != expiredPaddingBottom)
                logoLayoutParams.marginStart = expiredPaddingBottom

            binding.tvPrimary.setTextColor(grey400Color)
            // The star shows its untinted drawable when expired, and the accent tint when active.
            binding.ivStar.clearColorFilter()
            binding.tvLimit.setTextColor(grey400Color)
            binding.tvSecondary.setTextColor(grey700Color)
        } else {
            cardView.elevation = itemElevation

            val cardLayoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            // Any non-zero start margin means the view last showed an expired item, so all four
            // margins return to 0.
            if (cardLayoutParams.marginStart != 0) {
                cardLayoutParams.marginStart = 0
                cardLayoutParams.marginEnd = 0
                cardLayoutParams.topMargin = 0
                cardLayoutParams.bottomMargin = 0
            }

            val logoLayoutParams = binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
            if (logoLayoutParams.marginStart != defaultMargin)
                logoLayoutParams.marginStart = defaultMargin

            // Undoes the expired drawable set by setBackgroundResource in the other branch.
            cardView.background = cachedBackground

            binding.tvPrimary.setTextColor(grey900Color)
            binding.ivStar.setColorFilter(accentColor)
            // The limit text is grey400 in both states; only the other texts and the star differ.
            binding.tvLimit.setTextColor(grey400Color)
            binding.tvSecondary.setTextColor(grey500Color)

            cardView.setCardBackgroundColor(Color.WHITE)
        }
    }

    inner class RewardViewHolder(val binding: ItemRewardsBinding) : RecyclerView.ViewHolder(binding.root)
}
