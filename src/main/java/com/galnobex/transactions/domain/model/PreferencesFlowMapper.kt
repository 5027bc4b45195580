/*
 * Turns a Preferences snapshot into a `t_2` stream and exposes static helpers for errors and
 * bundle keys. `apply` passes the preferences through `qz.c_2.b` and then `sj0.a_2`, and applies
 * `j` with the `bk0.a_2.b` value only when that value is non-null. Every error helper forwards its
 * four arguments unchanged to `logErrorAndWrap`, and every bundle helper forwards to
 * `hasBundleKey`, so each alias behaves exactly like its target.
 */
package com.galnobex.transactions.domain.model

import androidx.datastore.preferences.core.Preferences
import dj0.s_2
import dj0.t_2
import app.functional2.f_2

class PreferencesFlowMapper : f_2<Preferences, Any> {
	override fun apply(preferences: Preferences): Any {
		// `bk0.a_2.b` is read again on every call, so a value set or cleared later affects later
		// calls only.
		val scheduler: s_2? = bk0.a_2.b
		val source: t_2<*> = sj0.a_2(qz.c_2.b(preferences))
		// Only switch schedulers when one is configured
		return if (scheduler != null) source.j(scheduler) else source
	}

	companion object {
		/** Logs a stream's failure and wraps it as the network error that a Left carries. */
		@JvmStatic
		fun logErrorAndWrap(logger: Any?, error: Throwable, cause: Throwable, message: String?): errors.NetworkError.GenericError2 {
			// The `cause` argument goes to `dp0.a_2.d`, while the returned error is built from
			// `error`, so the two can be different throwables.
			dp0.a_2.d(cause)
			// `message` may be null and is passed through as is.
			return errors.NetworkError.GenericError2(error, message)
		}

		@JvmStatic
		fun toFailure(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		/** Navigation args' key check: the bundle reads with the args class's loader, then says whether it holds the key. */
		@JvmStatic
		fun hasBundleKey(bundle: android.os.Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
			// Bundle contents are unparcelled lazily, and `containsKey` can trigger that step, so
			// the loader must be set first for Parcelable values of the args' classes to resolve.
			// This changes the caller's bundle.
			bundle.classLoader = argsClass.classLoader
			return bundle.containsKey(key)
		}

		@JvmStatic
		fun containsArgument(bundle: android.os.Bundle, name: String, argsClass: Class<*>, key: String) = hasBundleKey(bundle, name, argsClass, key)

		@JvmStatic
		fun toGenericError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun createGenericError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun createError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun logAndWrap(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun mapError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun mapThrowable(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun toError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun wrap(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun wrapError(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun wrapThrowable(logger: Any?, error: Throwable, cause: Throwable, message: String?) = logErrorAndWrap(logger, error, cause, message)

		@JvmStatic
		fun hasArgument(bundle: android.os.Bundle, name: String, argsClass: Class<*>, key: String) = hasBundleKey(bundle, name, argsClass, key)
	}
}
