/*
 * Handles the outcome of a digitization request. On success it posts the MiscUtils object on the
 * default EventBus. A 400 input error with code name DIGITIZATION_FAILED posts a failure event,
 * and general errors are logged and recorded.
 */
package com.galnobex.mpsdk.impl

import applog.AppLog
import crash.AppLogger
import org.greenrobot.eventbus.EventBus as EventDispatcher
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse
import app.util.MiscUtils
import provisioning.ProvisionFailedEvent as DigitizationFailedEvent
import app.api.BaseApiCallback
import app.api.InputError

class DigitizeCallback : BaseApiCallback<Void>() {
    override fun onSuccess(response: ApiResponse<Void>) {
        EventDispatcher.getDefault().post(MiscUtils)
    }

    override fun onError(e: Throwable) {
        AppLog.error(e)
        AppLogger.getInstance().recordException(e)
    }

    override fun onInputError(errorWrapper: InputError) {
        // The status and the code name must both match. Any other input error is dropped without
        // posting an event.
        if (400 == errorWrapper.errorCode && "DIGITIZATION_FAILED" == errorWrapper.error.code.name) {
            EventDispatcher.getDefault().post(DigitizationFailedEvent())
        }
    }

    override fun onFailure(call: ApiCall<Void>, e: Throwable) {}
}
