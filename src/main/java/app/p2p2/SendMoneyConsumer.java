/*
 * Consumer whose behavior is picked by kind, with target holding the fixed argument: 0 sets a
 * Money amount on a SendMoneyFragment, 1 collects a Method into a list, 2 forwards a String to a
 * StringHandler, 3 copies variable names from an AuthorizePaymentState, and any other kind removes
 * a String key from a Map.
 */
package app.p2p2;

import com.galnobex.domain.money.Money;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import app.payload.SchemaBuilder;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import state.AuthorizePaymentState;
import strings.StringHandler;

public final class SendMoneyConsumer implements Consumer {

  public final int kind;
  /**
   * Its type, and the type of each accepted value, must match kind, or accept throws
   * ClassCastException.
   */
  public final Object target;

  public SendMoneyConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
  }

  @Override
  public final void accept(Object value) {
      switch (this.kind) {
          case 0:
              Money money = (Money) this.target;
              SendMoneyFragment fragment = (SendMoneyFragment) value;
              int requestCode = SendMoneyActivity.DEFAULT_REQUEST_CODE;
              fragment.setAmount(money);
              break;
          case 1:
              List methods = (List) this.target;
              Method method = (Method) value;
              methods.add(method);
              break;
          case 2:
              StringHandler handler = (StringHandler) this.target;
              String text = (String) value;
              handler.accept(text);
              break;
          case 3:
              SchemaBuilder.AuthorizePaymentData data = (SchemaBuilder.AuthorizePaymentData) this.target;
              AuthorizePaymentState state = (AuthorizePaymentState) value;
              // Names are appended in item order; a state with no items adds nothing.
              for (int i = 0; i < state.items.size(); i++) {
                  String name = state.getItem(i).getVariableName();
                  data.variableNames.add(name);
              }
              break;
          default:
              ((Map) this.target).remove((String) value);
              break;
      }

  }
}
