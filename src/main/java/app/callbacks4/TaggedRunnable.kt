/*
 * Defers one parameterless action on a single object. run() casts receiver to the type its mode
 * expects and calls into it, so the creator must pair each mode with an object of that type or a
 * ClassCastException arises at run time. Modes 0 to 22 have branches except 15, and every other
 * value falls to the last branch. Most branches are one call; the longer ones guard against
 * repeated or partial work, such as a job that starts only once, a surface that is released and
 * cleared, and a delegation setup that a stored preference can skip.
 */
package app.callbacks4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.RemoteException
import composeview.HoverExitView as AndroidComposeView
import app.log.LogFlusher
import binding.ServiceBinder
import dashsource.ManifestRefresher as DashMediaSource
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimePickerInternals
import com.google.firebase.FirebaseApp
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import core.instance.SdkStarter
import core.instance.StartLogMessage
import crypto2.SecureStore
import delegation.NotificationDelegation
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import app.repository.SessionState
import surfaces.SurfaceState
import worklog.Log
import worktimer.WorkTimer
import java.util.Objects

/**
 * Runs one of several deferred callbacks on [receiver]; [mode] selects which one.
 */
class TaggedRunnable : Runnable {
    /**
     * Mode 15 has no branch of its own, so it reaches the VideoPreviewView branch along with any
     * value below 0 or above 22.
     */
    @JvmField
    val mode: Int
    @JvmField
    val receiver: Any?

    constructor(receiver: Any?, mode: Int) {
        // Only one object is carried, so every branch works from receiver alone.
        this.mode = mode
        this.receiver = receiver
    }


    override fun run() {
        when (this.mode) {
            0 -> {
                val authorizePaymentState = this.receiver as AuthorizePaymentState
                // Branch 0 refreshes the state with its own config value, read when the runnable
                // executes rather than when it was built.
                authorizePaymentState.refresh(
                    authorizePaymentState.config.value
                )
            }

            1 -> {
                val task = this.receiver as ScheduledTasks.Task
                task.execute()
            }

            2 -> {
                val surfaceList = (this.receiver as CaptureSession).surfaces
                // Branch 2 decrements each surface's use count once per run, so running the same
                // instance twice decrements it twice.
                for (surface in surfaceList) {
                    surface.decrementUseCount()
                }
            }

            3 -> {
                (this.receiver as androidx.camera.core.m_2).a()
            }

            4 -> {
                (this.receiver as LogFlusher).flush()
            }

            5 -> {
                val abstractComposeView = this.receiver as AndroidComposeView
                // Branch 5 clears A0 before the checks, so A0 stays false even if a check throws.
                // u0 must be non-null and its masked action must equal 10; otherwise
                // IllegalStateException is thrown and K is never called.
                abstractComposeView.A0 = false
                val motionEventFromKeyEvent = abstractComposeView.u0
                Objects.requireNonNull(motionEventFromKeyEvent)

                if (motionEventFromKeyEvent!!.getActionMasked() != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared."
                                .toString()
                        )
                }
                abstractComposeView.K(motionEventFromKeyEvent)
            }

            6 -> {
                (this.receiver as Function0<*>).invoke()
            }

            7 -> {
                (this.receiver as androidx.emoji2.text.l_2.b_2).c()
            }

            8 -> {
                android.melon.com.database.core.Checks.inspect(this.receiver)
                throw NullPointerException()
            }

            9 -> {
                val binder = this.receiver as ServiceBinder

                try {
                    val registry = binder.registry
                    // Branch 9: without a registry, nothing is registered and no observer is
                    // added. With one, the returned id is stored before the observer is attached.
                    // A missing observer throws UninitializedPropertyAccessException, which the
                    // RemoteException handler does not catch.
                    if (registry != null) {
                        binder.registrationId = registry.register(binder.callback, binder.name)
                        binder.tracker.addObserver(
                            binder.observer
                                ?: throw UninitializedPropertyAccessException("observer")
                        )
                    }
                } catch (e: RemoteException) {
                    // A failed registration is logged and not rethrown.
                    android.util.Log.w("ServiceBinder", "Cannot register invalidation callback", e)
                }
            }

            10 -> {
                val job = this.receiver as androidx.work.impl.background.systemalarm.c_2
                // Branch 10 proceeds only while i is 0 and sets i to 1 at once, so a second run on
                // the same job only logs and returns.
                if (job.i == 0) {
                    job.i = 1
                    Log.get()
                    Objects.toString(job.c)

                    // When g accepts q, the timer is armed under its lock: the Timeout and the job
                    // are stored under the same workSpec key, and the timeout is posted after
                    // 600000 ms, which is 10 minutes. Otherwise d is called on the job.
                    if (job.d_3.d_3.g(job.q, null)) {
                        val timer = job.d_3.c
                        val workSpec = job.c
                        synchronized(timer.lock) {
                            Log.get()
                            Objects.toString(workSpec)
                            timer.startTimer(workSpec)
                            val timeout = WorkTimer.Timeout(timer, workSpec)
                            timer.timeouts[workSpec] = timeout
                            timer.listeners[workSpec] = job
                            (timer.scheduler.handler as Handler).postDelayed(timeout, 600000L)
                        }
                        return
                    }
                    job.d()
                } else {
                    Log.get()
                    Objects.toString(job.c)
                    return
                }
            }

            11 -> {
                val dashMediaSource = this.receiver as DashMediaSource
                dashMediaSource.B()
            }

            12 -> {
                (this.receiver as com.google.android.exoplayer2.ui.b_2).f(false)
            }

            13 -> {
                (this.receiver as com.google.android.exoplayer2.ui.f_2).m.start()
            }

            14 -> {
                val surfaceState = this.receiver as SurfaceState
                val surface = surfaceState.surface
                // Branch 14: listeners get onRelease only when a surface exists, but the texture
                // is released either way. Both fields are then nulled, so a second run finds
                // nothing and does nothing.
                if (surface != null) {
                    for (listener in surfaceState.listeners) {
                        listener.onRelease()
                    }
                }
                surfaceState.texture?.release()
                surface?.release()
                surfaceState.texture = null
                surfaceState.surface = null
            }

            16 -> {
                TimePickerInternals.p1(this.receiver as MaterialTimePicker)
            }

            17 -> {
                val secureStore = this.receiver as SecureStore
                secureStore.setEnabled(false)
            }

            18 -> {
                val firebaseMessaging = this.receiver as FirebaseMessaging
                // The instance's own context is internal: the default Firebase app's context.
                val firebaseApp: Context = FirebaseApp.getInstance().applicationContext
                val applicationContext = firebaseApp.applicationContext
                // Falls back to the context itself when it reports no application context.
                val context = if (applicationContext == null) firebaseApp else applicationContext
                // Branch 18's setup runs only while proxy_notification_initialized is absent or
                // false in the messaging preferences; once it is true, this branch does nothing.
                if (!context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
                    var applicationInfo: ApplicationInfo?
                    var shouldDelegate: Boolean
                    // shouldDelegate defaults to true whenever the setting cannot be read: no
                    // package manager, no application info, no metadata or no delegation key, or a
                    // NameNotFoundException. Only an explicit metadata boolean can make it false.
                    try {
                        val applicationContext0 = firebaseApp.applicationContext
                        val packageManager = applicationContext0.packageManager
                        if (packageManager != null) {
                            applicationInfo = packageManager.getApplicationInfo(applicationContext0.packageName, 128)
                            if (applicationInfo != null) {
                                val metadata = applicationInfo.metaData
                                if ((metadata == null || !metadata.containsKey("firebase_messaging_notification_delegation_enabled")) ) {
                                    shouldDelegate = true
                                } else {
                                    shouldDelegate =
                                        applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }

                            } else {
                                shouldDelegate= true
                            }
                        } else {
                            shouldDelegate=true
                        }

                    } catch (e: PackageManager.NameNotFoundException) {
                        shouldDelegate = true
                    }
                    // Below Android Q, only an already completed task is created. From Q on,
                    // NotificationDelegation runs synchronously on this thread with the flag and a
                    // completion source.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null)
                    }
                    else {
                        val taskCompletionSource = TaskCompletionSource<Any?>()
                        val notificationDelegation = NotificationDelegation(firebaseApp, shouldDelegate, taskCompletionSource, 1)
                        notificationDelegation.run()
                        taskCompletionSource.getTask()
                    }
                }
            }

            19 -> {
                val barcodeScanHandler = this.receiver as com.journeyapps.barcodescanner.b_2
                // Branch 19's cancellation result carries the scan action and a TIMEOUT extra set
                // to true.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.putExtra("TIMEOUT", true)
                // RESULT_CANCELED is sent with TIMEOUT set to true before
                // a() is called.
                barcodeScanHandler.a.setResult(Activity.RESULT_CANCELED, intent)
                barcodeScanHandler.a()
            }

            20 -> {
                val sdkStarter = this.receiver as SdkStarter
                try {
                    // Branch 20 skips a null lifecycle observer. Any Throwable from reading or
                    // adding the observer is logged with a StartLogMessage rather than rethrown.
                    val observer = sdkStarter.lifecycleObserver

                    if (observer != null) {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                    }
                } catch (e: Throwable) {
                    sdkStarter.instance.logger.log(1, e, StartLogMessage(sdkStarter))
                }
            }

            21 -> {
                (this.receiver as SessionState).reset()
            }

            22 -> {
                (this.receiver as IntercomStatusCallback).onSuccess()
            }

            else -> {
                (this.receiver as VideoPreviewView).showFailedImage()
            }
        }
    }
}
