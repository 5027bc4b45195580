// Stand-in for MoEngage's MoEFireBaseHelper under its shortened name (MoEngage is not on the class path): b is the shared instance, a is passPushToken, which only records the token.
package xm

import android.content.Context
import android.util.Log

class b_2 {
    @Volatile
    var token: String? = null

    fun a(context: Context, token: String) {
        this.token = token
        Log.d("MoEFireBaseHelper", "push token passed")
    }

    companion object {
        @JvmField
        var b: b_2? = null
    }
}
