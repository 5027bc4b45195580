// Stand-in for a class R8 merged from static helpers, under its shortened name: t is compareValues, n is Dagger's checkNotNullFromProvides, y is Room.databaseBuilder, d a static cache slot.
package ai

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.lang.ref.Reference

object b_2 {
    @JvmField
    var d: Reference<*>? = null

    @JvmStatic
    fun <T : Comparable<*>> t(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun <T : Any> n(instance: T?): T = dagger.internal.Preconditions.checkNotNullFromProvides(instance)!!

    @JvmStatic
    fun <T : RoomDatabase> y(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
