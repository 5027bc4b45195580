/*
 * Zero-argument function with two branches chosen by case number. Case 0 tells a resend-code
 * listener that activation succeeded. Any other number shows UNKNOWN_ERROR on the send-money view,
 * if one is attached, and clears the presenter's last transaction result.
 */
package app.pas.callbacks;

import app.p2p.SendMoneyPresenter;
import app.p2p2.SendMoneyView;
import app.ui.BasePresenterActivity;

import com.galnobex.mpsdk.api.io.MPSDKError;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;
import kotlin.jvm.functions.Function0;

public final class SwitchingSupplier implements Function0 {
    public final int caseId;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                PaymentModuleImpl.notifyActivationSuccess((ResendCodeListener) obj);
                return kotlin.Unit.INSTANCE;
            default:
                BasePresenterActivity basePresenterActivity = (SendMoneyActivity) obj;
                int i2 = SendMoneyActivity.DEFAULT_REQUEST_CODE;
                SendMoneyPresenter sendMoneyPresenter = (SendMoneyPresenter) basePresenterActivity.presenter;
                SendMoneyView sendMoneyView = sendMoneyPresenter.getView();
                // The presenter may have no view at this point; the error is then skipped, but the
                // last result is still cleared below.
                if (sendMoneyView != null) {
                    ((SendMoneyActivity) sendMoneyView).showError(MPSDKError.UNKNOWN_ERROR);
                }
                // This runs whether or not a view was attached, so a stale transaction result
                // never survives this path.
                sendMoneyPresenter.setLastTransactionResult(null);
                return kotlin.Unit.INSTANCE;
        }
    }

    public SwitchingSupplier(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
