// Stand-in for a library interface under its shortened name whose real type its one caller (TaskDispatcher's task 25) does not show: it is given a Context through c.
package pl

import android.content.Context

interface i_2 {
    fun c(context: Context)
}
