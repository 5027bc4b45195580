/*
 * Fills in an error dialog builder for the send-money screen: the primary message comes from
 * messageRes, and the primary button gets a PaymentButtonClickHandler that refreshes the send
 * button.
 */
package app.p2p2;

import com.galnobex.core.daldalix.ErrorDialogBuilder;
import com.galnobex.core.daldalix.DaldaLixBuilder;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DaldaLixInitializer implements Function1<ErrorDialogBuilder, Unit> {

  public final SendMoneyActivity activity;
  /**
   * Resource id passed unchanged to setPrimaryMessageRes on every invoke.
   */
  public final int messageRes;

  public DaldaLixInitializer(SendMoneyActivity activity, int messageRes) {
      this.activity = activity;
      this.messageRes = messageRes;
  }

  @Override
  public final Unit invoke(ErrorDialogBuilder value) {
      DaldaLixBuilder builder = value;
      int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
      builder.setPrimaryMessageRes(this.messageRes);
      builder.setPrimaryListener(new PaymentButtonClickHandler(this.activity));
      return null;
  }
}
