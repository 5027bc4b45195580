/*
 * Maps inputs to results by kind, either as a function or as a Firebase component factory. Kinds
 * 1, 2, 4 and any kind not otherwise listed wrap the Throwable through CoreUtils.wrapException and
 * return it as Either.Left. Kind 5 logs the error and builds a GenericError from it directly. Kind
 * 0 swallows the error into an empty completable. Kind 3 takes Preferences instead and returns a
 * single. As a factory, kind 0 delegates to AbtRegistrar.a and every other kind returns the
 * registrar's scheduled executor.
 */
package app.callbacks2

import android.melon.com.database.core.CoreUtils
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.RegistrarExecutors as ExecutorsRegistrar
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty as EmptyCompletable
import app.either2.Either
import app.functional2.ThrowingFunction
import java.util.concurrent.ScheduledExecutorService
import logging.Timber
import preferences.Preferences
import result.GenericError
import scheduling.SchedulerConfig
import app.ixvaza.data.ResetPreferencesOnSubscribe
import single.SourceSingle

class ErrorResultMapper(val kind: Int) : ThrowingFunction<Any?, Any?>,
    ComponentFactory<Any?> {
    override fun apply(o: Any?): Any? {
        when (kind) {
            // The error is dropped here: the empty completable completes at once, so the
            // downstream chain finishes instead of failing.
            0 -> {
                val e = o as Throwable
                return EmptyCompletable.INSTANCE
            }
            1 -> {
                val e = o as Throwable
                val alternative = CoreUtils.wrapException(e, "it", e)
                return Either.Left<GenericError>(alternative)
            }
            2 -> {
                val e = o as Throwable
                val alternative = CoreUtils.wrapException(e, "it", e)
                return Either.Left<GenericError>(alternative)
            }
            3 -> {
                val p = o as Preferences
                val scheduler = SchedulerConfig.defaultScheduler
                // This is the only branch that does not cast to Throwable. The preferences go into
                // the source, and subscribeOn is applied only when a default scheduler exists.
                val single = SourceSingle<Any?>(ResetPreferencesOnSubscribe<Any?>(p))
                return if (scheduler != null) single.subscribeOn(scheduler) else single
            }
            4 -> {
                val e = o as Throwable
                val alternative = CoreUtils.wrapException(e, "it", e)
                return Either.Left<GenericError>(alternative)
            }
            5 -> {
                val e = o as Throwable
                // Kind 5 alone logs the error and skips wrapException, so its GenericError is
                // built straight from the Throwable.
                Timber.d(e)
                val alternative = GenericError(e)
                return Either.Left<GenericError>(alternative)
            }
            else -> {
                val e = o as Throwable
                val alternative = CoreUtils.wrapException(e, "it", e)
                return Either.Left<GenericError>(alternative)
            }
        }
    }

    override fun create(r: ComponentContainer): Any? {
        return when (kind) {
            0 -> AbtRegistrar.a(r)
            else -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        }
    }
}
