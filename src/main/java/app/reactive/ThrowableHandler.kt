package app.reactive

import android.os.Parcel
import androidx.appcompat.app.c0_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import org.parceler.ParcelConverter

internal class ThrowableHandler : zzeg, dk.b_2, ParcelConverter<Any?> {

    // Writes the array length, or -1 for null, followed by the chars.
    override fun toParcel(o: Any?, parcel: Parcel) {
        val chars = o as CharArray?
        if (chars == null) {
            // -1 marks null, so an empty array, which writes 0, stays distinct.
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(chars.size)
            parcel.writeCharArray(chars)
        }
    }

    override fun a(value: ek.e_2): Boolean = false

    override fun b(value: ek.e_2): Boolean = false

    // Reads a char array in the format written by [toParcel].
    override fun fromParcel(parcel: Parcel): Any? {
        val length = parcel.readInt()
        val chars: CharArray?
        if (length == -1) {
            chars = null
        } else {
            // A length of 0 gives an empty array; only -1 restores null.
            chars = CharArray(length)
            parcel.readCharArray(chars)
        }
        return chars
    }

    companion object {
        @JvmField
        var instance: ThrowableHandler? = null

        @JvmStatic
        fun handleUndeliverableException(context: CoroutineContext, t: Throwable) {
            // not deliver cancellation exception
            if (t is CancellationException)
                return
            try {
                RxJavaPlugins.onError(t)
            } catch (suppressed: Throwable) {
                // If RxJavaPlugins.onError throws, that failure is attached to t, and t goes to c0_2.L.
                t.addSuppressed(suppressed)
                c0_2.L(context, t)
            }
        }
    }
}
