package app.p2p2;

import android.graphics.drawable.Drawable;

import com.galnobex.R;
import com.galnobex.core.daldalix.ErrorDialogBuilder;
import com.galnobex.core.daldalix.DaldaLixBuilder;
import com.galnobex.core.daldalix.SuccessStateBuilder;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.intercom.android.sdk.imageloader.WallpaperLoader;

/**
 * Function1 chosen by kind. Kind 0 configures an incorrect-PIN dialog, kind 2 the sent-money success state; any other kind maps a
 * Drawable through WallpaperLoader.b.
 */
public final class StateMessageInitializer implements Function1 {

  public final int kind;
  public SendMoneyActivity activity;

  public StateMessageInitializer(int kind) {
      this.kind = kind;
  }

  public StateMessageInitializer(SendMoneyActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
  }

  @Override
  public final Object invoke(Object value) {
      // Both branches overwrite this, so the input is never returned unchanged.
      Object result = value;
      Unit unit;
      switch (this.kind) {
          case 0:
              // Sets the message to the incorrect-PIN text and the button to "close".
              DaldaLixBuilder builder = (ErrorDialogBuilder) value;
              int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
              builder.setPrimaryMessageRes(R.string.incorrect_pin);
              builder.setPrimaryButtonTextRes(R.string.close);
              unit = Unit.INSTANCE;
              result = unit;
              break;
          case 2:
              // The money went: the success state says so and closes the screen once dismissed.
              SuccessStateBuilder success = (SuccessStateBuilder) value;
              success.setPrimaryMessageRes(R.string.money_sent);
              success.setOnDismissCallback(new FinishOrConversationAction(activity, 0));
              result = Unit.INSTANCE;
              break;
          default:
              Drawable drawable = (Drawable) value;
              result = Unit.INSTANCE; // WallpaperLoader's drawable callback (b) does nothing with it
      }

      return result;
  }
}
