/*
 * Wraps class lookup, public method lookup and reflective invocation so that each returns null
 * instead of throwing. Every call returns null at once when ShieldedObjects marks ReflectionUtils
 * as ignored. Expected reflection exceptions turn into null silently, and any other Throwable goes
 * to ShieldedObjects.reportCrash first.
 */
package app.billing3

import app.crash.ShieldedObjects
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
	fun findClass(className: String): Class<*>? {
		var class_: Class<*>?
		if (ShieldedObjects.isIgnored(ReflectionUtils::class.java)) {
			return null
		}
		try {
			class_ = Class.forName(className)
		} catch (e: ClassNotFoundException) {
			class_ = null
		} catch (e: Throwable) {
			ShieldedObjects.reportCrash(ReflectionUtils::class.java, e)
			class_ = null
		}
		return class_
	}

	fun findMethod(clazz: Class<*>, methodName: String, vararg param: Class<*>): Method? {
		var method: Method?
		if (ShieldedObjects.isIgnored(ReflectionUtils::class.java)) {
			return null
		}
		try {
			try {
				method = clazz.getMethod(methodName, *param)
			} catch (e: NoSuchMethodException) {
				method = null
			}
		} catch (e: Throwable) {
			ShieldedObjects.reportCrash(ReflectionUtils::class.java, e)
			method = null
		}
		return method
	}

	fun invokeMethod(clazz: Class<*>, instance: Any?, method: Method, vararg param: Any): Any? {
		if (ShieldedObjects.isIgnored(ReflectionUtils::class.java)) {
			return null
		}
		try {
			// A non-null instance of the wrong type fails this cast with ClassCastException, which
			// the outer catch reports; a null instance passes through, as a static method needs.
			val ref = if (instance != null) clazz.cast(instance) else instance
			try {
				// An exception thrown inside the invoked method arrives wrapped in
				// InvocationTargetException and is dropped with no crash report.
				return method.invoke(ref, *param)
			} catch (e: IllegalAccessException) {
				// a failed reflective call yields null
			} catch (e: InvocationTargetException) {
			}
			return null
		} catch (e: Throwable) {
			ShieldedObjects.reportCrash(ReflectionUtils::class.java, e)
			return null
		}
	}
}
