package app.graphics.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils

/**
 * Reads attributes of vector assets and collects the changing configurations of every
 * attribute that was read.
 */
internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {

    /**
     * Obtain a [TypedArray] from a set of XML attributes. The given AttributeSet is an interface
     * to the set of attributes in the `<vector>` tag of the XML file being parsed. The list
     * `attrs` is an array of attributes that are typically part of the inflating object. The
     * returned [TypedArray] will contain an array of the same length, and each slot will contain
     * the value of the corresponding attribute in the `attrs` list.
     *
     * @param theme the theme to apply to the values
     * @param set the set of attributes in the tag being parsed
     * @param attrs attributes to retrieve
     */
    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        // The changing configurations are merged right after the array is obtained. This way
        // config covers every array this parser produced.
        return TypedArrayUtils.obtainAttributes(res, theme, set, attrs).also {
            // Recorded even if no attribute from this array is read afterwards.
            addConfig(it.getChangingConfigurations())
        }
    }

    /**
     * Returns resource [Float] vector attribute as a float.
     *
     * @param a the [TypedArray] containing this attribute
     * @param name the name of the float attribute
     * @param index the index of the attribute in the `TypedArray`
     * @param defaultValue the default value, if the float retrieved is not found
     */
    fun getFloat(a: TypedArray, name: String, index: Int, defaultValue: Float) =
        TypedArrayUtils.getNamedFloat(a, xmlParser, name, index, defaultValue)
            .also { addConfig(a.changingConfigurations) }

    /**
     * Returns resource color vector attribute as a complex color.
     *
     * @param a the [TypedArray] containing this attribute
     * @param theme the theme to apply to the color values
     * @param name the name of the color attribute
     * @param index the index of the attribute in the `TypedArray`
     */
    fun getComplexColor(
        a: TypedArray,
        theme: Resources.Theme?,
        name: String,
        index: Int,
    ) = TypedArrayUtils
        .getNamedComplexColor(a, xmlParser, theme, name, index, 0)
        .also { addConfig(a.changingConfigurations) }

    /**
     * Returns resource [Int] vector attribute as an integer.
     *
     * @param a the [TypedArray] containing this attribute
     * @param name the name of the integer attribute
     * @param index the index of the attribute in the `TypedArray`
     * @param defaultValue the default value, if the integer retrieved is not found
     */
    fun getInt(a: TypedArray, name: String, index: Int, defaultValue: Int) =
        TypedArrayUtils.getNamedInt(a, xmlParser, name, index, defaultValue)
            .also { addConfig(a.changingConfigurations) }

    /**
     * Returns the string at the specified `index` of the `TypedArray`.
     *
     * @param a the [TypedArray] containing the string attribute
     * @param index the index of the string attribute in the `TypedArray`
     *
     * @see TypedArray.getString
     */
    fun getString(a: TypedArray, index: Int) =
        a.getString(index)
            .also { addConfig(a.changingConfigurations) }

    /**
     * Add the given [config] to the current change configuration
     * a bitmask of Configurations.
     */
    fun addConfig(config: Int) {
        // A bitwise OR only adds bits, and nothing here clears them, so config keeps growing
        // across reads. For example, 0x1 or 0x4 gives 0x5.
        this.config = this.config or config
    }

    /**
     * Written by hand in the data class format. A new constructor property has to be added here as
     * well.
     */
    override fun toString() = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
