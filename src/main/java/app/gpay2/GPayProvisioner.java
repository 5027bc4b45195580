/*
 * Declares card push provisioning as a Kotlin suspend function that resolves through the
 * Continuation to either a tokenization error or a payload.
 */
package app.gpay2;

import com.galnobex.gpay.GPayTokenizationError;
import com.galnobex.gpay.internal.model.GPayQuariVoPayload;

import app.either2.Either;

public interface GPayProvisioner {
    Object provisionPush(
            String pan,
            String name,
            String email,
            String address,
            String city,
            kotlin.coroutines.Continuation<? super Either<? extends GPayTokenizationError, GPayQuariVoPayload>> continuation
    );
}
