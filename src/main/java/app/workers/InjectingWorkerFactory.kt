/*
 * Creates WorkManager workers by looking up a provider for the requested class name. Each call
 * stores the worker parameters on the shared holder and builds a component from the holder's app
 * component and those parameters. The provider map comes from the WorkerCreatorEntryPoint obtained
 * through c0_2.F.
 */
package app.workers

import android.content.Context
import androidx.appcompat.app.c0_2
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di2.HiltWorkerFactory as WorkerComponent
import app.di2.WorkerFactoryHolder
import app.supply.a_2
import androidx.work.WorkerFactory as b0_2

internal class InjectingWorkerFactory(
    private val factory: WorkerFactoryHolder,
) : b0_2() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Must precede the next line, which reads this field back when building the component;
        // each call overwrites the shared holder's value.
        factory.workerParameters = workerParameters

        val workerCreatorComponent = WorkerComponent(factory.appComponent, factory.workerParameters)
        val workerFactoryEntryPoint: WorkerCreatorEntryPoint = c0_2.F(WorkerCreatorEntryPoint::class.java, workerCreatorComponent)

        // Providers keyed by the worker's class name
        val workerProviderMap: Map<String, a_2<ListenableWorker>> =
            workerFactoryEntryPoint.getWorkerProviders().mapKeys { it.key.name }

        // Keys are Class.name values, so a nested worker class must be requested as Outer$Inner.
        val foundEntry = workerProviderMap[workerClassName]

        // A missing entry and a null from get() both fall through to the message below.
        foundEntry?.get()?.also { return it }

        dp0.a_2.a.h("Cannot inject worker for class $workerClassName. Did you forget a @Provides method or an @Inject constructor?")
        // Returning null lets WorkManager fall back to its default reflective worker creation.
        return null
    }

    /**
     * Entry point to get the worker providers map.
     */
    interface WorkerCreatorEntryPoint {
        /**
         * Keys are worker classes; createWorker converts them to class names before lookup.
         */
        fun getWorkerProviders(): Map<Class<out ListenableWorker>, a_2<ListenableWorker>>
    }
}
