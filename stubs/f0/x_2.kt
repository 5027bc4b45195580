// Stand-in for Firebase Messaging's continuation under its shortened name: kind 20 answers 403, the service-start result for a message handed over by binding to the service.
package f0

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class x_2<T>(private val kind: Int) : Continuation<T, Any?> {
    override fun then(task: Task<T>): Any? = 403
}
