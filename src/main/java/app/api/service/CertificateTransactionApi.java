package app.api.service;

import bp0.f_2;
import bp0.p_2;
import bp0.s_2;

import okhttp3.ResponseBody;

public interface CertificateTransactionApi {
    @f_2("pk-certificate")
    yo0.b_2<ResponseBody> getPkCertificate();

    /**
     * transactionKey fills {transaction_key}, so the two spellings must stay identical.
     */
    @p_2("transactions/{transaction_key}/hide")
    yo0.b_2<Void> hideTransaction(@s_2("transaction_key") String transactionKey);
}
