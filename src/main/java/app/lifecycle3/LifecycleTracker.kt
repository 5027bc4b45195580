/*
 * Runs three sets of dj0.b_2 steps around the app's foreground state. The init steps run once at
 * construction, the start steps run on each foreground report from the ForegroundTracker, and the
 * stop steps run on each background report. Start and stop observers are collected in one gj0.a_2
 * container, and the stop observer calls d() on it when the stop steps end or fail. Errors are
 * logged through Timber, and install registers the tracker's callbacks with the Application.
 */
package app.lifecycle3

import android.app.Application
import app.lifecycle2.ForegroundTracker
import app.lifecycle2.LifecycleInstaller
import logging.Timber

class LifecycleTracker(
    lifecycleCallbacks: ForegroundTracker,
    startSteps: Set<dj0.b_2>,
    stopSteps: Set<dj0.b_2>,
    initSteps: Set<dj0.b_2>
) : LifecycleInstaller {

    private val lifecycleCallbacks: ForegroundTracker
    private val startSteps: Set<dj0.b_2>
    private val stopSteps: Set<dj0.b_2>
    private val disposables: gj0.a_2

    /**
     * Reports enabled only while the ForegroundTracker's startedCount is above zero.
     */
    override val isEnabled: Boolean
        get() = lifecycleCallbacks.startedCount.get() > 0

    init {
        this.lifecycleCallbacks = lifecycleCallbacks
        this.startSteps = startSteps
        this.stopSteps = stopSteps
        disposables = gj0.a_2()

        // On each foreground report, the start steps run with an observer whose error path goes to
        // ThrowableReporter. That observer is added to disposables, so the stop observer's later
        // d() call reaches it.
        this.lifecycleCallbacks.onForeground = {
            val observer = mj0.e_2({ }, app.lifecycle3.ConsumerRouter(ThrowableReporter(Timber.Forest), 0))
            dj0.b_2.f(this@LifecycleTracker.startSteps).a(observer)
            disposables.a(observer)
        }

        // The stop observer calls disposables.d() on both completion and error, so the held start
        // and stop observers are handled together once the stop steps end. On error the Throwable
        // is also logged.
        this.lifecycleCallbacks.onBackground = {
            val observer = mj0.e_2(
                { disposables.d() },
                { error ->
                    disposables.d()
                    Timber.e(error)
                }
            )
            dj0.b_2.f(stopSteps).a(observer)
            disposables.a(observer)
        }

        // The init steps run here in the constructor, and their observer is never added to
        // disposables, so the stop observer's d() call does not reach it.
        dj0.b_2
            .f(initSteps)
            .a(
                mj0.e_2(
                    { },
                    app.lifecycle3.ConsumerDispatcher(
                        ThrowableReporterRef(Timber.Forest),
                        0
                    )
                )
            )
    }

    override fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
