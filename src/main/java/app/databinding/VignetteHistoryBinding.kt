/*
 * Binds the vignette history screen. A LiveData flag from the view model decides whether the list
 * or the included empty-state layout is shown. The floating button logs an analytics event and
 * opens the buy flow. The empty-state binding is a contained child, so rebinds, pending checks,
 * invalidation and the lifecycle owner are all passed on to it. The dirty bits are 0x1 for the
 * flag, 0x2 for a new view model and 0x4 for a full rebind.
 */
package app.databinding

import analytics4.LogFactory
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.galnobex.R
import ui.toVisibility
import app.vignettes.history.VignettesHistoryViewModel
import app.vignettes.history.VignettesStateAnalytics

public class VignetteHistoryBinding private constructor(bindingComponent: DataBindingComponent?,
    root: View, bindings: Array<Any?>) : PlanFabBinding(bindingComponent, root,
    bindings[2] as ExtendedFloatingActionButton?, bindings[1] as RecyclerView?,
    bindings[4] as Toolbar?), ClickHandler.ClickCallback {
  private var mDirtyFlags: Long = -1

  private val mEmptyStateBinding: FlagBinding

  private val mBuyCallback: ClickHandler

  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

  /**
   * The included layout arrives in slot 3 as its own binding; setContainedBinding makes it a child
   * of this one.
   */
  init {
    this.fab.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    mEmptyStateBinding = bindings[3] as FlagBinding
    setContainedBinding(mEmptyStateBinding)
    this.list.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    this.mBuyCallback = ClickHandler(this, 1)
    invalidateAll()
  }

  /**
   * Only local field id 0, the flag registered in executeBindings, is observed; any other id is
   * ignored.
   */
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelHasVignettesState(`object` as LiveData<Boolean>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelHasVignettesState(viewModelHasVignettesState: LiveData<Boolean>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
        return true
      }
    }
    return false
  }

  protected override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
    var viewModelHasVignettesStateBoolean0: Boolean = false
    var viewModelHasVignettesStateBooleanFalse: Boolean = false
    var viewModelHasVignettesState: LiveData<Boolean>? = null
    val viewModel = this.viewModel
    // 0x7 matches any of the three bits, so the flag is re-read on its own change, on a new view
    // model or on a full rebind. With a null view model the registration is cleared and the flag
    // unboxes to false.
    if ((dirtyFlags and 0x7L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.hasVignettesState
                    viewModelHasVignettesState = viewModel.hasVignettes
                }
                updateLiveDataRegistration(0, viewModelHasVignettesState)

                // read viewModel.hasVignettesState.getValue()
                viewModelHasVignettesStateBoolean0 = ViewDataBinding.safeUnbox(viewModelHasVignettesState?.value)
                // read !viewModel.hasVignettesState.getValue()
                viewModelHasVignettesStateBooleanFalse = ViewDataBinding.safeUnbox(!viewModelHasVignettesStateBoolean0)
    }
    // The click listener and fixed size are applied only on a full rebind, because onClick reads
    // viewModel at tap time.
    if ((dirtyFlags and 0x4L) != 0L) {
      this.fab.setOnClickListener(mBuyCallback)
      this.list.setHasFixedSize(true)
    }
    // The two views take opposite values. With the flag true, the list gets toVisibility(true) and
    // the empty state is disabled; with false or null, the reverse.
    if ((dirtyFlags and 0x7L) != 0L) {
      mEmptyStateBinding.setEnabled(viewModelHasVignettesStateBooleanFalse)
      this.list.setVisibility(toVisibility(viewModelHasVignettesStateBoolean0))
    }
    // Runs the child's pending bindings in this same pass, after its enabled value was set above.
    executeBindingsOn(mEmptyStateBinding)
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
    // Pending work in the included binding counts as pending here too.
    if (mEmptyStateBinding.hasPendingBindings()) {
            return true
        }
    return false
  }

  /**
   * Invalidating also invalidates the child, so a full rebind of this layout re-applies the empty
   * state as well.
   */
  public override fun invalidateAll(): Unit {
    synchronized(this) {
            mDirtyFlags = 0x4L
        }
    mEmptyStateBinding.invalidateAll()
    requestRebind()
  }

  /**
   * The child gets the same owner so that its own LiveData bindings are observed too.
   */
  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    mEmptyStateBinding.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * ORs in 0x2 and requests a rebind. The listener is not re-attached, because onClick reads
   * viewModel at tap time.
   */
  public override fun setViewModel(ViewModel: VignettesHistoryViewModel?): Unit {
    this.viewModel = ViewModel
    synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
    notifyPropertyChanged(55)
    super.requestRebind()
  }

  /**
   * A null flag counts as no active vignettes in the logged event. The event is logged before
   * navigation, and with no view model nothing happens.
   */
  public override fun onClick(callbackId: Int): Unit {
    val viewModel = this.viewModel
    if (viewModel != null) {
      val hasActiveVignettes = viewModel.hasVignettes.value == true
      val event = LogFactory.namedLog("Buy Vignette Tapped", VignettesStateAnalytics(hasActiveVignettes))
      viewModel.analyticsLogger.log(event)
      viewModel.navigator.openBuyVignette()
    }
  }

  companion object {
    /**
     * Sized for the five binding slots. setIncludes(0, ...) declares one include inside the root
     * (slot 0), whose binding goes to slot 3.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(5)

    @JvmField
    public val sViewsWithIds: SparseIntArray

    init {
            sIncludes.setIncludes(0,
                        arrayOf(
                            "layout_vignettes_history_empty_state"
                            ),
                        intArrayOf(3),
                        intArrayOf(
                            R.layout.layout_vignettes_history_empty_state
                            ))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar, 4)
        }
  }

    /**
     * Every variable id is rejected; the view model is set only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
