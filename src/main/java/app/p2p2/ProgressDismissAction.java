/*
 * Zero-argument callback that clears a loading state on the send-money screen, chosen by kind.
 * Kind 0 goes from the presenter's view to its host fragment and shows the content of that
 * fragment's progress view; any other kind calls hideLoading on the activity directly.
 */
package app.p2p2;

import com.galnobex.ui.payment.custom_view.PaymentProgressView;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.p2p.SendMoneyPresenter;
import app.ui.AnalyticsFragment;

import sendmoney.PaymentBaseFragment;

public final class ProgressDismissAction implements Function0<Unit> {

  public final int kind;
  public final SendMoneyActivity activity;

  public ProgressDismissAction(SendMoneyActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
  }

  @Override
  public final Unit invoke() {
      switch (this.kind) {
          case 0: {
              int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
              // Assumes the presenter is a SendMoneyPresenter and that a non-null view is a
              // SendMoneyActivity; a null view leaves nothing to update.
              SendMoneyView screen = ((SendMoneyPresenter) this.activity.presenter).getView();
              if (screen != null) {
                  AnalyticsFragment hostFragment = ((SendMoneyActivity) screen).getHostFragment();
                  // Host fragments that are not PaymentBaseFragment, or that have no progress
                  // view, are left unchanged.
                  if (hostFragment instanceof PaymentBaseFragment) {
                      PaymentProgressView progressView = ((PaymentBaseFragment) hostFragment).getProgressView();
                      if (progressView != null) {
                          progressView.showContent();
                      }
                  }
              }
              return Unit.INSTANCE;
          }
          default: {
              int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
              this.activity.hideLoading();
              return Unit.INSTANCE;
          }
      }
  }
}
