// Stand-in for a shortened class that merges static helpers (coroutine Job functions, Hilt's EntryPoints.get, DataStore's dataStoreFile); each hands on to the real one.
package androidx.appcompat.app

import android.content.Context
import app.resources.ResourceProvider
import com.galnobex.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import androidx.datastore.dataStoreFile
import dagger.hilt.EntryPoints
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.isActive

class c0_2 {
    companion object {
        /** Job(). */
        @JvmStatic
        fun d(): CompletableJob = Job()

        /** Job.cancelChildren(): the job itself stays usable (its callers launch on it again). */
        @JvmStatic
        fun o(job: Job) = job.cancelChildren()

        /** EntryPoints.get(component, entryPoint). */
        @JvmStatic
        fun <T : Any> F(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)

        /** DataStore's Context.dataStoreFile. */
        @JvmStatic
        fun x(context: Context, fileName: String): File = context.dataStoreFile(fileName)

        /** CoroutineContext.isActive. */
        @JvmStatic
        fun O(context: CoroutineContext): Boolean = context.isActive

        /** Section label of an order date, as the history list labels its sections: today, yesterday or dd.MM.yyyy. */
        @JvmStatic
        fun D(date: LocalDate, resources: ResourceProvider): String = when (date) {
            LocalDate.now() -> resources.getString(R.string.history_today)
            LocalDate.now().minusDays(1) -> resources.getString(R.string.history_yesterday)
            else -> date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        }

        /** handleCoroutineException. */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun L(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
    }
}
