/*
 * Holds capture-screen state as observable values. stateLiveData carries a CaptureState, and
 * primaryFlag and secondaryFlag are derived from its isVisible and isRecording. readyToRecord
 * combines the state's isEnabled with canRecord. prepareCapture moves to IdleState, and
 * onCaptureRequested moves to ReadyState and emits an error event. trackButtonClick logs a "click"
 * event with the button name to Firebase Analytics.
 */
package com.galnobex.kyc.documents_scan.ui

import android.os.Bundle
import androidx.lifecycle.g1_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import app.camera4.CameraFacing
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.core.camera.video.VideoCaptureOutput
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import credit.state.DaldaLix
import app.screen.BaseViewModel

class KYCDocumentCaptureViewModel(
    val resourceManager: ResourceProvider, val analytics: FirebaseAnalytics
) : BaseViewModel() {

    var pendingAction: String? = null
    var lastAction: String? = null
    val stateLiveData = n0_2<CaptureState>()
    val primaryFlag = g1_2.b(stateLiveData) { it.isVisible() }
    val secondaryFlag = g1_2.b(stateLiveData) { it.isRecording() }
    val videoOutput = SingleEventMutableLiveData<VideoCaptureOutput>()
    /**
     * Each *Live field is the very same object as its source, not a separate read-only copy.
     */
    val videoOutputLive = videoOutput
    val navigationEvent = SingleEventMutableLiveData<Unit>()
    val navigationEventLive = navigationEvent
    val cameraFacing = n0_2(CameraFacing.FACING_BACK)
    val cameraFacingLive = cameraFacing
    val torchOn = n0_2(false)
    val torchOnLive = torchOn
    val audioMuted = n0_2(false)
    val audioMutedLive = audioMuted
    val buttonName = n0_2<String>()
    val buttonNameLive = buttonName
    val canRecord = n0_2(true)

    // Ready only while the current state is enabled and recording is allowed
    val readyToRecord = l0_2<Boolean>().apply {
        val enabledFlag = g1_2.b(stateLiveData) { it.isEnabled() }
        n(enabledFlag) { isEnabled ->
            m(canRecord.d()!! && isEnabled)
        }
        n(canRecord) { canRecordValue ->
            val isEnabled = enabledFlag.d()!!
            // A change to either source recomputes the AND; for example, ReadyState with canRecord
            // false gives false.
            m(canRecordValue && isEnabled)
        }
    }
    private val captureEvents = SingleEventMutableLiveData<DaldaLix>()
    val captureEventsLive = captureEvents
    private val errorEvents = SingleEventMutableLiveData<Unit>()
    val errorEventsLive = errorEvents

    /** Where the recording is written: outputDir/fileName.mp4. */
    lateinit var outputDir: String
    /**
     * Both fields are lateinit; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileName: String

    /** Until the camera is set up the controls are hidden and recording is off. */
    fun prepareCapture() {
        stateLiveData.m(CaptureState.IdleState)
    }

    fun onCaptureRequested() {
        stateLiveData.m(CaptureState.ReadyState)
        // Each request also emits exactly one errorEvents signal.
        errorEvents.setUnitValue()
    }

    fun trackButtonClick(buttonName: String) {
        analytics.logEvent(
            "click", Bundle().apply {
                putString("button_name", buttonName)
            }
        )
    }

    /**
     * ReadyState is visible and enabled, RecordingState is enabled and recording, and IdleState
     * has all three false.
     */
    sealed interface CaptureState {
        fun isVisible(): Boolean
        fun isEnabled(): Boolean
        fun isRecording(): Boolean
        object ReadyState : CaptureState {
            override fun isVisible(): Boolean = true
            override fun isEnabled(): Boolean = true
            override fun isRecording(): Boolean = false
        }

        object RecordingState : CaptureState {
            override fun isVisible(): Boolean = false
            override fun isEnabled(): Boolean = true
            override fun isRecording(): Boolean = true
        }

        object IdleState : CaptureState {
            override fun isVisible(): Boolean = false
            override fun isEnabled(): Boolean = false
            override fun isRecording(): Boolean = false
        }
    }
}
