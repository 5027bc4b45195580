/*
 * Runs one of several small tasks chosen by a, casting b, c and d_3 to that kind's inputs. If a
 * value has the wrong type for its kind, the cast throws ClassCastException. Kind 0 swaps
 * observers on a live data and kind 1 detaches a surface-update listener. Kinds 3 and 4 forward
 * audio and DRM events, and kind 5 hands work to an executor. Kind 6 deletes a notification image
 * file. Any other kind passes push intent extras to a processor.
 */
package androidx.camera.core.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.moengage.pushbase.push.PushMessageListener
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable whose work is selected by [a] and done on the captured values [b], [c] and [d_3].
 */
class x0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d_3: Any?
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val observable = b as y0_2
                val wrapper = c as y0_2.a_2?
                val observer = d_3 as y0_2.a_2
                val liveData = observable.a
                // k runs on the previous wrapper before g gets the new observer; a null wrapper
                // skips k.
                if (wrapper != null) {
                    liveData.k(wrapper)
                }
                liveData.g(observer)
            }
            1 -> {
                val isForceCancelled = b as AtomicBoolean
                val connection: m1_2.a_2 = c as m1_2.b_2
                val listener = d_3 as l_2
                // The flag is set before the listener leaves both collections, so anything
                // checking it during removal already sees the cancel.
                b3.a_2.w("Surface update cancellation should only occur on main thread.", b3.a_2.m0())
                isForceCancelled.set(true)
                connection.b.d.remove(listener)
                connection.f.remove(listener)
            }
            2 -> {
                // The casts only check the captured types.
                b as s5.l_2
                val query = c as x5.e_2
                d_3 as s5.m_2
                query.b()
                throw NullPointerException()
            }
            3 -> {
                val listener = b as com.google.android.exoplayer2.audio.b_2.a_2
                val format = c as com.google.android.exoplayer2.n_2
                val res = d_3 as ub.g_2
                listener.b.d(format, res)
            }
            4 -> {
                val drmHandler = b as com.google.android.exoplayer2.drm.b_2.a_2
                val self = c as com.google.android.exoplayer2.drm.b_2
                val e = d_3 as Exception
                self.W(drmHandler.a, drmHandler.b, e)
            }
            5 -> {
                val service = b as af.f_2
                val runnable = c as Runnable
                val command = d_3 as af.g_2.b_2
                // Wraps runnable and command in o.h_2 with kind 21 and runs it on the service's
                // executor, not on this thread.
                service.a.execute(o.h_2(runnable, command, 21))
            }
            6 -> {
                val context = b as Context
                val instanceId = c as zl.r_2
                val extras = d_3 as Bundle
                // Parsing and cleanup failures are logged at level 1.
                val notificationPayload = try {
                    hn.h_2(instanceId).d(extras)
                } catch (e: Throwable) {
                    instanceId.d.a(1, e, bn.z_2.a)
                    return
                }
                val imageName = notificationPayload.b
                try {
                    // A blank image name or a set h.e flag ends the task without touching storage.
                    if (imageName.isBlank() || notificationPayload.h.e) {
                        return
                    }
                    val storageProvider = rm.d(context, instanceId)
                    // The path passed to rm.d.a is the provider's base b, then "/", then the name,
                    // and only when b(name) returns true.
                    if (storageProvider.b(imageName)) {
                        rm.d.a(File(storageProvider.b + "/" + imageName))
                    }
                } catch (e: Throwable) {
                    instanceId.d.a(1, e, bn.z_2.a)
                }
            }
            else -> {
                val handler = b as PushMessageListener
                val context = c as Context
                val intent = d_3 as Intent
                val processor = handler.i
                val sdkInstance = processor.a
                try {
                    // When this check fails, the only action is one log call and the extras are
                    // left on the intent.
                    if (!bn.d.b(context, sdkInstance).b()) {
                        yl.f_2.b(sdkInstance.d, 0, bn.k_2(processor), 3)
                    } else {
                        val extras = intent.extras
                        if (extras != null) {
                            processor.b(context, extras)
                            // After processor.b handles the extras, these five keys are removed
                            // from the intent itself; null extras skips both steps.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception is logged at level 1 rather than thrown out of run.
                    sdkInstance.d.a(1, e, bn.l_2(processor))
                }
            }
        }
    }
}
