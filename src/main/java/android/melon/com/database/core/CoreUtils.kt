/*
 * Static string-joining helpers, a map-and-list step and an error builder, marked @JvmStatic so
 * Java callers can use them without the object instance.
 */
package android.melon.com.database.core

import android.net.Uri
import result.GenericError2

object CoreUtils {

    @JvmStatic
    public fun concatAppend(left:String, right:String) = left + right

    @JvmStatic
    public fun concatTriple(first: String, second: String, third: String) = first + second + third

    /** The three parts one after another; a null part is written as "null", as string templates do. */
    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?) = first + second + third

    /**
     * Goes through StringBuilder.append(Object), so the Uri's toString() text follows left.
     */
    @JvmStatic
    public fun appendUri(left: String, right: Uri) = StringBuilder(left).append(right).toString()

    /**
     * Stores previousList under key, replacing any earlier entry, then returns a new list holding
     * only value; e.g. key 3 and value "a" leave map[3] = previousList and return ["a"].
     */
    @JvmStatic
    public fun putAndCreateList(key: Int, targetMap: HashMap<Int, ArrayList<String>>, previousList: ArrayList<String>, initialCapacity: Int, value: String): ArrayList<String> {
        targetMap.put(key, previousList)
        val list = ArrayList<String>(initialCapacity)
        list.add(value)
        return list
    }

    @JvmStatic
    fun wrapException(cause: Throwable, detailMessage: String, throwable: Throwable): GenericError2 {
        return GenericError2(throwable)
    }

}
