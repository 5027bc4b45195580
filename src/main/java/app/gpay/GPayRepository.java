/*
 * isAvailable answers synchronously, while readiness and card status resume a Continuation with an
 * Either holding a failure or a result.
 */
package app.gpay;

import com.galnobex.gpay.GPayCardStatus;
import com.galnobex.gpay.GPayError;

import app.either2.Either;
import gpay.GPayFailure;

public interface GPayRepository {
    boolean isAvailable();
    Object isReadyToPay(kotlin.coroutines.Continuation<? super Either<? extends GPayFailure, Boolean>> continuation);
    Object getCardStatus(String cardNumber, CardNetwork network, kotlin.coroutines.Continuation<? super Either<? extends GPayError, ? extends GPayCardStatus>> continuation);
}
