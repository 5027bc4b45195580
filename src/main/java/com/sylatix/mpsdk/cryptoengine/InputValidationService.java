/*
 * A callback that reports a failed input check by error code and message.
 */
package com.sylatix.mpsdk.cryptoengine;

public interface InputValidationService {

    void onValidationFailure(String errorCode, String errorMessage);

}
