/*
 * Member-injection entry point that the activity's generated Hilt component is cast to.
 */
package app.p2p2;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

public interface SendMoneyActivityInjector {
  void injectActivity(SendMoneyActivity sendMoneyActivity);
}
