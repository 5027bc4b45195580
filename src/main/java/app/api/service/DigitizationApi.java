package app.api.service;

import bp0.o_2;

import com.galnobex.mpsdk.pasapi.legacy.SetUpMpaResponse;
import com.galnobex.mpsdk.pasapi.rest_2.request.SetupMpaRequest;

public interface DigitizationApi {
    /**
     * digitize and resetDigitization return Void, so callers only learn the outcome, not data.
     */
    @o_2("digitization/digitize")
    yo0.b_2<Void> digitize();

    @o_2("digitization/setup-mpa")
    yo0.b_2<SetUpMpaResponse> setupMPA(@bp0.a_2 SetupMpaRequest payload);

    @o_2("digitization/reset")
    yo0.b_2<Void> resetDigitization();
}
