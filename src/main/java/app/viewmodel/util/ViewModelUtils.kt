/*
 * Static helpers that combine a hash, return the viewModelStore of the owner got from r0_2.a, and
 * put four key and value pairs into a map.
 */
package app.viewmodel.util

import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.r0_2
import androidx.lifecycle.m1_2
import java.util.HashMap

object ViewModelUtils {
    @JvmStatic
    fun combineHash(flag: Boolean, seed: Int, multiplier: Int): Int {
        // Boolean.hashCode is 1231 for true, so true, seed 0 and multiplier 31 give 38161.
        return (flag.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun getViewModelStoreFor(lazySource: Lazy<ViewModelStoreOwner>, key: String): m1_2 {
        return r0_2.a(lazySource).viewModelStore
    }

    @JvmStatic
    fun putIntEntries(
        value1: Int, map: HashMap<String?, Int>, key1: String,
        value2: Int, key2: String, value3: Int, key3: String,
        value4: Int, key4: String
    ) {
        map.put(key1, value1)
        map.put(key2, value2)
        map.put(key3, value3)
        // Entries are put in order, so a repeated key keeps its later value.
        map.put(key4, value4)
    }
}
