/*
 * Binds the business-account consent screen. The two buttons send an accept or a decline consent
 * to the service, and the title view shows a learn-more HTML link. The views are wired only on a
 * full rebind in executeBindings. onClick reads the view model when the button is tapped, so
 * setting the view model only has to mark a bit and request a rebind. Each click builds a consent
 * body, turns the service call into a Flowable observed on the main thread, maps its result, and
 * hands the subscription to the view model's disposeInOnCleared.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import com.galnobex.R
import com.galnobex.business_account_verification.data.network.contract.BusinessAccountConsentBody
import flowable.DefaultConsumer
import flowable.MappedFlowable
import reactive.RxAdapters
import schedulers.UiSchedulers
import app.text.spans.enableLinkMovement
import app.text.spans.setHtmlLink
import app.businessaccount.verification.ConsentStateObserver as AcceptConsentHandler
import verification.AcceptConsentMapper
import app.businessaccount.verification.BusinessAccountConsentViewModel
import verification.DeclineConsentHandler
import verification.DeclineConsentMapper

public class BusinessConsentBinding private constructor(bindingComponent: DataBindingComponent?,
    root: View, bindings: Array<Any?>) : PaymentBinding(bindingComponent, root,
    bindings[2] as Button?, bindings[3] as Button?, bindings[1] as TextView?),
    ClickHandler.ClickCallback {
  /**
   * Starts with every bit set, but the init block's invalidateAll overwrites it with 0x2. Bit 0x1
   * marks a new view model and bit 0x2 a full rebind.
   */
  private var mDirtyFlags: Long = -1

  private val mDeclineCallback: ClickHandler

  private val mAcceptCallback: ClickHandler

  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

  /**
   * Clearing the tags on the mapped views and tagging the root with this binding lets the binding
   * be found from the root view. The callbacks are created before invalidateAll so that the first
   * executeBindings can attach them.
   */
  init {
    this.payButton.setTag(null)
    this.cancelButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.titleView.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Ids 2 and 1 are the values onClick switches on.
    this.mDeclineCallback = ClickHandler(this, 2)
    this.mAcceptCallback = ClickHandler(this, 1)
    invalidateAll()
  }

  /**
   * No observable fields are registered, so no field change ever dirties this binding.
   */
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  protected override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
    // Only the full-rebind bit 0x2 wires the views. A view model change alone (0x1) changes
    // nothing here, because onClick reads mViewModel at tap time.
    if ((dirtyFlags and 0x2L) != 0L) {
      this.payButton.setOnClickListener(mAcceptCallback)
      this.cancelButton.setOnClickListener(mDeclineCallback)
      this.titleView.enableLinkMovement()
      this.titleView.setHtmlLink(this.titleView.getResources().getString(R.string.learn_more),
              this.titleView.getResources().getString(R.string.business_portal_consent_learn_more_url))
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
            mDirtyFlags = 0x2L
        }
    requestRebind()
  }

  public override fun setViewModel(ViewModel: BusinessAccountConsentViewModel?): Unit {
    this.mViewModel = ViewModel
    synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  /**
   * Accept (1) and decline (2) differ only in the body flag and in the mapper and handler pair.
   * With no view model set, a tap does nothing. Stream errors go to DefaultConsumer.INSTANCE, not
   * to the handler.
   */
  public override fun onClick(callbackId: Int): Unit {
    when(callbackId) {
      1 -> {
        val viewModel = mViewModel
        if (viewModel != null) {
          val body = BusinessAccountConsentBody(true)
          val repository = viewModel.consentUseCase.repository
          val consentFlowable = repository.businessAccountConsentsService.sendConsent(body).toFlowable()
          val consentOnMain = consentFlowable.observeOn(UiSchedulers.mainThread())
          val resultMapper = RxAdapters.FunctionAdapter(AcceptConsentMapper)
          // The returned subscription is given to the view model's disposeInOnCleared rather than
          // kept by the binding.
          viewModel.disposeInOnCleared(MappedFlowable(consentOnMain, resultMapper)
              .subscribe(AcceptConsentHandler(viewModel)::invoke, DefaultConsumer.INSTANCE))
        }
      }
      2 -> {
        val viewModel = mViewModel
        if (viewModel != null) {
          val body = BusinessAccountConsentBody(false)
          val repository = viewModel.consentUseCase.repository
          val consentFlowable = repository.businessAccountConsentsService.sendConsent(body).toFlowable()
          val consentOnMain = consentFlowable.observeOn(UiSchedulers.mainThread())
          val resultMapper = RxAdapters.FunctionAdapter(DeclineConsentMapper)
          viewModel.disposeInOnCleared(MappedFlowable(consentOnMain, resultMapper)
              .subscribe(DeclineConsentHandler(viewModel)::invoke, DefaultConsumer.INSTANCE))
        }
      }
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * These ids get slots 4 to 6 of the seven-entry bindings array. Slots 0 to 3 are the root, the
     * title and the two buttons that the constructor reads.
     */
    init {
            sViewsWithIds.put(R.id.tvBusinessConsentTitle, 4)
            sViewsWithIds.put(R.id.tvBusinessConsentSubtitle, 5)
            sViewsWithIds.put(R.id.ivConsent, 6)
        }
  }

    /**
     * Every variable id is rejected; the view model is set only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
