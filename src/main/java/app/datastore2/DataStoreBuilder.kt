package app.datastore2

import android.content.Context
import androidx.appcompat.app.c0_2
import dj0.s_2
import kotlinx.coroutines.g_2
import app.reactive.m_2
import p4.p_2
import analytics.events.SharedUtils

class DataStoreBuilder(
    private val context: Context?,
    name: String,
) {
    private val name: String? = name
    /**
     * Migrations must be added before build is called.
     */
    val migrations = ArrayList<p4.c_2<s4.d>>()
    /**
     * Used when the caller assigns no scheduler before calling build.
     */
    var scheduler: s_2 = bk0.a_2.b

    fun build(): u4.b_2<s4.d> {
        val ioScheduler = scheduler
        // One scope, driven by the chosen scheduler, is given to both the inner store and its
        // wrapper.
        val scope = g_2.a(m_2(ioScheduler) + c0_2.d())
        val context = context
        // A store is built only when both context and name are non-null. Otherwise build throws
        // instead of returning.
        if (context != null) {
            val str = name
            if (str != null) {
                return u4.b_2(
                    s4.b_2(
                        p_2(
                            // the file is resolved lazily, when the store first needs it
                            s4.c_2 { c0_2.x(context, ".preferences_pb" + str) },
                            s4.e_2.a,
                            SharedUtils.singletonList2(p4.d(migrations, null)),
                            q4.a_2(),
                            scope
                        )
                    ), scope
                )
            }
        }
        return throw IllegalStateException("Either produceFile or context and name must be set. This should never happen.")
    }
}
