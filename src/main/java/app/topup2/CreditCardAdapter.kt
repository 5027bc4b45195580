/*
 * Shows saved cards in a RecyclerView with "add card" rows at position 0 and at items.size + 1.
 * Card rows sit at positions 1 to items.size and map to items[position - 1]. setItems does not
 * update the items at once; it posts a DispatchTask to a Handler. A tap on a card's more button
 * passes that card to the listener, and a tap on an add row goes through ClickRouter.
 */
package app.topup2

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CreditCardBinding
import app.databinding.SecureCardBinding
import app.fragment2.ClickRouter
import app.callbacks4.DispatchTask
import app.settings2.ViewUtils
import app.viewbinding.ViewFinder
import com.galnobex.R
import com.galnobex.core.view.ItemsAdapter
import com.galnobex.mpsdk.api.io.CardBrand
import com.galnobex.mpsdk.api.io.SavedCreditCard

class CreditCardAdapter : ItemsAdapter() {

    companion object {
        /**
         * getItemViewType returns the private cardViewType and addCardViewType values, not these
         * constants.
         */
        const val CREDIT_CARD_HOLDER_VIEW_TYPE = 0
        const val ADD_CARD_HOLDER_VIEW_TYPE = 0
    }

    /**
     * onCreateViewHolder matches these two values; any other value throws IllegalStateException.
     */
    private val cardViewType = 1
    private val addCardViewType = 2

    override fun setItems(items: List<Any>) {
        // Handler() binds to the current thread's looper, so the list update runs in a later loop
        // pass, not before setItems returns.
        Handler().post(DispatchTask(this, items, 25))
    }

    // The "add card" item is shown before and after the saved cards.
    override fun getItemViewType(position: Int) =
        if (position == 0 || position == items.size + 1) addCardViewType else cardViewType

    /**
     * Card rows look up their four children in order. missingViewId always holds the id being
     * looked up, so the exception names the first missing view; for example, if btnMore is found
     * but imgLogo is not, it names imgLogo.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(cardViewType == viewType) {
            val view = inflater.inflate(R.layout.item_credit_card, parent, false)
            var missingViewId = R.id.btnMore
            val moreButton = ViewFinder.findChildViewById(R.id.btnMore, view) as ImageButton?
            if (moreButton != null) {
                missingViewId = R.id.imgLogo
                val logo = ViewFinder.findChildViewById(R.id.imgLogo, view) as ImageView?
                if (logo != null) {
                    missingViewId = R.id.tvAlias
                    val alias = ViewFinder.findChildViewById(R.id.tvAlias, view) as TextView?
                    if (alias != null) {
                        missingViewId = R.id.tvCardNumber
                        val cardNumber = ViewFinder.findChildViewById(R.id.tvCardNumber, view) as TextView?
                        if (cardNumber != null) {
                            // The root is cast to CardView, so a layout with another root type
                            // throws ClassCastException.
                            return CreditCardViewHolder(CreditCardBinding(view as CardView, moreButton, logo, alias, cardNumber))
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
        }else if(addCardViewType == viewType) {
            AddCardViewHolder(SecureCardBinding.bind(inflater.inflate(R.layout.item_add_credit_card, parent, false)))
        }else {
            throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CreditCardViewHolder) {
            // Subtracting one skips the leading add row; add rows need no binding.
            holder.bind(items[position - 1] as SavedCreditCard)
        }
    }

    inner class CreditCardViewHolder(val binding: CreditCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is read at click time, so the card passed is the one shown
            // now, with the same one-row offset.
            binding.moreButton.setOnClickListener { listener?.onItemClicked(items[bindingAdapterPosition - 1]) }
        }

        fun bind(card: SavedCreditCard) {
            // -1 marks a brand with no logo.
            val logo: Int = when (card.type) {
                CardBrand.AMEX -> R.drawable.amex_logo
                CardBrand.DINERS -> R.drawable.diners_logo
                CardBrand.DISCOVER -> R.drawable.discover_logo
                CardBrand.MASTERCARD -> R.drawable.mastercard_logo
                CardBrand.MAESTRO -> R.drawable.maestro_logo
                CardBrand.VISA -> R.drawable.visa_logo
                else -> -1
            }

            if (logo == -1) {
                // Clears any logo left over from a recycled holder.
                binding.logo.setImageBitmap(null)
            } else {
                binding.logo.setImageResource(logo)
            }

            // The margin is reset on every bind. A hidden alias gives the card number an 8dp top
            // margin, and a shown alias gives 0.
            var topOffset = 0
            if (card.alias == null || card.alias.isBlank()) {
                binding.alias.visibility = View.GONE
                topOffset = ViewUtils.dpToPx(8, itemView.context).toInt()
            } else {
                binding.alias.visibility = View.VISIBLE
                binding.alias.text = card.alias
            }

            val lp = binding.cardNumber.layoutParams
            // The margin is only changed when the layout params are MarginLayoutParams.
            val params: ViewGroup.MarginLayoutParams? = (lp as? ViewGroup.MarginLayoutParams)
            params?.topMargin = topOffset
            binding.cardNumber.layoutParams = params
            binding.cardNumber.text = card.cardNumber
        }
    }

    inner class AddCardViewHolder(binding: SecureCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(ClickRouter(this@CreditCardAdapter, 8))
        }
    }
}
