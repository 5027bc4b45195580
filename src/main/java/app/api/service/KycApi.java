package app.api.service;

import bp0.f_2;
import bp0.l_2;
import bp0.o_2;
import bp0.q_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface KycApi {
    /**
     * getStatus reads kyc/info while getKYCInfo reads kyc/limits. Both responses are typed Object.
     */
    @f_2("kyc/info")
    yo0.b_2<Object> getStatus();

    @f_2("kyc/limits")
    yo0.b_2<Object> getKYCInfo();

    @l_2
    @o_2("kyc/upload-file")
    yo0.b_2<ResponseBody> postKycDocument(@q_2 MultipartBody.Part file, @q_2("type") RequestBody type);

    @o_2("kyc/request-verification")
    yo0.b_2<ResponseBody> requestVerification();
}
