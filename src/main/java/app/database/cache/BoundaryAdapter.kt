/*
 * Wraps one untyped delegate plus an integer kind so a single class can serve several unrelated
 * interfaces. Each constructor picks which delegate is stored, and each override casts the
 * delegate to the one type it needs, such as a WebView provider factory, an analytics connector,
 * an AtomicLong, a Field, a zznd options object, a ValidationContext or a gl0.k_2 owner. Calling
 * an override on an instance built with a different delegate throws ClassCastException. The kind
 * is read only by toString.
 */
package app.database.cache

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import validation.ValidationContext
import com.google.android.gms.internal.mlkit_vision_barcode.zznc
import com.google.android.gms.internal.mlkit_vision_barcode.zznd
import com.google.android.gms.internal.mlkit_vision_barcode.zznf
import com.google.android.gms.internal.mlkit_vision_barcode.zznu
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrk
import com.google.android.gms.internal.mlkit_vision_barcode.zzro
import app.payload.Payload as z_2
import com.google.firebase.analytics.connector.AnalyticsConnector
import java.lang.reflect.Field
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import ui0.p1_2
import app.types.e0_2
import androidx.core.os.HandlerCompat

class BoundaryAdapter : h6.z_2, df.a_2, zzrk, p1_2, fn0.a_2.c_2<Any?>, io0.x_2 {

    /**
     * Set by every constructor: 1 for the ViewGroup overlay, 6 for a Field, otherwise the value
     * passed in.
     */
    val kind: Int

    /**
     * The one object every override casts to its own required type, so each instance can serve
     * only the methods matching how it was built.
     */
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Asks the factory delegate for a provider for this view, then passes the target interface
     * class and that result to go0.a_2.a and returns what it gives back.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return go0.a_2.a(WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view))
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return go0.a_2.a(WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter)
    }

    /**
     * Returns the factory's supported feature names as they are, with no filtering.
     */
    override fun f(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Passes the bundle unchanged to the connector under the origin "clx" and the event name
     * "_ae".
     */
    override fun h(bundle: Bundle) {
        (delegate as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Stores the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) {
        this.kind = 1
        this.delegate = group.overlay
    }

    /**
     * Kind 9 is the only kind whose delegate works with b(), and kind 3 builds an async handler
     * bound to the main looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kinds 3, 8 and 9 get a new delegate here; any other kind falls back to DeviceQuirks.get.
        this.delegate = when (kind) {
            3 -> HandlerCompat.createAsync(Looper.getMainLooper())
            8 -> HashSet<Any?>()
            9 -> AtomicLong()
            else -> DeviceQuirks.get(r.n_2::class.java) as r.n_2
        }
    }

    /**
     * requireNonNull throws NullPointerException for a null field before anything is stored; kind
     * 6 makes toString print the field.
     */
    constructor(field: Field) {
        this.kind = 6
        Objects.requireNonNull(field)
        this.delegate = field
    }

    // Maps each direct supertype's class descriptor through the owner and keeps the non-null results.
    override fun a(obj: Any?): Iterable<Any?> {
        val owner = delegate as gl0.k_2
        val descriptor = obj as hl0.e_2
        val supertypes: Collection<e0_2> = descriptor.k().d()
        val result = ArrayList<Any?>()
        for (superType in supertypes) {
            // A supertype is skipped when its declaration is null or is not an hl0.e_2, or when
            // the owner maps it to null; for example, three supertypes with one unmappable give a
            // list of two.
            val declaration = superType.M0().c()
            val original = declaration?.a()
            val classDescriptor = original as? hl0.e_2
            val mapped = if (classDescriptor != null) owner.f(classDescriptor) else null
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Only kind 6 prints its delegate, and that delegate is always the Field; every other kind
     * uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> (delegate as Field).toString()
            else -> super.toString()
        }
    }

    /**
     * Counts one call; needs the AtomicLong delegate from kind 9.
     */
    override fun b() {
        (delegate as AtomicLong).getAndAdd(1L)
    }

    /**
     * Marks the event thick when sh.a_2.c() is true and thin otherwise, attaches the options
     * through a zznu builder, and returns the event wrapped by zzro.zzf.
     */
    override fun zza(): zzra {
        val options = delegate as zznd
        val event = zznf()
        event.zze(if (sh.a_2.c()) zznc.TYPE_THICK else zznc.TYPE_THIN)
        val optionsBuilder = zznu()
        optionsBuilder.zzb(options)
        event.zzh(optionsBuilder.zzc())
        return zzro.zzf(event)
    }

    override fun d(any: Any?, video: z_2) {
        val flag = video.thirdFlag
        // Reports only when thirdFlag is exactly Boolean.TRUE and a value is present; a null or
        // false flag, or a null value, reports nothing.
        if (java.lang.Boolean.TRUE == flag && any != null) {
            (delegate as ValidationContext).reportError("value is write-only", "writeOnly")
        }
    }
}
