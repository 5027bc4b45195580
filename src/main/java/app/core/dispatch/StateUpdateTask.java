/*
 * Runnable that applies a boolean to one of three targets picked by kind. Kind 0 sets a
 * camera-control state's active flag, kind 1 sets a recorder's silenced state, and any other value
 * arms or disarms an auto-stop timer. The target is cast according to kind, so a mismatched pair
 * fails with ClassCastException when run.
 */
package app.core.dispatch;

import android.os.Handler;

import androidx.camera.core.CameraControl;

import timing.AutoStopTimer;

import video.RecorderImpl;
import video.RecorderState;

import recording.RecorderHost;

import app.callbacks4.AuthorizePaymentState;

import app.callbacks5.CameraLogger;

import concurrent.FutureAdapter;

/**
 * Applies a boolean state change to the target; which kind of target is chosen by {@code kind}.
 */
public final class StateUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public StateUpdateTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        IllegalStateException illegalStateException = null;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                Camera2CameraControlState camera2CameraControlState = (Camera2CameraControlState) target;
                // Nothing happens unless the flag actually changes, so posting the same value
                // twice has no further effect.
                if (camera2CameraControlState.active != flag) {
                    camera2CameraControlState.active = flag;
                    if (flag) {
                        // Activation flushes an update that arrived while the control was
                        // inactive: a task is queued on the control's executor and the pending
                        // mark is cleared.
                        if (camera2CameraControlState.updatePending) {
                            AuthorizePaymentState authorizePaymentState = camera2CameraControlState.cameraControl;
                            androidx.activity.b_2 updateTask = new androidx.activity.b_2(authorizePaymentState, 3);
                            authorizePaymentState.getExecutor().execute(updateTask);
                            camera2CameraControlState.updatePending = false;
                        }
                    } else {
                        // Deactivation fails any waiting completer with a cancellation and drops
                        // it, so a later buildOptions adds no tag.
                        FutureAdapter.ResultCompleter<Void> completer = camera2CameraControlState.pendingCompleter;
                        if (completer != null) {
                            completer.fail(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            camera2CameraControlState.pendingCompleter = null;
                        }
                    }
                }
                return;
            case 1:
                RecorderState recorderState = ((RecorderImpl) ((RecorderHost.Listener) target).outer.recorder).state;
                if (recorderState.silenced != flag) {
                    recorderState.silenced = flag;
                    // Silencing stores an error describing the silenced source. Unsilencing stores
                    // null, because the exception variable is still null on that path, which
                    // clears the error before listeners are notified.
                    if (flag) {
                        illegalStateException = new IllegalStateException("The audio source has been silenced.");
                    }
                    recorderState.error = illegalStateException;
                    recorderState.notifyChanged();
                } else {
                    // An unchanged flag is only logged; listeners are not notified.
                    CameraLogger.INSTANCE.debug("Recorder");
                }
                return;
            default:
                AutoStopTimer autoStopTimer = ((AutoStopTimer.Owner) target).outer;
                autoStopTimer.armed = flag;
                // armed is stored even when the timer is disabled, but the handler is touched only
                // while enabled.
                if (autoStopTimer.enabled) {
                    Handler handler = autoStopTimer.handler;
                    // All pending callbacks are removed before rescheduling, so at most one
                    // timeout is queued. When armed, it fires after 300000 ms, which is five
                    // minutes.
                    handler.removeCallbacksAndMessages(null);
                    if (autoStopTimer.armed) {
                        handler.postDelayed(autoStopTimer.timeoutRunnable, 300000L);
                    }
                }
                return;
        }
    }
}
