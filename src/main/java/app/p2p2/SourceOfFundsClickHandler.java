/*
 * Primary-button listener that, on click, opens the source-of-funds submission screen for a result
 * from the activity the presenter currently holds as its view.
 */
package app.p2p2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.galnobex.core.daldalix.DaldaLixDialogFragment;
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import app.p2p.SendMoneyPresenter;


public final class SourceOfFundsClickHandler implements DaldaLixDialogFragment.PrimaryButtonListener {
  public final SendMoneyActivity activity;

  public SourceOfFundsClickHandler(SendMoneyActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onButtonClick() {
      int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
      SendMoneyView screen = ((SendMoneyPresenter) activity.presenter).getView();
      // With no view attached, the click does nothing; the result comes back to that activity's
      // onActivityResult under request code 114.
      if (screen != null) {
          ComponentActivity hostActivity = (SendMoneyActivity) screen;
          Intent intent = new Intent(hostActivity, SubmitSourceOfFundsActivity.class);
          hostActivity.startActivityForResult(intent, 114);
      }
  }
}
