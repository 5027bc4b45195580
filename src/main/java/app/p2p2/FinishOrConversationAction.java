/*
 * Zero-argument callback whose behavior is picked by kind: kind 0 finishes the SendMoneyActivity
 * held as target, and any other kind hands the target, as a ConversationFragment, to
 * ConversationFragmentLambdas.p1 and returns its result.
 */
package app.p2p2;

import android.app.Activity;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.intercom.android.sdk.conversation.ConversationFragment;

public final class FinishOrConversationAction implements Function0 {

  public final int kind;
  /**
   * Its type must match kind, or invoke throws ClassCastException.
   */
  public final Object target;

  public FinishOrConversationAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
  }

  @Override
  public final Object invoke() {
      switch (this.kind) {
          case 0:
              Activity activity = (SendMoneyActivity) this.target;
              int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
              activity.finish();
              return Unit.INSTANCE;
          default:
              return intercomsdk.ConversationFragmentLambdas.p1((ConversationFragment) this.target);
      }
  }
}
