/*
 * Single-method interface that receives an Android Context; as a fun interface it can be written
 * as a lambda.
 */
package app.callbacks6

import android.content.Context

fun interface ContextCallback {

    fun accept(context: Context)
}
