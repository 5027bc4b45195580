/*
 * Turns the outcome of a sign-in call into calls on a SignInParams listener. Transport failures go
 * to the module's generic error handling. Input errors are mapped by the ordinal of their error
 * code to specific callbacks. A successful body updates the owning module before the sign-up state
 * and user id are reported.
 */
package com.galnobex.mpsdk.impl;

import app.api.ApiCallback;
import api.TemporaryDisabledDetails;
import app.api.InputError;

import com.google.gson.Gson;
import com.galnobex.mpsdk.api.io.AuthMode;
import com.galnobex.mpsdk.api.io.MPSDKError;
import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;

import retrofit2.Response;
import auth.SignInParams;

public final class SignInCallback extends ApiCallback<SignInUpResponse> {
    /**
     * The flow that created this callback; only its module is read, for error handling and for the
     * state changes after sign-in.
     */
    public final PaymentModuleImpl.SignInFlow owner;
    /**
     * Receives every outcome this class reports, whether success or failure.
     */
    public final SignInParams callback;

    public SignInCallback(PaymentModuleImpl.SignInFlow signInTask, SignInParams signInParams) {
        this.owner = signInTask;
        this.callback = signInParams;
    }

    @Override
    public final void onError(Throwable th) {
        PaymentModuleImpl.handleGenericErrorFor(this.owner.module, this.callback);
    }

    @Override
    public final void onInputError(InputError inputError) {
        // Branches on the code's ordinal, so reordering that enum's constants changes which
        // callback fires; ordinals 2 to 4, 10 to 12 and anything above 14 report UNKNOWN_ERROR.
        switch (inputError.getError().getCode().ordinal()) {
            case 0:
                this.callback.onIncorrectPIN();
                return;
            case 1:
                this.callback.onAccountLocked();
                return;
            case 5:
                // The error details arrive as JSON. Missing details or a duration of zero or less
                // cannot be reported as a temporary lock, so it becomes UNKNOWN_ERROR.
                TemporaryDisabledDetails details = new Gson().fromJson(inputError.getErrorDetailsJSON(), TemporaryDisabledDetails.class);
                if (details == null || details.getDuration() <= 0) {
                    this.callback.onError(MPSDKError.UNKNOWN_ERROR);
                    return;
                } else {
                    this.callback.onTemporaryDisabled(details.getDuration());
                    return;
                }
            case 7:
                this.callback.onDeviceLoginDisabled();
                return;
            case 6:
                this.callback.onLoginDisabled();
                return;
            case 8:
                this.callback.onDigitizationFailed();
                return;
            case 9:
                this.callback.onLowDeviceScore();
                return;
            case 13:
                this.callback.onActivationServiceFailure();
                return;
            case 14:
                this.callback.onOldAPIversion();
                return;
            default:
                this.callback.onError(MPSDKError.UNKNOWN_ERROR);
                return;
        }
    }

    @Override
    public final void onSuccess(Response<SignInUpResponse> response) {
        SignInUpResponse signInUpResponse = response.body();
        // An empty body counts as a failure even when the response succeeded, and no module state
        // is changed.
        if (signInUpResponse == null) {
            this.callback.onError(MPSDKError.UNKNOWN_ERROR);
            return;
        }
        PaymentModuleImpl paymentModuleImpl = this.owner.module;
        // Records sign-in as the auth mode under the key signInMode, then initialises the UI state
        // and flags that activation is awaited; the listener hears of success only after all three
        // steps.
        PaymentModuleImpl.getPreferencesOf(paymentModuleImpl).putObject(AuthMode.SIGN_IN, "signInMode");
        PaymentModuleImpl.initUiStateAfterSignInUpFor(paymentModuleImpl, signInUpResponse);
        PaymentModuleImpl.markAwaitingActivation(paymentModuleImpl);
        this.callback.onSuccess(signInUpResponse.getSignUpState(), signInUpResponse.getUserId());
    }
}
