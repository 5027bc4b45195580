package app.payment2

import android.app.Application
import android.support.v4.media.c_2
import com.sylatix.mpsdk.implementation.McbpInitializerImpl
import com.sylatix.mpsdk.implementation.CryptoMarker as u_2
import com.sylatix.mpsdk.interfaces.MasterCardMobilePaymentLibrary
import com.sylatix.mpsdk.interfaces.McbpInitializer
import com.sylatix.mpsdk.utils.log.LogUtils
import quanoto.Gf929
import java.util.Collections
import profile.QrProfileData
import state.State

/**
 * What [primary] and [secondary] hold depends on [kind]:
 * 2 - a polynomial over GF(929) (field and coefficients),
 * 3 - the application and its logger,
 * 0 - profile data and an error,
 * 4 - a state and a label;
 * kinds built from an int hold a map (none for kind 6) and its unmodifiable copy.
 */
class MobilePaymentLibraryImpl : u_2, MasterCardMobilePaymentLibrary {
    /**
     * Says which constructor built this object and so how primary and secondary must be read; the
     * polynomial methods assume kind 2.
     */
    var kind: Int = 0
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * This cast throws for any kind whose primary is not a Gf929.
     */
    private val field: Gf929
        get() = primary as Gf929

    private val coefficients: IntArray?
        get() = secondary as IntArray?

    /**
     * C'tor.
     *
     * @param field ModulusGF instance representing the field to use
     * to represent the coefficients.
     * @param coefficients coefficients as ints representing elements of GF(size), arranged
     * from most significant (highest-power term) coefficient to least significant
     * @throws IllegalArgumentException if argument 'coefficients' is empty.
     */
    internal constructor(field: Gf929, coefficients: IntArray) {
        kind = 2
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        this.primary = field
        val coefficientsLength = coefficients.size
        // Leading zeros are stripped: [0, 0, 5, 3] becomes [5, 3], and [0, 0] becomes [0].
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                this.secondary = intArrayOf(0)
            } else {
                this.secondary = coefficients.copyOfRange(firstNonZero, coefficientsLength)
            }
        } else {
            // The array is stored as passed, not copied, so later changes to the caller's array
            // change this polynomial.
            this.secondary = coefficients
        }
    }

    /**
     * @return degree of this polynomial
     */
    fun degree(): Int {
        return coefficients!!.size - 1
    }

    /**
     * @return true iff this polynomial is the monomial "0"
     */
    fun isZero(): Boolean {
        // Correct only because the constructor leaves a leading zero just in the single-term [0].
        return coefficients!![0] == 0
    }

    /**
     * @return coefficient of x^degree term in this polynomial
     */
    fun getCoefficient(degree: Int): Int {
        // Coefficients run highest power first, so degree d sits d places from the end: for [5,
        // 3], degree 0 is 3 and degree 1 is 5.
        return coefficients!![coefficients!!.size - 1 - degree]
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    fun evaluateAt(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0)
        }
        val size = coefficients!!.size
        // Reducing on every step keeps the running sum below 929 when coefficients lie in 0..928.
        if (a == 1) { // Just the sum of the coefficients
            var result = 0
            for (coefficient in coefficients!!) {
                result = (result + coefficient) % 929
            }
            return result
        }
        // Horner's rule: for [5, 3] at a = 2, 5 * 2 + 3 = 13.
        var result = coefficients!![0]
        for (i in 1 until size) {
            result = (field.multiply(a, result) + coefficients!![i]) % 929
        }
        return result
    }

    fun add(other: MobilePaymentLibraryImpl): MobilePaymentLibraryImpl {
        if (field != other.field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        // Returns the operand itself, not a copy.
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }

        var smallerCoefficients = coefficients
        var largerCoefficients = other.coefficients
        if (smallerCoefficients!!.size > largerCoefficients!!.size) {
            val temp: IntArray? = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients!!.size)
        // Lowest terms are aligned: [1, 2, 3] + [4, 5] gives lengthDiff 1 and [1, 6, 8].
        val lengthDiff = largerCoefficients.size - smallerCoefficients!!.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929
        }

        return MobilePaymentLibraryImpl(field, sumDiff)
    }

    fun subtract(other: MobilePaymentLibraryImpl): MobilePaymentLibraryImpl {
        if (field != other.field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        return add(other.negative())
    }

    fun multiply(other: Int): MobilePaymentLibraryImpl {
        if (other == 0) {
            return field.zero
        }
        if (other == 1) {
            return this
        }
        val size = coefficients!!.size
        val product = IntArray(size)
        for (i in 0 until size) {
            product[i] = field.multiply(coefficients!![i], other)
        }
        return MobilePaymentLibraryImpl(field, product)
    }

    fun negative(): MobilePaymentLibraryImpl {
        val size = coefficients!!.size
        val negativeCoefficients = IntArray(size)
        for (i in 0 until size) {
            // Maps 0 to 0 rather than 929; 5 becomes 924.
            negativeCoefficients[i] = (929 - coefficients!![i]) % 929
        }
        return MobilePaymentLibraryImpl(field, negativeCoefficients)
    }

    fun multiply(other: MobilePaymentLibraryImpl): MobilePaymentLibraryImpl {
        if (field != other.field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero() || other.isZero()) {
            return field!!.zero
        }
        val aCoefficients = coefficients
        val aLength = aCoefficients!!.size
        val bCoefficients = other.coefficients
        val bLength = bCoefficients!!.size
        // Degrees add: a degree-2 times a degree-1 polynomial needs 4 coefficients.
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff = aCoefficients[i]
            for (j in 0 until bLength) {
                // Term i of one and term j of the other land at i + j; reducing each time keeps
                // entries below 929.
                product[i + j] = (field.multiply(aCoeff, bCoefficients[j]) + product[i + j]) % 929
            }
        }
        return MobilePaymentLibraryImpl(field, product)
    }

    /**
     * Creates a holder of the given kind; every kind but 6 starts with an empty map.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 keeps primary null, so cacheMap must not be read for it.
        if (kind != 6) {
            primary = HashMap<Any?, Any?>()
        }
    }

    /**
     * Get unmodifiable cache-map.
     *
     * @return map with cached values.
     */
    val cacheMap: Map<*, *>
        @Synchronized
        get() {
            // The snapshot is built once on first read, and later changes to the map are not seen.
            // The getter is synchronized so two readers don't build separate snapshots.
            if (secondary == null) {
                secondary = Collections.unmodifiableMap(HashMap(primary as Map<*, *>))
            }
            return secondary as Map<*, *>
        }

    constructor(application: Application) {
        kind = 3
        val utils: LogUtils = c_2.d(MobilePaymentLibraryImpl::class.java, "SDK | ")
        // The logger is kept in secondary before beginLog, since endLog and getMcbpInitializer
        // read it from there.
        secondary = utils
        utils.beginLog("MasterCardMobilePaymentLibraryImpl")
        primary = application
        (secondary as LogUtils).endLog("MasterCardMobilePaymentLibraryImpl")
    }

    override fun getMcbpInitializer(): McbpInitializer {
        (secondary as LogUtils).beginLog("getMcbpInitializer")
        (secondary as LogUtils).endLog("getMcbpInitializer")

        return McbpInitializerImpl(this)
    }

    constructor(error: Throwable, profileData: QrProfileData) {
        kind = 0
        primary = profileData
        secondary = error
    }

    constructor(state: State, label: String?) {
        kind = 4
        primary = state
        secondary = label
    }

    constructor(state: State) : this(state, null)

    override fun toString(): String {
        // Only kind 2 holds a polynomial; other kinds use the default text.
        if (kind != 2) {
            return super.toString()
        }
        val result = StringBuilder(degree() * 8)
        var degree = degree()
        while (degree >= 0) {
            var coefficient = getCoefficient(degree)
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ")
                    coefficient = -coefficient
                } else {
                    if (result.length > 0) {
                        result.append(" + ")
                    }
                }
                // A coefficient of 1 is left out except on the constant term: [1, 0, 7] prints x^2
                // + 7.
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient)
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x')
                    } else {
                        result.append("x^")
                        result.append(degree)
                    }
                }
            }
            degree--
        }
        return result.toString()
    }
}
