// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil under its shortened name: a hands on to castToSuppLibClass.
package go0

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> a(clazz: Class<T>, handler: InvocationHandler?): T =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, handler) as T
}
