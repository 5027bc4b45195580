/*
 * Bundles many single-method callback and factory interfaces into one class, whose constructor
 * argument type picks the behaviour of the methods that switch on it: apply(Any?), onClick, d and
 * h. The remaining methods ignore type, and several only delegate to Commons Lang no-op functions
 * or do nothing. The cursor branch of apply turns database rows into TransportContext objects. h
 * rebuilds objects of the exoplayer2 package from Bundle entries, falling back to a default for
 * each missing key. execute runs a fixed sequence of cleanup steps against a DBHelper and carries
 * on past a failure at each step.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.DispatchRunnable
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.core.execution.IDBOperation
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.x_2
import com.google.android.exoplayer2.z_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.concurrent.RegistrarExecutors as ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.galnobex.GalnoBex
import files.FileUtils
import io.reactivex.rxjava3.functions.Action
import verification2.VerificationEvent
import org.apache.commons.lang3.function.FailableDoubleFunction
import org.apache.commons.lang3.function.FailableDoubleToIntFunction
import org.apache.commons.lang3.function.FailableIntFunction
import org.apache.commons.lang3.function.FailableIntToDoubleFunction
import org.apache.commons.lang3.function.FailableToIntBiFunction
import com.google.android.datatransport.runtime.TransportContext

/**
 * type is fixed at construction, and a value matching no branch falls to each method's else case.
 * For example, type 7 makes apply read a Cursor, d call TransportRegistrar.a, h decode a jd.f_2.d
 * and onClick post a VerificationEvent.
 */
class DispatchAdapter(val type: Int) : ze.e_2<Any?>, nb.p_2.a_2<Any?, Any?>, md.k_2.a_2<x_2.c_2>, com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>, com.google.android.exoplayer2.drm.c_2.b_2, MediaCodecUtil.e_2<com.google.android.exoplayer2.mediacodec.d>, ug.f_2.a_2<Context>, if_.a_2.a_3<Any?>, Action, IDBOperation<Any?>, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, FailableDoubleFunction<Any?, Throwable>, FailableDoubleToIntFunction<Throwable>, FailableIntFunction<Any?, Throwable>, FailableIntToDoubleFunction<Throwable>, FailableToIntBiFunction<Any?, Any?, Throwable> {


    /**
     * Ignores type and returns whatever the Commons Lang no-op FailableDoubleFunction returns for
     * the input.
     */
    override fun apply(obj: Double): Any? {
        return FailableDoubleFunction.nop<Any?, Throwable>().apply(obj);
    }

    /**
     * Same pattern: the result comes from the library's no-op int-to-double function.
     */
    override fun applyAsDouble(obj: Int): Double {
        return FailableIntToDoubleFunction.nop<Throwable>().applyAsDouble(obj);
    }

    /**
     * Delegates to the no-op FailableIntFunction, so the int argument has no effect here.
     */
    override fun apply(obj: Int): Any? {
        return FailableIntFunction.nop<Any?, Throwable>().apply(obj);
    }


    /**
     * Delegates to the no-op double-to-int function.
     */
    override fun applyAsInt(obj: Double): Int {
        return FailableDoubleToIntFunction.nop<Throwable>().applyAsInt(obj);
    }

    /**
     * Both arguments go to the no-op bi-function, which decides the returned int.
     */
    override fun applyAsInt(obj: Any?, obj2: Any?): Int {
        return FailableToIntBiFunction.nop<Any?, Any?, Throwable>().applyAsInt(obj, obj2);
    }


    /**
     * With type 0, value must be a Throwable, and it becomes the cause of the thrown
     * SynchronizationException, so this branch never returns. Any other type casts value to a
     * Cursor.
     */
    override fun apply(value: Any?): Any? {
        when(type) {
            0 -> throw SynchronizationException("Timed out while trying to open db.", value as Throwable);
            else -> {
                val cursor = value as Cursor
                val list = ArrayList<Any?>()
                // moveToNext advances from the cursor's current position. An unread cursor yields
                // one TransportContext per row, an empty cursor yields an empty list, and column 0
                // is never read.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    // Column 2 holds an integer that PriorityMapping.valueOf maps to the priority
                    // stored in the context.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // Column 3 is optional Base64 text decoded with flag 0 (Base64.DEFAULT). A row
                    // whose column 3 is SQL NULL gets null extras rather than an empty array.
                    builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                    list.add(builder.build())
                }
                return list
            }
        }
    }

    override fun invoke(listener: x_2.c_2) {
        // Hands listener.R an ExoPlaybackException built by createForUnexpected around
        // ExoTimeoutException(1) with error code 1003. The listener is the only input used.
        listener.R(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003));
    }

    override fun c(codec: com.google.android.exoplayer2.mediacodec.d): Int {
        // Scores a codec 1 when codec.a begins with "OMX.google" and 0 otherwise. For example,
        // "OMX.google.aac.decoder" gives 1 and "OMX.qcom.video" gives 0.
        return if (codec.a.startsWith("OMX.google")) 1 else 0;
    }

    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, which: com.afollestad.materialdialogs.DialogAction) {
        when(type) {
            // type 14 only dismisses the dialog. Every other type leaves it open and passes a new
            // VerificationEvent to EventBus.getDefault().post.
            14 -> {
                dialog.dismiss()
            }
            else -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(VerificationEvent());
            }
        }
    }

    override fun d(container: ComponentContainer): Any? {
        when(type) {
            // Type 0 ignores container and returns the value obtained from ExecutorsRegistrar.b.
            // Other types pass container on to TransportRegistrar.a.
            0 -> return ExecutorsRegistrar.b.get()
            else -> {
                return TransportRegistrar.a(container)
            }
        }
    }

    override fun g(jsonReader: JsonReader): Any? {
        // Ignores type and returns the result of if_.a_2.b for the reader unchanged.
        return if_.a_2.b(jsonReader);
    }

    /**
     * Has no effect.
     */
    override fun release(){
    }

    /**
     * Has no effect, so invoking this as an Action does nothing.
     */
    override fun run(){
    }


    override fun f(context: Context): String {

        val sdkInt = Build.VERSION.SDK_INT
        // Checks features in a fixed order and returns the first match. A device reporting both
        // television and watch features therefore gets "tv", and a device matching none gets an
        // empty string.
        return when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            // FEATURE_EMBEDDED is only queried on API 26 (O) or later. On older releases such a
            // device falls through to the empty string.
            sdkInt >= Build.VERSION_CODES.O
                && context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    /**
     * type picks what is decoded from bundle: 3 builds a q_2, 4 one of four z_2 subtypes, 5 an
     * e0_2.b_2, and anything else a jd.f_2.d.
     */
    override fun h(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        when (type) {
            3 -> {
                // getString with a default yields "" when the key is absent or maps to null, so
                // the !! receives a value.
                val mediaId: String = bundle.getString(
                    q_2.j,
                    ""
                )!!

                val requestMetadataBundle = bundle.getBundle(q_2.m);

                // Each nested bundle is optional. When it is absent, a preset constant of that
                // type is used; otherwise the bundle is decoded through the h method of the field
                // shown and then cast.
                val requestMetadata: q_2.e_2 = if (requestMetadataBundle == null) q_2.e_2.h
                else q_2.e_2.q.h(requestMetadataBundle) as q_2.e_2;
                val mediaMetadataBundle = bundle.getBundle(q_2.n);
                val mediaMetadata: s_2 = if (mediaMetadataBundle == null) s_2.X
                else s_2.F0.h(mediaMetadataBundle) as s_2;
                val liveConfigurationBundle =
                    bundle.getBundle(q_2.p);
                val liveConfiguration: q_2.c_2 = if (liveConfigurationBundle == null)
                    q_2.c_2.s
                else
                    q_2.b_2.q.h(
                        liveConfigurationBundle
                    ) as q_2.c_2

                val playbackPropertiesBundle =
                    bundle.getBundle(q_2.q);
                val playbackProperties: q_2.h_2 = if (playbackPropertiesBundle == null) q_2.h_2.c
                else q_2.h_2.i.h(playbackPropertiesBundle) as q_2.h_2;

                // The third constructor argument is null here, so no value for it is read from the
                // bundle.
                return q_2(
                    mediaId,
                    liveConfiguration, null,
                    requestMetadata, mediaMetadata, playbackProperties);
            }
            4 -> {
                // The key defaults to -1, so a bundle without it, such as an empty one, throws
                // IllegalArgumentException("Unknown RatingType: -1"). Values 0 to 3 select the
                // decoders for o_2, v_2, b0_2 and d0_2.
                when (val type = bundle.getInt(z_2.a, -1)) {
                    0 -> return o_2.i.h(bundle) as z_2
                    1 -> return v_2.f.h(bundle) as z_2
                    2 -> return b0_2.i.h(bundle) as z_2
                    3 -> return d0_2.i.h(bundle) as z_2
                    else -> throw IllegalArgumentException("Unknown RatingType: $type")
                }
            }
            5 -> {
                val windowIndex: Int = bundle.getInt(e0_2.b_2.j, 0);
                val durationUs: Long = bundle.getLong(e0_2.b_2.m, -9223372036854775807L);
                val positionInWindowUs: Long = bundle.getLong(e0_2.b_2.n, 0L);
                val isPlaceholder: Boolean = bundle.getBoolean(e0_2.b_2.p, false);
                val adPlaybackStateBundle: Bundle? = bundle.getBundle(e0_2.b_2.q);
                // Without an ad-state bundle, the preset a_2.i is used instead of decoding one.
                val adPlaybackState: com.google.android.exoplayer2.source.ads.a_2 =
                    if (adPlaybackStateBundle != null) com.google.android.exoplayer2.source.ads.a_2.s.h(adPlaybackStateBundle) as com.google.android.exoplayer2.source.ads.a_2
                    else com.google.android.exoplayer2.source.ads.a_2.i;
                // The period is created empty and then filled by h, with null for its first two
                // arguments. The same filled instance is returned.
                val period: e0_2.b_2 = e0_2.b_2();
                period.h( null,  null,
                    windowIndex,
                    durationUs,
                    positionInWindowUs,
                    adPlaybackState,
                    isPlaceholder)
                return period;
            }
            else -> {
                // Both int keys default to -1, so the condition given to b3.a_2.n is false
                // whenever either key is missing or negative. For example, firstAudioChannel 2
                // with no positionPrototype gives false.
                val firstAudioChannel = bundle.getInt(jd.f_2.d.d, -1);
                val layoutBundle = bundle.getIntArray(jd.f_2.d.f);
                val positionPrototype = bundle.getInt(jd.f_2.d.h, -1);

                b3.a_2.n(firstAudioChannel >= 0 && positionPrototype >= 0);
                // layoutBundle!! throws NullPointerException when no int array is stored under
                // jd.f_2.d.f.
                return jd.f_2.d(firstAudioChannel, positionPrototype, layoutBundle!!);
            }
        }
    }




    /**
     * Ignores type and always returns null. It clears the profile database, runs four runnables
     * built on database with codes 19, 24, 18 and 23 in that order, then empties the external
     * cache.
     */
    override fun execute(database: DBHelper): Any? {

        // runCatching discards any failure of the clear operation, so the later steps still run.
        runCatching { DBOperationExecutor.executeOperation(DBOperationExecutor.Operation.ClearProfileDB()) }

        // Each runnable gets the same database and its own int code. Wrapping each run in
        // runCatching keeps one failing task from skipping the tasks after it.
        DispatchRunnable(database, 19).runCatching { run() }
        androidx.activity.h_2(database, 24).runCatching { run() }
        androidx.activity.i_2(database, 18).runCatching { run() }
        androidx.activity.b_2(database, 23).runCatching { run() }

        // Clear the external cache directory; failures are ignored.
        val context = GalnoBex.getAppContext()
        try {
            // externalCacheDir is null when shared storage is unavailable. The null and
            // isDirectory checks skip deletion in that case or when the path is not a directory.
            val f = context.externalCacheDir
            if (f != null && f.isDirectory()) {
                FileUtils.delete(f, false);
            }
        } catch (x: Exception) {}
        return null
    }
}
