// Stand-in for the Facebook SDK's FacebookSdk under its shortened name (SDK not on the class path): b is getApplicationContext, a_5 the object itself.
package m9

import android.content.Context

object i_2 {
    @JvmField
    val a_5: i_2 = this

    /** The running Application, as the SDK's own content provider would have handed it over. */
    @JvmStatic
    fun b(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
