/*
 * Runs one of five deferred calls chosen by caseId, casting the untyped target and three arguments
 * to the types that branch expects, so a wrong id or argument type fails with ClassCastException
 * only when the task runs. Case 0 stores a use case's new session and use-case config on a camera
 * holder, rebuilds its sessions and surfaces, and reopens a session if the camera is opened. Case
 * 1 forwards a completed capture to a wrapped callback. Case 2 cancels a pending handle, releases
 * a surface and clears view fields that still point to this task's objects. Case 3 passes two
 * entry fields and two callbacks to a source, and any other id delivers a push payload.
 */
package app.callbacks4

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.view.Surface
import androidx.camera.view.TextureViewImpl
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import app.callbacks5.CameraLogger
import app.camera.session.CaptureSessionHolder
import app.cancel.CancelHandle
import app.notify.PushHandler
import app.paste.ErrorCallback
import app.paste.ResultCallback
import app.moengage.sdk.MoEngageSdkInstance
import threading.Handle

/**
 * The receiver and three arguments are held as Any so one Runnable class can carry several
 * unrelated calls; caseId alone picks the branch in run.
 */
class ActionTask2(val target: Any, val first: Any, val second: Any, val third: Any, val caseId: Int) : Runnable {

    override fun run() {
        // Any caseId other than 0 to 3 falls to the push branch, negative values included.
        when (caseId) {
            0 -> {
                val camera = target as EncryptedDataHolder
                val useCaseId = first as String
                val sessionConfig = second as SessionConfig
                val useCaseConfig = third as UseCaseConfig<*>
                camera.logInfo("Use case $useCaseId RESET")
                camera.useCases
                    .update(useCaseId, sessionConfig, useCaseConfig)
                // Sessions are cleared before surfaces are refreshed, and a session is reopened
                // only in OPENED state, so a reset on a camera that is not opened updates the
                // stored state and opens nothing.
                camera.clearSessions()
                camera.refreshSurfaces()
                if (camera.state === EncryptedDataHolder.State.OPENED) {
                    camera.openSession()
                }
            }
            1 -> {
                val captureHandler = target as CaptureSessionHolder.CaptureCallback
                val session = first as CameraCaptureSession
                val captureRequest = second as CaptureRequest
                val totalCaptureResult = third as TotalCaptureResult
                captureHandler.callback.onCaptureCompleted(session, captureRequest, totalCaptureResult)
            }
            2 -> {
                val textureView = target as TextureViewImpl
                val surface = first as Surface
                val releaseHandle = second as Handle
                val request = third as SurfaceRequest
                CameraLogger.warn("TextureViewImpl")
                val listener = textureView.l
                // The handle is cancelled and then set to null, so a later run of this branch
                // finds nothing left to cancel.
                if (listener != null) {
                    (listener as CancelHandle).cancel()
                    textureView.l = null
                }
                surface.release()
                // Both fields are compared by identity and cleared only when they still hold the
                // handle and request this task was built with; if another one has been stored
                // since, it is left in place.
                if (textureView.g === releaseHandle) {
                    textureView.g = null
                }
                if (textureView.h === request) {
                    textureView.h = null
                }
            }
            3 -> {
                val entry = target as com.google.android.exoplayer2.source.j_2.a_2
                val source = first as com.google.android.exoplayer2.source.j_2
                val result = second as ResultCallback
                val error = third as ErrorCallback
                // Only fields a and b of the entry are passed on, not the entry itself.
                source.x(entry.a, entry.b, result, error)
            }
            else -> {
                val handler = target as PushHandler
                val context = first as Context
                val sdkInstance = second as MoEngageSdkInstance
                val payload = third as Bundle
                // deliver takes the payload before the SDK instance, the reverse of this task's
                // argument order.
                handler.deliver(context, payload, sdkInstance)
            }
        }
    }
}
