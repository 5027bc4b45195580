// Stand-in for Glide's ArrayPool under its shortened name: c is get (class first), put is put; hands on to the pool it wraps.
package validation

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

class b_2(private val pool: ArrayPool) {
    fun c(arrayClass: Class<*>, size: Int): Any = pool.get(size, arrayClass)

    fun put(array: Any) = pool.put(array)
}
