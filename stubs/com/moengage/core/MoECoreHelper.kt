// Stand-in for MoEngage's MoECoreHelper (MoEngage is not on the class path): logout only writes to the log.
package com.moengage.core

import android.content.Context
import android.util.Log

object MoECoreHelper {
    fun logoutUser(context: Context) {
        Log.d("MoEngage", "logoutUser")
    }
}
