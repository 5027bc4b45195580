/*
 * Case-numbered one-argument function that covers four unrelated callbacks. It forwards a funds
 * error to an available-funds listener, fills in a warning dialog builder for the send-money
 * screen, runs the success path of a shield presenter, and binds a drawable to an image view
 * through a wallpaper-loader helper. Each branch casts the stored target and the argument to its
 * own types, and every branch except the last returns Unit.
 */
package app.pas.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.p2p2.FinishOrConversationAction;
import app.result.ResultKt;
import app.result.ResultWrapper;
import kotlin.jvm.functions.Function1;
import shield.ShieldPresenter;

import com.galnobex.R;
import com.galnobex.core.daldalix.ErrorDialogBuilder;
import com.galnobex.core.daldalix.DaldaLixBuilder;
import com.galnobex.mpsdk.api.io.AvailableFundsListener;
import com.galnobex.mpsdk.api.io.MPSDKError;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import io.intercom.android.sdk.imageloader.WallpaperLoader;

public final class SwitchingFunction implements Function1 {
    public final int caseId;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PaymentModuleImpl.notifyFundsError((AvailableFundsListener) obj2, (MPSDKError) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                SendMoneyActivity sendMoneyActivity = (SendMoneyActivity) obj2;
                DaldaLixBuilder errorDialogBuilder = (ErrorDialogBuilder) obj;
                int i2 = SendMoneyActivity.DEFAULT_REQUEST_CODE;
                sendMoneyActivity.getClass();
                // This branch only configures the builder and does not show any dialog. Dismissing
                // the dialog runs FinishOrConversationAction case 0 with the activity.
                errorDialogBuilder.setPrimaryMessageRes(R.string.p2p_recipient_kyc_l1_limit_reached_warning_title);
                errorDialogBuilder.setSecondaryMessageRes(R.string.p2p_recipient_kyc_l1_limit_reached_warning_message);
                errorDialogBuilder.setImageRes(R.drawable.ic_warning);
                errorDialogBuilder.setPrimaryButtonTextRes(R.string.ok);
                errorDialogBuilder.setOnDismissCallback(new FinishOrConversationAction(sendMoneyActivity, 0));
                return kotlin.Unit.INSTANCE;
            case 2:
                ShieldPresenter shieldPresenter = (ShieldPresenter) obj2;
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                shieldPresenter.getClass();
                // ResultDispatcher with case 4 falls through to its default branch, the
                // screen-lock message, and is handed to onSuccess together with the result.
                ResultKt.onSuccess(resultWrapper, new ResultDispatcher(shieldPresenter, 4));
                return kotlin.Unit.INSTANCE;
            default:
                ImageView imageView = (ImageView) obj2;
                Drawable drawable = (Drawable) obj;
                // Returns the helper's own result rather than Unit.
                return intercomsdk.WallpaperLoaderLambdas.c(imageView, drawable);
        }
    }

    public SwitchingFunction(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
