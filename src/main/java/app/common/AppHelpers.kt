// UndeliveredElementException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.RetailerDao
import android.melon.com.database.entity.RetailerEntity
import android.util.Base64
import android.view.Window
import android.view.WindowManager

import androidx.compose.ui.platform.m2_2

import c3.g0_2

import com.j256.ormlite.stmt.QueryBuilder

import app.security.cryptoscope.CryptoContextScope
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeCloseAction
import cryptoscope.CryptoScopeCoordinator
import app.security.cryptoscope.CryptoScopeHolderImpl

import app.either2.Either

import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.sql.SQLException
import java.util.Locale
import java.util.stream.Stream

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.launch

import n5.o0_2

import org.json.JSONArray

import security.CipherHandler
import security.EncryptionGateway
import security.KeyStoreSource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

class AppHelpers : z9.f_2.a_2, g0_2, IDBOperation<Any?> {

    companion object {

        /**
         * Public mutable slot that starts null; nothing in this class reads or writes it after
         * initialization.
         */
        @JvmField
        var sharedInstance: o0_2? = null

        /**
         * Zero-length arrays have no elements to change, so these single instances can be handed
         * out wherever an empty result is needed instead of allocating new ones.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)
        @JvmField
        val EMPTY_LONGS = LongArray(0)
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError,
         * and returns normally for any other throwable. A catch-all block can call it first and
         * then handle whatever remains.
         */
        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            when(t) {
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
            }
        }

        /**
         * DEFAULT and SHARED are two separate instances; the class declares no instance fields, so
         * they differ only by identity.
         */
        @JvmField
        val DEFAULT = AppHelpers()
        @JvmField
        val SHARED = AppHelpers()

        @JvmField
        val COLUMNS = arrayOf("_id", "name", "value", "last_tracked_time", "datatype")

        /**
         * Maps the codes 0 to 3 to names; any other value, negative ones included, gives
         * "Invalid".
         */
        @JvmStatic
        fun getUnitName(unit: Int): String {
            return when(unit){
                0 -> "None"
                1 -> "Characters"
                2 -> "Words"
                3 -> "Sentences"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun addSuppressed(cause: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given the throwable
            // itself, so this identity check skips that case.
            if (cause !== exception) {
                cause.addSuppressed(exception)
            }
        }

        /**
         * Runs the handler for one element and returns the exception gathered so far, so a caller
         * can pass it through many elements and throw once at the end. With no prior exception, or
         * one whose cause is this same throwable, a new UndeliveredElementException wraps the
         * failure; otherwise the failure is suppressed into the existing one. When the handler
         * returns normally, the passed exception comes back unchanged, possibly null.
         */
        @JvmStatic
        internal fun callUndeliveredHandler(
            handler: (Any?) -> Unit,
            element: Any?,
            exception: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                handler.invoke(element)
            } catch (ex: Throwable) {
                return if (exception == null || exception.cause === ex)
                    UndeliveredElementException("Exception in undelivered element handler for $element", ex)
                else {
                    addSuppressed(exception, ex)
                    exception
                }
            }
            return exception
        }

        /**
         * Runs block with the original cause. If the block throws a different exception, the cause
         * is attached to it as suppressed so it is not lost, and the new exception is rethrown. If
         * the block rethrows the cause itself, it propagates without self-suppression.
         */
        @JvmStatic
        suspend fun <T> invokeCatching(adapter: FlowCollector<T>, block: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
            try {
                block(adapter, cause)
            }
            catch (ex: Throwable) {
                if (cause !== null && cause !== ex) addSuppressed(ex, cause)
                throw ex
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String, vararg formatArgs: Any?) {
            // check builds the message lazily, so String.format runs only when the condition is
            // false, and the failure surfaces as IllegalStateException.
            check(condition) { String.format(message, *formatArgs) }
        }

        /**
         * Starts two coroutines in the given scope that share one coordinator. One calls
         * acquireContext; the other runs decryptSuspend, which reports a ready context to the same
         * coordinator on success. Only the async result is returned, and the launched job is not
         * kept.
         */
        @JvmStatic
        fun createCryptoDeferred(coroutineScope: CoroutineScope, cryptoContextProvider: CipherHandler<*>): Deferred<Either<*, *>> {
            val coordinator = CryptoScopeCoordinator()

            coroutineScope.launch {
                coordinator.acquireContext()
            }
            return coroutineScope.async {
                decryptSuspend(coordinator, cryptoContextProvider)
            }
        }

        @JvmStatic
        suspend fun runCryptoSuspend(
            encryptor: EncryptionGateway,
            cryptoScope: CryptoScope<*>,
            data: ByteArray
        ): Either<*, *> {
            // Passes null as the third argument and returns the gateway's Either as it is.
            return encryptor.encryptData(cryptoScope, data, null)
        }

        /**
         * On Right, the KeyStoreSource is wrapped first in CryptoContextScope and then in
         * CryptoScopeHolderImpl. The coordinator receives a close action for that holder before
         * the holder is returned in a new Right. A Left is returned unchanged, and the coordinator
         * is not notified.
         */
        @JvmStatic
        suspend fun decryptSuspend(
            deferred: CryptoScopeCoordinator,
            gateway: CipherHandler<*>
        ): Either<*, *> {

            return when (val outcome = gateway.handle()) {

                is Either.Right -> {
                    val newContext: KeyStoreSource = outcome.value
                    val wrappedScope = CryptoScopeHolderImpl(CryptoContextScope(newContext))

                    deferred.onCryptoContextReady(CryptoScopeCloseAction(wrappedScope))

                    Either.Right(wrappedScope)
                }

                is Either.Left  -> {
                    outcome
                }
            }

        }

        /**
         * Walks the baseContext chain through ContextWrapper layers until an Application appears.
         * If the chain ends at a context that is neither a wrapper nor an Application, it throws
         * IllegalStateException.
         */
        @JvmStatic
        fun findApplication(context: Context): Application {

            if (context is Application) return context

            var current = context
            while (current is ContextWrapper ) {

                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }

            throw IllegalStateException("Could not find an Application in the given context: $context")

        }

        /**
         * Derives a key with PBKDF2 over HMAC-SHA1, using 10000 iterations and a 128-bit length,
         * so a success yields 16 bytes; decryptAes uses these as an AES-128 key. If the factory or
         * the spec is rejected, the caught exception falls through to the empty array at the end.
         */
        @JvmStatic
        fun deriveKeyPbkdf2(passphrase: String, salt: ByteArray ): ByteArray {
            try {
                val iterations = 10000

                val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                val spec  = PBEKeySpec(passphrase.toCharArray(), salt, iterations, 128);
                val key = factory.generateSecret(spec)

                return key.encoded;
            }
            catch (e: InvalidKeySpecException ) {

            }
            catch (e : NoSuchAlgorithmException ) {

            }

            return byteArrayOf();
        }

        @JvmStatic
        fun setSecureFlag(window: Window) {
            // FLAG_SECURE makes the system treat the window content as secure, keeping it out of
            // screenshots and non-secure displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        /**
         * Returns Typeface.DEFAULT directly for style 0, normal weight and no name. Otherwise it
         * applies the value from m2_2.q to the default family when no name is given, or to the
         * named family.
         */
        @JvmStatic
        fun createTypeface(fontName: String?, weight: FontWeight, style: Int): Typeface {

            if (style == 0 && weight == FontWeight.Normal && fontName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }

            var typeface: Typeface
            val fontStyle = m2_2.q(weight, style);

            if(fontName.isNullOrEmpty()) {
                typeface = Typeface.defaultFromStyle(fontStyle)
            }
            else {
                typeface = Typeface.create(fontName,fontStyle);
            }

            return typeface;
        }

        // Binary search over the first size entries; returns the index, or the inverted insertion point
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            // Expects the first size entries to be sorted ascending. A size of 0 skips the loop
            // and returns -1, meaning insertion point 0.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr treats the sum as unsigned, so the midpoint stays correct even if low +
                // high overflows Int. Example: with first entries 2, 5, 9 and value 6, the loop
                // ends with low 2 and returns 2.inv() = -3; inv() on that result gives back the
                // insertion point 2.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        /**
         * Same search as binarySearchInts, over a LongArray and with the array first in the
         * parameter list. The first size entries must be ascending, and a miss returns the
         * inverted insertion point.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        /**
         * Reads 1 to 4 bytes as a big-endian value, with masking by 0xFF so negative bytes do not
         * sign-extend. Example: the bytes 0x01, 0xFF give (1 shl 8) + 255 = 511. Four bytes whose
         * top bit is set produce a negative Int.
         */
        @JvmStatic
        fun bytesToInt(bytes: ByteArray): Int{

            val length = bytes.size;
            if (length <= 0 || length > 4) {
                throw  IllegalArgumentException ( "Length must be between 1 and 4. Length = $length");
            }

            if (bytes.size < length + 0) {
                throw IllegalArgumentException(  "Length or startPos not valid");
            }

            var intValue = 0;
            for ( i in 0..length-1 ) {
                intValue += (bytes[0+i].toInt() and 0xFF) shl (8 * (length - i - 1));
            }

            return intValue;
        }

        /**
         * Decodes the Base64 text, derives the key from pbe with the leading salt, and returns the
         * plaintext decoded as UTF-8. Any exception yields null, whether it comes from bad Base64,
         * a short input, a key of the wrong size or a padding mismatch.
         */
        @JvmStatic
        fun decryptAes(
            data: String?,
            pbe: String
        ): String? {
            try {
                val encData: ByteArray = Base64.decode(data, Base64.NO_PADDING)

                // The salt and the IV the encryption drew (AesEncryptor) take the first 16 bytes each
                val secret = SecretKeySpec(deriveKeyPbkdf2(pbe, encData.copyOf(16)), "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

                cipher.init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(encData, 16, 16))

                // The ciphertext is everything after the 32 bytes of salt and IV, so a 48-byte
                // input holds a single 16-byte block.
                val message = cipher.doFinal(encData, 32, encData.size - 32)
                return String(message, Charsets.UTF_8)
            }
            catch (e: Exception) {
                return null
            }
        }

        /**
         * Gives an empty stream for a null receiver, so callers can chain stream operations
         * without a null check.
         */
        @JvmStatic
        fun <T> Collection<T>?.streamOrEmpty(): Stream<T> {
            return this?.stream() ?: Stream.empty()
        }

        /**
         * Tests only bit 7 (0x80), the sign bit of a byte. For example, 0x80 and 0x180 give true,
         * and 0x7F gives false.
         */
        @JvmStatic
        fun isHighBitSet(value: Int): Boolean {
            return (value and (1 shl 7)) != 0
        }

        // Hexadecimal
        @JvmStatic
        fun toHexString(format: String, buff: ByteArray?): String {
            // Formats each byte as an unsigned 0 to 255 value through format, then uppercases the
            // whole string and trims leading and trailing characters up to a space. With "%02x",
            // the bytes 0x0A, 0xFF give "0AFF"; a null array gives an empty string.
            val sb = StringBuffer()
            if (buff == null) {
                sb.append("")
                return sb.toString();
            }
            for (b in buff) {
                sb.append(String.format(format, b.toInt() and 0xFF))
            }
            return sb.toString().uppercase(Locale.getDefault()).trim { it <= ' ' };
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java;
        }

        /**
         * For a primitive Class, such as the one Int::class.java returns, this gives its boxed
         * wrapper; non-primitive classes come back unchanged.
         */
        @JvmStatic
        fun getWrapperClass(kClass: KClass<*>): Class<*> {
            val c = kClass.java
            return if (!c.isPrimitive) c else when (c.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> c
            }
        }

        /**
         * Works as the reverse of getWrapperClass: a wrapper maps to its primitive, a primitive is
         * returned as is, and any other class gives null.
         */
        @JvmStatic
        fun getPrimitiveClass(kClass: KClass<*>): Class<*>? {
            val c = kClass.java

            return if (c.isPrimitive) c else when (c.name) {
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Integer" -> Int::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Double" -> Double::class.java
                "java.lang.Void" -> Void.TYPE
                else -> null
            }
        }

        /**
         * Finds the last value a progression from start toward end actually reaches, by pulling
         * end back (or pushing it up for a negative step) by the modular difference. Example:
         * start 0, end 10, step 3 gives endMod 1, startMod 0 and diff 1, so the result is 9. With
         * step -3 from 10 to 0, diff is 1, so the result is 1. An empty range returns end
         * unchanged, and a zero step throws.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    // Kotlin's % keeps the sign of the dividend, so a negative remainder is
                    // shifted up by step to get a true modulus; for example, -7 % 3 = -1 becomes
                    // 2.
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val startMod = if (startRem < 0) startRem + step else startRem
                    val diff = (endMod - startMod) % step
                    last -= if (diff < 0) diff + step else diff
                }
            }
            else if (step < 0) {
                if (start > end) {
                    val modulus = -step
                    val startRem = start % modulus
                    val startMod = if (startRem < 0) startRem + modulus else startRem
                    val endRem = end % modulus
                    val endMod = if (endRem < 0) endRem + modulus else endRem
                    val diff = (startMod - endMod) % modulus
                    last += if (diff < 0) diff + modulus else diff
                }
            }
            else {
                throw IllegalArgumentException("Step is zero.")
            }
            return last
        }

        @JvmStatic
        fun annotationClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass
    }

    /**
     * Passes no family name, so createTypeface uses the default family, or Typeface.DEFAULT for
     * normal weight with style 0.
     */
    override fun a(weight: FontWeight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * Picks a family name with a weight suffix from the hundreds digit: 300 gives name-light, 500
     * gives name-medium, 600 and 700 fall back to the plain name, and 800 to 1000 give name-black.
     * A candidate equal to either default typeface counts as not found, and the plain family name
     * is used instead.
     */
    override fun b(source: GenericFontFamily, weight: FontWeight, style: Int): Typeface {

        val fontName = source.name;
        val weightInt = weight.weight;
        var selectedFont = "";
        val slashIndex = weightInt / 100;
        when (slashIndex) {
            0,1 -> selectedFont = fontName + "-thin";
            2,3 -> selectedFont = fontName + "-light";
            4 -> selectedFont = fontName;
            5 -> selectedFont = fontName + "-medium";
            8,9,10 -> selectedFont = fontName + "-black";
            else -> selectedFont = fontName
        }

        var typeface: Typeface? = null;
        if (selectedFont.isNotEmpty()) {
            val candidate = createTypeface(selectedFont, weight, style);
            if(candidate != Typeface.create(Typeface.DEFAULT, m2_2.q(weight, style))
                && candidate != createTypeface(null, weight, style)) {
                typeface = candidate;
            }
        }

        return typeface ?: createTypeface(fontName,weight,style);
    }

    /**
     * Acts only when uploadToBackend is true and both checks pass. Files from the directory that
     * ba.h_2.v() returns, filtered by fa.b_2.a, become fa.a_2 entries. Entries with a null b or c
     * are dropped, and the rest are sorted with fa.c_2.a. At most the first 1000 go into the array
     * sent as error_reports, while fa.d receives the whole list. A null directory still sends an
     * empty array.
     */
    override fun e(uploadToBackend: Boolean) {
        if (uploadToBackend) {
            m9.i_2.a_5
            if (m9.b0_2.c() && !z9.x_2.r()) {
                val reportDir = ba.h_2.v()
                val logFiles: Array<File> = if (reportDir != null) reportDir.listFiles(fa.b_2.a) else emptyArray()
                val logs = ArrayList<fa.a_2>()
                for (file in logFiles) {
                    val metadata = fa.a_2(file)
                    if (metadata.b != null && metadata.c != null) {
                        logs.add(metadata)
                    }
                }
                logs.sortWith(fa.c_2.a)
                val array = JSONArray()
                var i = 0
                while (i < logs.size && i < 1000) {
                    array.put(logs[i])
                    i++
                }
                val callback = fa.d(logs)

                ba.h_2.G("error_reports", array, callback)
            }
        }
    }

    /**
     * Loads every RetailerEntity row, ordered by name ascending, through the DAO's query builder.
     * Only SQLException is caught; other failures, such as the DAO not being a RetailerDao,
     * propagate.
     */
    override fun execute(helper: DBHelper): Any? {
        var list: List<RetailerEntity>? = null
        try {
            val builder: QueryBuilder<RetailerEntity, String> =
                (helper.getDao(RetailerEntity::class.java) as RetailerDao).queryBuilder()
            builder.orderBy("name", true)
            list = builder.query()
        } catch (e: SQLException) {
            // a failed query yields null
        }
        return list
    }
}
