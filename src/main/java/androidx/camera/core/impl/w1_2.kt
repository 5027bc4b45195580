/*
 * Gathers many one-method callback interfaces in one class, so a single instance can serve as any
 * of them. Most overrides ignore a and serve one interface each: scoring codecs by name, testing a
 * cursor for rows, applying the sRGB curve, reading min SDK from a context, and stubs that log or
 * return completed tasks. Only h and onClick check a. In h, a picks which type a Bundle is rebuilt
 * into. In onClick, a decides whether a dialog click posts an event.
 */
package androidx.camera.core.impl

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.JsonReader
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.functions.Action
import org.apache.commons.lang3.function.FailableToDoubleFunction

/**
 * One class for many small callbacks; [a] picks the behaviour where a method serves more than one of them.
 */
class w1_2(@JvmField val a: Int) :
    x1_2.a_2,
    d2.h_2,
    d7.b_2.b_3,
    nb.p_2.a_2<Cursor, Boolean>,
    com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>,
    md.e_2<com.google.android.exoplayer2.drm.b_2.a_2>,
    MediaCodecUtil.e_2<com.google.android.exoplayer2.mediacodec.d>,
    TextInputLayout.LengthCounter,
    ge.b_2.a_2,
    ug.f_2.a_2,
    if_.a_2.a_3<Any>,
    OnSuccessListener<String>,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2.a_2, Void>,
    Action,
    com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
    FailableToDoubleFunction<Any?, Throwable> {

    /**
     * Forwards the event by calling the listener's no-argument a().
     */
    override fun accept(listener: com.google.android.exoplayer2.drm.b_2.a_2) {
        listener.a()
    }

    /**
     * True only when the cursor holds at least one row; its position is not moved.
     */
    override fun apply(cursor: Cursor): Boolean = cursor.count > 0

    override fun applyAsDouble(value: Any?): Double = FailableToDoubleFunction.a(value)

    // Software decoders score highest; the raw MTK audio decoder scores lowest before API 26.
    override fun c(info: com.google.android.exoplayer2.mediacodec.d): Int {
        val name = info.a
        // Example: "OMX.google.aac.decoder" and "c2.android.x" score 1, "OMX.qcom.x" scores 0, and
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 only while md.b0_2.a is below 26, otherwise 0.
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (md.b0_2.a < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else {
            1
        }
    }

    override fun countLength(text: Editable?): Int = TextInputLayout.a(text)

    /**
     * True only when both the d and c flags of the state are set.
     */
    override fun d(state: x1_2.b_2): Boolean = state.d && state.c

    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        // Kind 20 ignores the action. Every other kind passes ae0.c_2(0) to EventBus.getDefault().post.
        when (a) {
            20 -> return
            else -> org.greenrobot.eventbus.EventBus.getDefault().post(ae0.c_2(0))
        }
    }

    /**
     * Gives the minimum SDK version as decimal text, e.g. 21 becomes "21", or an empty string when
     * applicationInfo is null.
     */
    override fun f(context: Context): String {
        val applicationInfo = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun g(reader: JsonReader): Any = if_.a_2.a(reader)

    /**
     * Kinds 4 and 9 rebuild specific types and every other kind builds nd.b_2; keys missing from
     * the bundle fall back to defaults instead of failing.
     */
    override fun h(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        when (a) {
            4 -> {
                // A missing int reads as -1, so b3.a_2.n gets true only for a stored 0.
                b3.a_2.n(bundle.getInt(com.google.android.exoplayer2.z_2.a, -1) == 0)
                // When the f flag is false or absent, the no-argument constructor is used and the
                // h flag is never read.
                return if (bundle.getBoolean(com.google.android.exoplayer2.o_2.f, false)) {
                    val flag = bundle.getBoolean(com.google.android.exoplayer2.o_2.h, false)
                    com.google.android.exoplayer2.o_2(flag)
                } else {
                    com.google.android.exoplayer2.o_2()
                }
            }
            9 -> {
                // These reads have no explicit default, so an absent key gives 0 or false.
                val timeValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.m)
                val count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.n)
                val otherCount = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.y)
                val uriList: ArrayList<Uri>? =
                    bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.p)
                val intValues = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.q)
                val longValues = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.s)
                val offsetValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.u)
                val flag = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.x)
                // Absent arrays become empty ones so the constructor never gets null; a missing
                // uri list gives a zero-length Uri array.
                val ints = intValues ?: IntArray(0)
                val uris: Array<Uri> = uriList?.toTypedArray() ?: arrayOf()
                val longs = longValues ?: LongArray(0)
                return com.google.android.exoplayer2.source.ads.a_2.a_3(
                    timeValue, count, otherCount, ints, uris, longs, offsetValue, flag
                )
            }
            else -> {
                // Missing ints read as -1 and missing bytes stay null; note that bytes is passed
                // second, before the second and third ints.
                val first = bundle.getInt(nd.b_2.h, -1)
                val second = bundle.getInt(nd.b_2.i, -1)
                val third = bundle.getInt(nd.b_2.j, -1)
                val bytes = bundle.getByteArray(nd.b_2.m)
                return nd.b_2(first, bytes, second, third)
            }
        }
    }

    // sRGB decoding curve, mirrored for negative values.
    override fun j(x: Double): Double {
        val abs = if (x < 0.0) -x else x
        // Trace: x = -0.5 gives abs 0.5, which is at least 0.04045, so pow(0.526, 2.4) ≈ 0.214,
        // and copySign gives -0.214; x = 0.01 takes the linear branch, giving about 0.000774.
        return Math.copySign(
            if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
            else abs * 0.07739938080495357,
            x
        )
    }

    override fun onSuccess(value: String?) {
        // The result is not used.
    }

    /**
     * Logs a fixed message through dp0.a_2.a.b each time the action runs.
     */
    override fun run() {
        dp0.a_2.a.b("TEST: FIREBASE REMOTE CONFIG INIT SUCCESS")
    }

    /**
     * Ignores the response and returns a task already completed with null, so a chain built on it
     * continues at once.
     */
    override fun then(response: com.google.firebase.remoteconfig.internal.b_2.a_2?): Task<Void> =
        Tasks.forResult(null)
}
