package di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Hands out the app component under one of its entry-point interfaces, as Hilt's accessors do. */
object ApplicationComponentProvider {
    @JvmStatic
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)

    @JvmStatic
    fun <T : Any> getEntryPoint(context: Context, entryPoint: Class<T>): T = get(context, entryPoint)
}
