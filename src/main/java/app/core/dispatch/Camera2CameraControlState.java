/*
 * Holds pending capture-request options for a camera control and tracks whether that control is
 * active. update stores a new completer and fails the one it replaces. When the control is active,
 * update queues a task on the control's executor; otherwise it leaves updatePending set for a
 * later activation to act on. buildOptions tags the options with the pending completer's hash
 * code.
 */
package app.core.dispatch;

import androidx.camera.core.CameraControl;

import java.util.concurrent.Executor;

import app.callbacks4.CallbackListener;
import app.callbacks4.AuthorizePaymentState;
import androidx.camera.camera2.impl.Camera2ImplConfig;

import concurrent.FutureAdapter;

public final class Camera2CameraControlState {
    public final Object lock = new Object();
    public final AuthorizePaymentState cameraControl;
    public FutureAdapter.ResultCompleter<Void> pendingCompleter;
    public boolean active = false;
    public boolean updatePending = false;
    public Camera2ImplConfig.Builder optionsBuilder = new Camera2ImplConfig.Builder();
    public final CallbackListener updateCallback = new CallbackListener(this, 1);
    public final Executor executor;

    public Camera2CameraControlState(AuthorizePaymentState cameraControl, Executor taskExecutor) {
        this.cameraControl = cameraControl;
        this.executor = taskExecutor;
    }

    public final Camera2ImplConfig buildOptions() {
        synchronized (this.lock) {
            FutureAdapter.ResultCompleter<Void> completer = this.pendingCompleter;
            if (completer != null) {
                // The tag is inserted into the shared builder itself, so it stays there for later
                // builds until it is overwritten. With no pending completer, no tag is added.
                this.optionsBuilder.getMutableConfig().insertOption(Camera2ImplConfig.CAPTURE_REQUEST_TAG_OPTION, completer.hashCode());
            }
            return this.optionsBuilder.build();
        }
    }

    /**
     * Puts the current options into the given builder.
     */
    public final void applyOptions(Camera2ImplConfig.Builder builder) {
        builder.insertAllOptions(buildOptions());
    }

    public final void update(FutureAdapter.ResultCompleter<Void> completer) {
        // Set first and cleared again only when the task can be queued immediately because the
        // control is active.
        this.updatePending = true;
        FutureAdapter.ResultCompleter<Void> previousCompleter = this.pendingCompleter;
        if (previousCompleter == null) {
            previousCompleter = null;
        }
        this.pendingCompleter = completer;
        if (this.active) {
            AuthorizePaymentState authorizePaymentState = this.cameraControl;
            androidx.activity.b_2 updateTask = new androidx.activity.b_2(authorizePaymentState, 3);
            authorizePaymentState.getExecutor().execute(updateTask);
            this.updatePending = false;
        }
        // The replaced completer is failed with a cancellation only after the new one is stored;
        // on a first call there is nothing to fail.
        if (previousCompleter != null) {
            previousCompleter.fail(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
