package util.persistent

import androidx.work.impl.WorkDatabase
import com.google.android.gms.tasks.OnFailureListener
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.internal.RegexCache
import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import mi.j_2
import wh.o_2

/**
 * Holds a single object whose type depends on the constructor used; each method casts it to the type it works with.
 */
class PersistentDelegate : OnFailureListener, o_2 {
    @JvmField
    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(key: String) {
        target = key
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    /**
     * The int selects what target holds: 5 and 7 each pick a specific type, and any other value
     * picks a RegexCache.
     */
    constructor(t: Int) {
        if (t == 5) {
            target = j_2()
        } else if (t == 7) {
            target = ByteArray(4)
        } else {
            target = RegexCache(100)
        }
    }

    fun matchesPattern(pattern: CharSequence, regex: Phonemetadata.PhoneNumberDesc): Boolean {
        // An empty pattern never matches.
        if (regex.nationalNumberPattern.length == 0) return false
        val m = (target as RegexCache).getPatternForRegex(regex.nationalNumberPattern).matcher(pattern)
        // Succeeds only when the whole input matches, since lookingAt alone would accept a prefix.
        if (m.lookingAt()) return m.matches()
        return false
    }

    override fun onFailure(ex: Exception) {
        target as xe.f_2
        throw NullPointerException()
    }

    override fun c(message: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix {
        if (format != BarcodeFormat.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        // A leading 0 turns the UPC-A message into an EAN-13 one. This requires target to have
        // been built as a j_2.
        return (target as j_2).c("0$message", BarcodeFormat.EAN_13, width, height)
    }
}
