/*
 * Request subclass whose createResult ignores its flag and always returns a Result wrapping the
 * shared Kotlin empty list with false, as a fallback value.
 */
package app.fallback;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class FallbackRequest extends KeyPairProvider.Request<Object> {

    public final Object FALLBACK_VALUE = EmptyList.INSTANCE;

    public FallbackRequest(KeyPairProvider keyPairProvider, Function0<?> function0) {
        super(keyPairProvider, function0);
    }

    @Override
    public final KeyPairProvider.Result<Object> createResult(boolean flag) {
        return new KeyPairProvider.Result<>(this.FALLBACK_VALUE, false);
    }
}
