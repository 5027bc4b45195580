/*
 * Function that runs the given thunk's stored action and returns whatever that action yields.
 */
package app.fallback;

import kotlin.jvm.functions.Function1;

public final class ThunkInvoker implements Function1<KeyPairProvider.Thunk<?>, Object> {

    @Override
    public final Object invoke(KeyPairProvider.Thunk<?> thunk) {
        return ((KeyPairProvider.Thunk) thunk).action.invoke();
    }
}
