/*
 * Binds a price card made of five text views, a root layout and a choose-options button. Its
 * inputs are three plain variables (title, subtitle, highlighted) and five LiveData values of the
 * TransactionDetailViewModel set through setPrice. Each setter and onFieldChange ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under lock,
 * re-reads and re-registers only the flagged LiveData, and updates only the views that depend on
 * them. The price line is a spannable: the price text followed by a link whose span carries a
 * LearnMoreAction, and a button click logs an analytics event and posts an InstallmentPaidHandler.
 */
package app.databinding

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.credit.analytics.AnalyticsTransactionLog
import app.credit.analytics.COMBINED_ANALYTICS_LOG
import app.support2.LottieAndCacheHelper
import app.text.spans.enableLinkMovement
import analytics4.LogFactory
import com.galnobex.transactions.domain.model.WebPaymentTransaction
import com.galnobex.util.binding.adapters.UrlSpan
import transactiondetail.TransactionDetailViewModel
import events.InstallmentPaidHandler

class ChooseOptionsBinding : PriceRowBinding, callback.ClickHandler.ClickCallback {
    /**
     * Bits are 0x1 priceText, 0x2 titleText, 0x4 descriptionText, 0x8 priceLinkUrl, 0x10
     * priceLinkText, 0x20 title, 0x40 highlighted, 0x80 price, 0x100 subtitle and 0x200 full
     * rebind. All bits are set until the constructor's invalidateAll.
     */
    var mDirtyFlags: Long = -1

    val rootLayout: ConstraintLayout
    val chooseOptionsButton: Button

    /**
     * Created on the first bind that has a non-null price and reused after that; each later bind
     * only swaps its viewModel.
     */
    var learnMoreAction: LearnMoreAction? = null

    val mClickListener: callback.ClickHandler

    /**
     * Maps the layout into seven slots: 0 is the root layout, 1 to 5 are text views and 6 is the
     * button; the private constructor reads them by these positions.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null))

    private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) : super(bindingComponent, view, os[3] as TextView, os[2] as TextView, os[1] as TextView, os[5] as TextView, os[4] as TextView) {
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.priceView.setTag(null)
        this.descriptionView.setTag(null)
        this.footerView.setTag(null)
        this.rootLayout = os[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.chooseOptionsButton = os[6] as Button
        this.chooseOptionsButton.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mClickListener = callback.ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with the full-rebind bit, which is part of every mask in
            // executeBindings. As a result, all views are refreshed and the one-time button setup
            // runs again.
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    // A fieldId of 0 means the observed value itself changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // These ids match the updateLiveDataRegistration calls: 0 priceText, 1 titleText, 2
            // descriptionText, 3 priceLinkUrl, 4 priceLinkText. Any other id returns false.
            0 -> return onChangePricePriceText(`object` as LiveData<*>?, fieldId)
            1 -> return onChangePriceTitleText(`object` as LiveData<*>?, fieldId)
            2 -> return onChangePriceDescriptionText(`object` as LiveData<*>?, fieldId)
            3 -> return onChangePricePriceLinkUrl(`object` as LiveData<*>?, fieldId)
            4 -> return onChangePricePriceLinkText(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangePricePriceText(pricePriceText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangePriceTitleText(priceTitleText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangePriceDescriptionText(priceDescriptionText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangePricePriceLinkUrl(pricePriceLinkUrl: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangePricePriceLinkText(pricePriceLinkText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    override fun setPrice(price: TransactionDetailViewModel?) {
        this.price = price
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    override fun onClick(sourceView: Int) {
        // Each early return makes the click do nothing when the price, its transaction key, its
        // priceInfo or the amount is missing; nothing is logged in those cases.
        val prices = this.price ?: return
        val transactionKey = prices.priceInfo?.transaction?.key ?: return
        val priceInfo = prices.priceInfo ?: return
        val merchantPrice = priceInfo.amount ?: return

        // A merchant name is read only from a WebPaymentTransaction; any other transaction type,
        // or a null name, logs the fixed fallback text instead.
        val merchantTransaction = (priceInfo.transaction as? WebPaymentTransaction)
        val merchantName = merchantTransaction?.merchantName ?: "Missing retailer name"

        prices.analyticsLogger.log(LogFactory.namedLog(
                "Get Money Back Check Conditions",
                AnalyticsTransactionLog(
                        merchantPrice.value.toString(),
                        merchantPrice.currency.toString(),
                        merchantName
                ))
        )
        // Posted after the analytics call, carrying the transaction key, the amount and the
        // kycVerified flag.
        prices.events.value = InstallmentPaidHandler(transactionKey, merchantPrice, prices.kycVerified)
    }

    /**
     * A Runnable handed to the price link's UrlSpan; when run, it logs the learn-more analytics
     * event through whichever view model it currently holds.
     */
    class LearnMoreAction : Runnable {
        var viewModel: TransactionDetailViewModel? = null

        override fun run() {
            // viewModel must be set before run is called, or the !! throws; executeBindings sets
            // it before building the span.
            val viewModel = viewModel!!
            viewModel.analyticsLogger.log(
                    LogFactory.namedLog(
                            "Get Money Back Learn More",
                            COMBINED_ANALYTICS_LOG
                    )
            )
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var description: String? = null
        val title: String? = this.title
        val visibilityValue: Boolean = this.highlighted
        val price = this.price
        val subtitle: String? = this.subtitle
        var titleText: String? = null
        var priceText: String? = null
        var priceText2: CharSequence? = null
        var priceLinkUrl: String? = null
        var learnMoreAction: LearnMoreAction? = null
        var priceLinkText: String? = null
        // 0x29f is the union of the full-rebind bit, the price bit and the five LiveData bits. The
        // plain variables (masks 0x220, 0x240 and 0x300) are read straight from fields above and
        // need no work here.
        if (dirtyFlags and 0x29fL != 0L) {
            // The price text, link URL and link text are read together because the price line is
            // rebuilt from all three whenever any one of them changes.
            if (dirtyFlags and 0x299L != 0L) {
                var pricePriceText: LiveData<*>? = null
                var pricePriceLinkUrl: LiveData<*>? = null
                var pricePriceLinkText: LiveData<*>? = null
                if (price != null) {
                    pricePriceText = price.priceText
                    pricePriceLinkUrl = price.priceLinkUrl
                    var action = this.learnMoreAction

                    if (action == null) {
                        action =
                                LearnMoreAction()
                        this.learnMoreAction = action
                    }
                    action.viewModel = price
                    learnMoreAction = action
                    pricePriceLinkText = price.priceLinkText
                }
                // When price is null, null is passed here, which drops the old observers so a
                // previous view model's LiveData no longer reaches onFieldChange.
                updateLiveDataRegistration(0, pricePriceText)
                updateLiveDataRegistration(3, pricePriceLinkUrl)
                updateLiveDataRegistration(4, pricePriceLinkText)
                priceText = pricePriceText?.value as String?
                priceText2 = priceText
                priceLinkUrl = pricePriceLinkUrl?.value as String?
                priceLinkText = pricePriceLinkText?.value as String?
            }
            if (dirtyFlags and 0x282L != 0L) {
                val priceTitleText: LiveData<*>? = if (price != null) price.titleText else null
                updateLiveDataRegistration(1, priceTitleText)
                titleText = priceTitleText?.value as String?
            }
            if (dirtyFlags and 0x284L != 0L) {
                val descriptionText: LiveData<*>? = if (price != null) price.descriptionText else null
                updateLiveDataRegistration(2, descriptionText)
                description = descriptionText?.value as String?
            }
        }
        // batch finished
        if (dirtyFlags and 0x282L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText)
        }
        if (dirtyFlags and 0x220L != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, title)
        }
        // One-time setup on a full rebind: link movement lets the span in priceView receive taps,
        // and the button gets its listener and its label from resources.
        if (dirtyFlags and 0x200L != 0L) {
            this.priceView.enableLinkMovement()
            this.chooseOptionsButton.setOnClickListener(this.mClickListener)
            TextViewBindingAdapter.setText(this.chooseOptionsButton, this.chooseOptionsButton.resources.getString(com.galnobex.R.string.choose_options))
        }
        if (dirtyFlags and 0x299L != 0L) {
            // With null price text, the view keeps what it showed before. The link is appended
            // only when both link text and URL are present; otherwise the plain price text is
            // shown.
            if (priceText2 != null) {
                if (priceLinkText != null && priceLinkUrl != null) {
                    val priceLinkUrlSpan = UrlSpan(learnMoreAction, priceLinkUrl)
                    val spanStr = SpannableStringBuilder(priceText2)
                    // Example: price "From 10" and link "Learn more" give "From 10 Learn more",
                    // with the span over characters 8 to 18. An empty price text adds no space, so
                    // the link alone fills the view.
                    spanStr.append(if (priceText!!.isEmpty()) "" else " ")

                    val linkStr = SpannableString(priceLinkText)
                    // The span covers the whole link string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
                    // text inserted at either edge outside the span.
                    linkStr.setSpan(priceLinkUrlSpan, 0, priceLinkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStr.append(linkStr)
                    priceText2 = spanStr
                }
                this.priceView.setText(priceText2)
            }
        }
        if (dirtyFlags and 0x284L != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, description)
        }
        if (dirtyFlags and 0x300L != 0L) {
            TextViewBindingAdapter.setText(this.footerView, subtitle)
        }
        if (dirtyFlags and 0x240L != 0L) {
            // Visibility of the whole card follows the highlighted variable, passed as is to
            // toVisibility.
            this.rootLayout.setVisibility(LottieAndCacheHelper.toVisibility(visibilityValue))
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
