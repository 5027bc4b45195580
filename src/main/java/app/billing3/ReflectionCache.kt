package app.billing3

import android.content.Context
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/** Calls a method of a class named at runtime; looked-up methods are kept by class and name. */
object ReflectionCache {
    private val methods = ConcurrentHashMap<String, Method>()

    /**
     * Loads className with the context's class loader and calls its public method methodName
     * taking args.size parameters on obj (null for a static method). Null when the class or
     * method is absent.
     */
    fun invokeMethod(context: Context, className: String, methodName: String, obj: Any?, args: Array<Any?>): Any? {
        val key = "$className#$methodName#${args.size}"
        val method = methods[key] ?: run {
            val clazz = try {
                Class.forName(className, false, context.classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
            clazz.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == args.size }
                ?.also { methods[key] = it } ?: return null
        }
        return method.invoke(obj, *args)
    }
}
