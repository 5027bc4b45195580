package util

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal

object BigDecimals {
    /** The decimal value of the text, or null when it is not a number. */
    @JvmStatic
    fun parse(text: String?): BigDecimal? = text?.trim()?.toBigDecimalOrNull()
}

/** The bytes of this hex text, two digits a byte: "0a0b" gives 0x0a, 0x0b. */
fun String.fromHex(): ByteArray = ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }

/** Throws the throwable again when no code should catch it (VirtualMachineError, ThreadDeath, LinkageError). */
fun rethrowIfFatal(throwable: Throwable) {
    if (throwable is VirtualMachineError || throwable is ThreadDeath || throwable is LinkageError) throw throwable
}

object SchedulerUtils {
    /** Logs an error that reached the end of a stream. */
    @JvmField
    val defaultErrorHandler: Consumer<Throwable> = Consumer { Log.e("SchedulerUtils", "Unhandled stream error", it) }
}

object ContextUtils {
    /** Opens the system settings screen of this app. */
    @JvmStatic
    fun openAppSettings(context: android.content.Context) {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(android.net.Uri.fromParts("package", context.packageName, null))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
