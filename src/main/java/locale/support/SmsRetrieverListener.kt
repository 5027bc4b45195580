/*
 * Handles the completion of a Google Play services Task by passing a label and a success flag
 * through t0_2.a to dp0.a_2.a.b. The companion holds two helpers that work on lists.
 */
package locale.support

import androidx.datastore.preferences.protobuf.t0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.core.util.k_2

internal class SmsRetrieverListener() : k_2.a_2<sb.b_2>, OnCompleteListener<Void> {

    constructor(event: sb.b_2.a_2, flag: Boolean) : this()

    override fun invoke(listener: sb.b_2) {
    }

    override fun onComplete(task: Task<Void>) {
        // The flag is true only when the task is both complete and successful.
        dp0.a_2.a.b(t0_2.a("smsRetriever() listening success = ", task.isComplete && task.isSuccessful))
    }

    companion object {
        @JvmStatic
        fun combineHash(list: List<*>, offset: Int, multiplier: Int): Int = (list.hashCode() + offset) * multiplier

        @JvmStatic
        fun appendListAndChar(builder: StringBuilder, list: List<*>, c: Char): String {
            builder.append(list)
            builder.append(c)
            return builder.toString()
        }
    }
}
