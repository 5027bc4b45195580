/*
 * Builds single-interface dynamic proxies and provides a handler that forwards each call to a
 * target in another class loader. It finds the called method again by interface name in the
 * target's loader, so the proxy and the target need not share Class objects.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.FeatureFlagHolderBoundaryInterface;

public final class ProxyFactory {
    public static <T> T newProxy(Class<T> type, InvocationHandler handler) {
        // A null handler yields null rather than a proxy.
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{type}, handler));
    }

    public static final class FeatureFlagInvocationHandler implements InvocationHandler {
        public final Object mTarget;

        public FeatureFlagInvocationHandler(FeatureFlagHolderBoundaryInterface target) {
            this.mTarget = target;
        }

        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object target = this.mTarget;
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // The incoming Method belongs to the proxy's copy of the interface; resolving it
                // again in the target's loader gives one that can be invoked on the target.
                return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrow the target's own exception so that callers see it unwrapped.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException("Reflection failed for method " + method, e2);
            }
        }
    }
}
