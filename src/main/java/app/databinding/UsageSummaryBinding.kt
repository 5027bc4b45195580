/*
 * Binds a usage summary card to a UsageSummaryContract model whose fourteen LiveData properties
 * drive text, images, button state, a progress indicator and loading flags. Each LiveData is
 * registered under a local field id from 0 to 13. When one changes, onFieldChange routes it to a
 * handler that sets that id's dirty bit. executeBindings then re-reads and re-applies only the
 * properties whose own bit, or the new-model or full-rebind bit, is set. The retry button's single
 * click callback calls refresh on whichever model is current at tap time.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import callback.ClickHandler
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer
import app.imageloader.setResourceImage
import ui.toVisibility
import usage.UsageSummaryContract

public class UsageSummaryBinding private constructor(bindingComponent: DataBindingComponent?,
    root: View, bindings: Array<Any?>) :
    ContentLoadingBinding3(bindingComponent, root, bindings[15] as Button?,
    bindings[1] as ContentLoadingContainer?, bindings[12] as CircularProgressIndicator?,
    bindings[8] as ImageView?, bindings[4] as ImageView?, bindings[2] as ImageView?,
    bindings[9] as ContentLoadingContainer?, bindings[11] as ContentLoadingContainer?,
    bindings[5] as ContentLoadingContainer?, bindings[7] as ContentLoadingContainer?,
    bindings[3] as TextView?), ClickHandler.ClickCallback {
  // 0x8000 requests a full rebind, 0x4000 marks a new model, lower bits mark changed LiveData
  private var mDirtyFlags: Long = -1

  /**
   * The views in slots 10, 13, 14 and 6 are not passed to the base class constructor, so this
   * class keeps them in its own fields.
   */
  private val tvSecondaryText: TextView

  private val loadingContainer: ContentLoadingContainer

  private val tvErrorMessage: TextView

  private val tvDescription: TextView

  private val mClickCallback: ClickHandler

  // The base class's views and model under the names this binding gives them.
  private val btnRetry: Button get() = retryButton
  private val containerOne: ContentLoadingContainer get() = contentContainer
  private val containerTwo: CircularProgressIndicator get() = loadingIndicator
  private val dotFour: ImageView get() = ivTwo
  private val dotThree: ImageView get() = ivOne
  private val dotTwo: ImageView get() = ivThree
  private val flRetry: ContentLoadingContainer get() = contentContainerOne
  private val groupOne: ContentLoadingContainer get() = contentContainerTwo
  private val groupThree: ContentLoadingContainer get() = contentContainerThree
  private val groupTwo: ContentLoadingContainer get() = contentContainerFour
  private val tvText: TextView get() = messageText
  /**
   * Reads and writes the base class's model, so setModel and executeBindings work on the same
   * reference as the base class.
   */
  private var mModel: UsageSummaryContract?
    get() = model
    set(value) { model = value }

  /**
   * The 21 slots hold the tagged views 0 to 15 used by the constructor and init, and 16 to 20 for
   * the ids in sViewsWithIds.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds))

  /**
   * Tags on every mapped view are cleared and the root is tagged with this binding. mClickCallback
   * is created before invalidateAll so the first rebind can attach it.
   */
  init {
    this.btnRetry.setTag(null)
    this.containerOne.setTag(null)
    this.containerTwo.setTag(null)
    this.dotFour.setTag(null)
    this.dotThree.setTag(null)
    this.dotTwo.setTag(null)
    (bindings[0] as CardView).setTag(null)
    this.tvSecondaryText = bindings[10] as TextView
    this.tvSecondaryText.setTag(null)
    this.loadingContainer = bindings[13] as ContentLoadingContainer
    this.loadingContainer.setTag(null)
    this.tvErrorMessage = bindings[14] as TextView
    this.tvErrorMessage.setTag(null)
    this.tvDescription = bindings[6] as TextView
    this.tvDescription.setTag(null)
    this.flRetry.setTag(null)
    this.groupOne.setTag(null)
    this.groupThree.setTag(null)
    this.groupTwo.setTag(null)
    this.tvText.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    this.mClickCallback = ClickHandler(this, 1)
    invalidateAll()
  }

  /**
   * localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so ids 0 to
   * 13 here must match the registration order there. Unknown ids return false and trigger nothing.
   */
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeModelDotIcon(`object` as LiveData<Int>?, fieldId)
      }
      1 -> {
        return onChangeModelProgressPercent(`object` as LiveData<Int>?, fieldId)
      }
      2 -> {
        return onChangeModelButtonEnabled(`object` as LiveData<Boolean>?, fieldId)
      }
      3 -> {
        return onChangeModelDescription(`object` as LiveData<String>?, fieldId)
      }
      4 -> {
        return onChangeModelRequestButtonText(`object` as LiveData<String>?, fieldId)
      }
      5 -> {
        return onChangeModelIndicatorColor(`object` as LiveData<Int>?, fieldId)
      }
      6 -> {
        return onChangeModelTitle(`object` as LiveData<String>?, fieldId)
      }
      7 -> {
        return onChangeModelEnabled(`object` as LiveData<Boolean>?, fieldId)
      }
      8 -> {
        return onChangeModelSecondaryText(`object` as LiveData<String>?, fieldId)
      }
      9 -> {
        return onChangeModelLoading(`object` as LiveData<Boolean>?, fieldId)
      }
      10 -> {
        return onChangeModelIconRes(`object` as LiveData<Int>?, fieldId)
      }
      11 -> {
        return onChangeModelButtonVisible(`object` as LiveData<Boolean>?, fieldId)
      }
      12 -> {
        return onChangeModelErrorMessage(`object` as LiveData<String>?, fieldId)
      }
      13 -> {
        return onChangeModelSecondDotIcon(`object` as LiveData<Int>?, fieldId)
      }
    }
    return false
  }

  /**
   * Each handler marks its bit only for fieldId 0, the id used for a change to the whole object.
   * Returning true lets the base class schedule a rebind. The bits double with each id, from 0x1
   * for id 0 up to 0x2000 for id 13.
   */
  private fun onChangeModelDotIcon(modelDotIcon: LiveData<Int>?, fieldId: Int): Boolean {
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

  private fun onChangeModelProgressPercent(modelProgressPercent: LiveData<Int>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelButtonEnabled(modelButtonEnabled: LiveData<Boolean>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelDescription(modelDescription: LiveData<String>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelRequestButtonText(modelRequestButtonText: LiveData<String>?, fieldId:
      Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelIndicatorColor(modelIndicatorColor: LiveData<Int>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelTitle(modelTitle: LiveData<String>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelEnabled(modelEnabled: LiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelSecondaryText(modelSecondaryText: LiveData<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelLoading(modelLoading: LiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelIconRes(modelIconRes: LiveData<Int>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelButtonVisible(modelButtonVisible: LiveData<Boolean>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
        return true
      }
    }
    return false
  }

  private fun onChangeModelErrorMessage(modelErrorMessage: LiveData<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
        return true
      }
    }
    return false
  }

  /**
   * Id 13 uses 0x2000, the highest LiveData bit, just below the new-model bit 0x4000.
   */
  private fun onChangeModelSecondDotIcon(modelSecondDotIcon: LiveData<Int>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
        return true
      }
    }
    return false
  }

  /**
   * The dirty bits are taken and cleared under the lock. A change that arrives during this pass
   * sets fresh bits for a later pass instead of being lost.
   */
  protected override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
    // These defaults stand whenever a read block is skipped. Each setter below is guarded by the
    // same mask as its read, so a skipped default never reaches a view.
    var modelDotIconInt0: Int = 0
    var modelDotIcon: LiveData<Int>? = null
    var modelProgressPercentInt0: Int = 0
    var modelProgressPercent: LiveData<Int>? = null
    var modelButtonEnabled: LiveData<Boolean>? = null
    var modelButtonEnabledBoolean0: Boolean = false
    var modelDescriptionString0: String? = null
    var modelDescription: LiveData<String>? = null
    var modelRequestButtonTextString0: String? = null
    var modelRequestButtonText: LiveData<String>? = null
    var modelIndicatorColorInt0: Int = 0
    var modelIndicatorColor: LiveData<Int>? = null
    var modelTitleString0: String? = null
    var modelTitle: LiveData<String>? = null
    var modelEnabled: LiveData<Boolean>? = null
    var modelEnabledBoolean0: Boolean = false
    var modelSecondaryTextString0: String? = null
    var modelSecondaryText: LiveData<String>? = null
    var modelLoading: LiveData<Boolean>? = null
    var modelLoadingBoolean0: Boolean = false
    var modelLoadingBooleanFalse: Boolean = false
    var modelIconResInt0: Int = 0
    var modelIconRes: LiveData<Int>? = null
    var modelButtonVisible: LiveData<Boolean>? = null
    var modelButtonVisibleBoolean0: Boolean = false
    var modelErrorMessageString0: String? = null
    var modelErrorMessage: LiveData<String>? = null
    var modelSecondDotIcon: LiveData<Int>? = null
    var modelSecondDotIconInt0: Int = 0
    val model = mModel
    // 0xffff covers all sixteen bits, so any pending change enters this block.
    if ((dirtyFlags and 0xffffL) != 0L) {
      // Each mask is one property's bit plus 0xc000, the new-model and full-rebind bits. For
      // example, 0xc001 = 0x8000 | 0x4000 | 0x1, so the dot icon is re-read when it changes, when
      // a model is set, or when everything is invalidated. With a null model the LiveData stays
      // null, its registration is cleared, and safeUnbox yields 0.
      if ((dirtyFlags and 0xc001L) != 0L) {
                if (model != null) {
                    modelDotIcon = model.dotIcon
                }
                // Re-registering under the same id moves the observer to the current model's
                // LiveData, so a replaced model's changes no longer dirty this binding.
                updateLiveDataRegistration(0, modelDotIcon)
                modelDotIconInt0 = ViewDataBinding.safeUnbox(modelDotIcon?.value)
            }
      if ((dirtyFlags and 0xc002L) != 0L) {
                if (model != null) {
                    modelProgressPercent = model.progressPercent
                }
                updateLiveDataRegistration(1, modelProgressPercent)
                modelProgressPercentInt0 = ViewDataBinding.safeUnbox(modelProgressPercent?.value)
            }
      if ((dirtyFlags and 0xc004L) != 0L) {
                if (model != null) {
                    modelButtonEnabled = model.buttonEnabled
                }
                updateLiveDataRegistration(2, modelButtonEnabled)
                modelButtonEnabledBoolean0 = ViewDataBinding.safeUnbox(modelButtonEnabled?.value)
            }
      if ((dirtyFlags and 0xc008L) != 0L) {
                if (model != null) {
                    modelDescription = model.description
                }
                updateLiveDataRegistration(3, modelDescription)
                modelDescriptionString0 = modelDescription?.value
            }
      if ((dirtyFlags and 0xc010L) != 0L) {
                if (model != null) {
                    modelRequestButtonText = model.requestButtonText
                }
                updateLiveDataRegistration(4, modelRequestButtonText)
                modelRequestButtonTextString0 = modelRequestButtonText?.value
            }
      if ((dirtyFlags and 0xc020L) != 0L) {
                if (model != null) {
                    modelIndicatorColor = model.indicatorColor
                }
                updateLiveDataRegistration(5, modelIndicatorColor)
                modelIndicatorColorInt0 = ViewDataBinding.safeUnbox(modelIndicatorColor?.value)
            }
      if ((dirtyFlags and 0xc040L) != 0L) {
                if (model != null) {
                    modelTitle = model.title
                }
                updateLiveDataRegistration(6, modelTitle)
                modelTitleString0 = modelTitle?.value
            }
      if ((dirtyFlags and 0xc080L) != 0L) {
                if (model != null) {
                    modelEnabled = model.enabled
                }
                updateLiveDataRegistration(7, modelEnabled)
                modelEnabledBoolean0 = ViewDataBinding.safeUnbox(modelEnabled?.value)
            }
      if ((dirtyFlags and 0xc100L) != 0L) {
                if (model != null) {
                    modelSecondaryText = model.secondaryText
                }
                updateLiveDataRegistration(8, modelSecondaryText)
                modelSecondaryTextString0 = modelSecondaryText?.value
            }
      if ((dirtyFlags and 0xc200L) != 0L) {
                if (model != null) {
                    modelLoading = model.loading
                }
                updateLiveDataRegistration(9, modelLoading)
                modelLoadingBoolean0 = ViewDataBinding.safeUnbox(modelLoading?.value)
                // The negated flag drives dotTwo, which shows when loading is false, the opposite
                // of containerOne.
                modelLoadingBooleanFalse = ViewDataBinding.safeUnbox(!modelLoadingBoolean0)
            }
      if ((dirtyFlags and 0xc400L) != 0L) {
                if (model != null) {
                    modelIconRes = model.iconRes
                }
                updateLiveDataRegistration(10, modelIconRes)
                modelIconResInt0 = ViewDataBinding.safeUnbox(modelIconRes?.value)
            }
      if ((dirtyFlags and 0xc800L) != 0L) {
                if (model != null) {
                    modelButtonVisible = model.buttonVisible
                }
                updateLiveDataRegistration(11, modelButtonVisible)
                modelButtonVisibleBoolean0 = ViewDataBinding.safeUnbox(modelButtonVisible?.value)
            }
      // 0xd000 is 0x8000 | 0x4000 | 0x1000, the same pattern built on the error-message bit
      // 0x1000.
      if ((dirtyFlags and 0xd000L) != 0L) {
                if (model != null) {
                    modelErrorMessage = model.errorMessage
                }
                updateLiveDataRegistration(12, modelErrorMessage)
                modelErrorMessageString0 = modelErrorMessage?.value
            }
      if ((dirtyFlags and 0xe000L) != 0L) {
                if (model != null) {
                    modelSecondDotIcon = model.secondDotIcon
                }
                updateLiveDataRegistration(13, modelSecondDotIcon)
                modelSecondDotIconInt0 = ViewDataBinding.safeUnbox(modelSecondDotIcon?.value)
            }
    }
    if ((dirtyFlags and 0xc004L) != 0L) {

            this.btnRetry.setEnabled(modelButtonEnabledBoolean0)
        }
    // Only a full rebind attaches the click listener. onClick reads mModel when tapped, so a new
    // model does not need the listener re-attached.
    if ((dirtyFlags and 0x8000L) != 0L) {

            this.btnRetry.setOnClickListener(mClickCallback)
        }
    if ((dirtyFlags and 0xc010L) != 0L) {

            TextViewBindingAdapter.setText(this.btnRetry, modelRequestButtonTextString0)
        }
    if ((dirtyFlags and 0xc800L) != 0L) {

            this.btnRetry.setVisibility(toVisibility(modelButtonVisibleBoolean0))
        }
    // One loading value both sets containerOne's visibility and sets loading on all six
    // ContentLoadingContainers. A null LiveData unboxes to false, so with no model none of them is
    // loading.
    if ((dirtyFlags and 0xc200L) != 0L) {

            this.containerOne.setVisibility(toVisibility(modelLoadingBoolean0))
            this.containerOne.loading = modelLoadingBoolean0
            this.dotTwo.setVisibility(toVisibility(modelLoadingBooleanFalse))
            this.loadingContainer.loading = modelLoadingBoolean0
            this.flRetry.loading = modelLoadingBoolean0
            this.groupOne.loading = modelLoadingBoolean0
            this.groupThree.loading = modelLoadingBoolean0
            this.groupTwo.loading = modelLoadingBoolean0
        }
    if ((dirtyFlags and 0xc080L) != 0L) {

            this.containerTwo.setEnabled(modelEnabledBoolean0)
        }
    if ((dirtyFlags and 0xc002L) != 0L) {

            this.containerTwo.setProgress(modelProgressPercentInt0)
        }
    if ((dirtyFlags and 0xc020L) != 0L) {
            // A null or unset color LiveData unboxes to 0, so the indicator keeps the color it
            // already has.
            val indicator = this.containerTwo
            // a color resource of 0 keeps the current indicator color
            if (modelIndicatorColorInt0 != 0) {
                indicator.setIndicatorColor(indicator.context.getColor(modelIndicatorColorInt0))
            }
        }
    // A null dot icon unboxes to 0, not -1, so it still reaches setImageResource; only an explicit
    // -1 skips the call.
    if ((dirtyFlags and 0xc001L) != 0L) {
            // a resource of -1 keeps the current image
            if (modelDotIconInt0 != -1) {
                this.dotFour.setImageResource(modelDotIconInt0)
            }
        }
    if ((dirtyFlags and 0xe000L) != 0L) {
            if (modelSecondDotIconInt0 != -1) {
                this.dotThree.setImageResource(modelSecondDotIconInt0)
            }
        }
    // Unlike the two dots above, dotTwo gets its icon through setResourceImage with no -1 check.
    if ((dirtyFlags and 0xc400L) != 0L) {

            this.dotTwo.setResourceImage(modelIconResInt0)
        }
    if ((dirtyFlags and 0xc100L) != 0L) {

            TextViewBindingAdapter.setText(this.tvSecondaryText, modelSecondaryTextString0)
        }
    if ((dirtyFlags and 0xd000L) != 0L) {

            TextViewBindingAdapter.setText(this.tvErrorMessage, modelErrorMessageString0)
        }
    if ((dirtyFlags and 0xc008L) != 0L) {

            TextViewBindingAdapter.setText(this.tvDescription, modelDescriptionString0)
        }
    if ((dirtyFlags and 0xc040L) != 0L) {

            TextViewBindingAdapter.setText(this.tvText, modelTitleString0)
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

  /**
   * Replaces the bits with 0x8000 instead of OR-ing it in. Every mask includes 0x8000, so the next
   * pass re-reads all fourteen properties and re-attaches the listener.
   */
  public override fun invalidateAll(): Unit {
    synchronized(this) {
            mDirtyFlags = 0x8000L
        }
    requestRebind()
  }

  /**
   * ORs in 0x4000, so pending LiveData bits survive. The next pass re-reads every property from
   * the new model but does not re-attach the click listener.
   */
  public override fun setModel(Model: UsageSummaryContract?): Unit {
    this.mModel = Model
    synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
    notifyPropertyChanged(55)
    super.requestRebind()
  }

  /**
   * callbackId is ignored because callback 1 is the only one created. A null model makes the tap
   * do nothing.
   */
  public override fun onClick(callbackId: Int): Unit {
    val Model = mModel
    if (Model != null) {
      Model.refresh()
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * These ids receive slots 16 to 20 of the 21-entry array; no binding code here reads those
     * slots.
     */
    init {
            sViewsWithIds.put(R.id.glStart, 16)
            sViewsWithIds.put(R.id.glEnd, 17)
            sViewsWithIds.put(R.id.topBarrier, 18)
            sViewsWithIds.put(R.id.groupUsedAmount, 19)
            sViewsWithIds.put(R.id.groupUnusedAmount, 20)
        }
  }

    /**
     * Every variable id is rejected; the model is set only through setModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
