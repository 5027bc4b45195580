/*
 * Binds a capture screen's layout to a KYCDocumentCaptureViewModel. setViewModel, invalidateAll
 * and live data callbacks set bits in pendingDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the live data whose masks
 * match, and writes visibility, enabled state, text and click listeners to the views. Three
 * ClickHandler instances send button taps back into onClick with an action id, and onClick changes
 * view model state, which feeds the next binding pass.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.camera4.CameraFacing
import app.kyc.capture.runRecordingCountdown
import callback.ClickHandler
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.R
import com.galnobex.core.camera.video.VideoCaptureOutput
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import java.io.File
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException
import ui.VisibilityUtils

/**
 * Each os index is a slot from mapBindings, and these casts decide which view each base-class
 * field gets, so the layout's tags and viewIdIndex must keep these indices in step.
 */
class KycDocumentCaptureBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : KycDocumentCaptureBinding(
    bindingComponent,
    view,
    os[4] as ImageButton,
    os[2] as ImageButton,
    os[1] as ImageButton,
    os[6] as FrameLayout,
    os[9] as LottieAnimationView,
    os[8] as ProgressBar,
    os[7] as Toolbar
), ClickHandler.ClickCallback {
    // Bits 0x1-0x10: observed live data of the view model, 0x20: view model, 0x40: full rebind
    @JvmField
    var pendingDirtyFlags: Long = -1L
    /**
     * This is slot 3, which has no base-class field. It shows the status string, and its
     * visibility follows the secondary flag.
     */
    @JvmField
    val statusText: TextView
    /**
     * Attached to backButton only on a full rebind. Its taps arrive in onClick as action 3.
     */
    @JvmField
    val rotateListener: ClickHandler
    /**
     * Set on switchButton with clickable equal to torchOn, so its taps reach action 1 only while
     * that value is true.
     */
    @JvmField
    val flashlightListener: ClickHandler
    /**
     * Attached to flashButton only on a full rebind. Its taps arrive as action 2.
     */
    @JvmField
    val recordListener: ClickHandler

    /**
     * Maps the root's views into ten slots. Slots 0 to 4 are found by tag, and slots 5 to 9 by the
     * ids in viewIdIndex.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdIndex)
    )

    /**
     * Clears the tags used to locate views, then registers this binding on the root. invalidateAll() runs last
     * so the first pass can attach the listeners created above.
     */
    init {
        backButton.setTag(null as Any?)
        flashButton.setTag(null as Any?)
        switchButton.setTag(null as Any?)
        (os[0] as ConstraintLayout).setTag(null as Any?)
        statusText = (os[3] as TextView)
        statusText.setTag(null as Any?)
        // Storing the binding under the data binding tag lets the library find this instance again
        // from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The numbers passed to ClickHandler are the action ids handled in onClick.
        this.rotateListener = ClickHandler(this, 3)
        this.flashlightListener = ClickHandler(this, 1)
        this.recordListener = ClickHandler(this, 2)
        invalidateAll()
    }

    override fun executeBindings() {
        // This is a local copy of the pending bits. During the pass, bits 0x80 to 0x1000 are added
        // to record which branch readyToRecord chose, and they never reach pendingDirtyFlags.
        var dirtyFlags: Long
        // Bits are taken and zeroed under the same lock the setters use, so a change during the
        // pass sets fresh bits and gets another pass.
        synchronized(this) {
            dirtyFlags = pendingDirtyFlags
            pendingDirtyFlags = 0L
        }
        val value = viewModel
        val readyToRecord: Boolean
        var torchOnLiveData: LiveData<*>?
        val torchOnValue: Boolean?
        var torchOn: Boolean
        val primaryFlag: Boolean
        val status: String?
        if ((dirtyFlags and 0x7fL) != 0L) {
            // readyToRecord gates the back button, status text and switch button. For example,
            // dirty 0x2 (torch changed) still matches 0x6b, so readyToRecord is re-read to decide
            // the switch button.
            if ((dirtyFlags and 0x6bL) != 0L) {
                val readyToRecordData: LiveData<*>? = value?.readyToRecord
                updateLiveDataRegistration(0, readyToRecordData)
                // safeUnbox turns a missing value into false.
                readyToRecord = ViewDataBinding.safeUnbox(readyToRecordData?.value as Boolean?)
                if ((dirtyFlags and 0x69L) != 0L) {
                    // This records the branch taken. 0x100 and 0x400 mean the secondary flag is
                    // read and can show the back button; 0x80 and 0x200 mean both views get false.
                    if (readyToRecord) {
                        dirtyFlags = dirtyFlags or 0x100L or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L or 0x200L
                    }
                }
                if ((dirtyFlags and 0x63L) != 0L) {
                    // 0x1000 asks for torchOn to be read further down even when the 0x62 test
                    // fails.
                    if (readyToRecord) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
            } else {
                readyToRecord = false
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                torchOnLiveData = value?.torchOnLive
                updateLiveDataRegistration(1, torchOnLiveData)
                torchOnValue = torchOnLiveData?.value
                torchOn = ViewDataBinding.safeUnbox(torchOnValue)
            } else {
                torchOnLiveData = null
                torchOnValue = null
                torchOn = false
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val primaryFlagData: LiveData<*>? = value?.primaryFlag
                updateLiveDataRegistration(2, primaryFlagData)
                primaryFlag = ViewDataBinding.safeUnbox(primaryFlagData?.value as Boolean?)
            } else {
                primaryFlag = false
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val statusData: LiveData<*>? = value?.buttonNameLive
                updateLiveDataRegistration(4, statusData)
                status = statusData?.value as String?
            } else {
                status = null
            }
        } else {
            readyToRecord = false
            primaryFlag = false
            status = null
            torchOnLiveData = null
            torchOnValue = null
            torchOn = false
        }
        // Worked case: dirty 0x1 with readyToRecord true fails 0x62 but gains 0x1000, so
        // torchOnLive is registered and read here. When 0x62 already matched, the value read
        // earlier serves as the fallback.
        if ((dirtyFlags and 0x1000L) != 0L) {
            if (value != null) {
                torchOnLiveData = value.torchOnLive
            }
            updateLiveDataRegistration(1, torchOnLiveData)
            torchOn = ViewDataBinding.safeUnbox(
                if (torchOnLiveData != null) torchOnLiveData.value as Boolean? else torchOnValue
            )
        }
        var secondaryFlag: Boolean
        var backButtonVisible: Boolean
        // 0x500 is set only when readyToRecord was true, so secondaryFlag is observed only while
        // ready.
        if ((dirtyFlags and 0x500L) != 0L) {
            val secondaryFlagData: LiveData<*>? = value?.secondaryFlag
            updateLiveDataRegistration(3, secondaryFlagData)
            secondaryFlag = ViewDataBinding.safeUnbox(secondaryFlagData?.value as Boolean?)
            if ((dirtyFlags and 0x400L) != 0L) {
                // The back button shows only while the secondary flag is false.
                backButtonVisible = !secondaryFlag
            } else {
                backButtonVisible = false
            }
        } else {
            secondaryFlag = false
            backButtonVisible = false
        }
        val visibilityFlags = dirtyFlags and 0x69L
        // When readyToRecord is false, the status text and back button both get false, whatever
        // the secondary flag holds.
        if (visibilityFlags != 0L) {
            if (!readyToRecord) {
                secondaryFlag = false
            }
            if (!readyToRecord) {
                backButtonVisible = false
            }
        } else {
            secondaryFlag = false
            backButtonVisible = false
        }
        val switchButtonFlags = dirtyFlags and 0x63L
        // The switch button shows only when ready and torchOn are both true. For example, ready
        // true with a null torch value unboxes to false and hides it.
        val switchButtonVisible = if (switchButtonFlags != 0L && readyToRecord) torchOn else false
        // 0x40 comes only from invalidateAll(). Listeners are attached on a full rebind, not when the view
        // model changes.
        if ((dirtyFlags and 0x40L) != 0L) {
            backButton.setOnClickListener(rotateListener)
            flashButton.setOnClickListener(recordListener)
        }
        if (visibilityFlags != 0L) {
            backButton.setVisibility(VisibilityUtils.toVisibility(backButtonVisible))
            statusText.setVisibility(VisibilityUtils.toVisibility(secondaryFlag))
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            flashButton.setEnabled(primaryFlag)
        }
        if (switchButtonFlags != 0L) {
            switchButton.setVisibility(VisibilityUtils.toVisibility(switchButtonVisible))
        }
        // Sets the listener and makes the view clickable only while torchOn is true.
        if ((dirtyFlags and 0x62L) != 0L) {
            ViewBindingAdapter.setOnClick(switchButton, flashlightListener, torchOn)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            TextViewBindingAdapter.setText(statusText, status)
        }
    }

    /**
     * Reads under the lock, so a bit set on another thread is seen.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.pendingDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * This assigns rather than ORs, so pending bits are replaced. 0x40 lies in every mask tested
     * in executeBindings(), so the next pass redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        // Each observed live data field owns the dirty bit matching its index
        val dirtyBit = if (localFieldId in 0..4) 1L shl localFieldId else return false
        // Only whole-value changes, which are reported with field id 0, set a dirty bit. Other ids
        // are refused.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingDirtyFlags = this.pendingDirtyFlags or dirtyBit
        }
        // Returning true lets the library schedule a rebind.
        return true
    }

    override fun setViewModel(viewModel: KYCDocumentCaptureViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x20 lies in every data mask, so the next pass re-reads every live data and moves
            // each registration to the new model, or drops it for null.
            this.pendingDirtyFlags = this.pendingDirtyFlags or 0x20L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    // 1: toggle flashlight, 2: start recording, 3: rotate camera
    override fun onClick(action: Int) {
        when (action) {
            1 -> {
                val value = viewModel
                if (value != null) {
                    value.trackButtonClick("toggle_flashlight")
                    val newVal = value.audioMuted
                    // Expects audioMuted to hold a value, since the !! throws otherwise. The
                    // stored value is the inverse of the current one.
                    newVal.setValue(!newVal.value!!)
                }
            }

            2 -> {
                val value = viewModel
                if (value != null) {
                    value.trackButtonClick("start_recording")
                    value.analytics.logEvent("start_recording", null)
                    // Order: the recording state is set, then the output file, then the countdown
                    // coroutine is launched in viewModelScope, which is cancelled when the view
                    // model is cleared.
                    value.stateLiveData.setValue(KYCDocumentCaptureViewModel.CaptureState.RecordingState)
                    // The path is outputDir joined with fileName plus .mp4. For example, fileName
                    // "doc" gives doc.mp4 inside outputDir.
                    val outVideo = VideoCaptureOutput.File(
                        File(value.outputDir, "${value.fileName}.mp4")
                    )
                    value.videoOutput.setValue(outVideo)
                    value.viewModelScope.launch { runRecordingCountdown(value) }
                }
            }

            3 -> {
                val value = viewModel
                if (value != null) {
                    value.trackButtonClick("rotate")
                    val facingData = value.cameraFacing
                    // Reads the facing from cameraFacingLive and writes its opposite to
                    // cameraFacing. A null value throws at !!, and any facing other than front or
                    // back throws NoWhenBranchMatchedException.
                    val currentFacing = value.cameraFacingLive.value!!
                    val switchCameraFacing = when (currentFacing) {
                        CameraFacing.FACING_FRONT -> CameraFacing.FACING_BACK
                        CameraFacing.FACING_BACK -> CameraFacing.FACING_FRONT
                        else -> throw NoWhenBranchMatchedException()
                    }
                    facingData.setValue(switchCameraFacing)
                }
            }

            else -> {
            }
        }
    }

    companion object {
        @JvmField
        val viewIdIndex: SparseIntArray = SparseIntArray()

        /**
         * These ids belong to views with no binding expression, and each number is the view's slot
         * in the mapBindings array.
         */
        init {
            viewIdIndex.put(R.id.fragmentContainerView, 5)
            viewIdIndex.put(R.id.flOverlay, 6)
            viewIdIndex.put(R.id.toolbar, 7)
            viewIdIndex.put(R.id.progressBar, 8)
            viewIdIndex.put(R.id.lavCounterAnim, 9)
        }
    }

    /**
     * Never accepts a variable through the generic path; the view model is set with setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
