/*
 * Wraps an optional throwable, null by default, used as an Either's left value.
 */
package deeplink2

class ThrowableHolder(val throwable: Throwable? = null)
