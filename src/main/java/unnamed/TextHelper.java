/*
 * Groups small helpers that either run fixed call sequences on a Recorder or build text with a
 * StringBuilder; the methods share no state.
 */
package unnamed;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.domain.money.Money;
import com.galnobex.transactions.domain.model.TransactionStatus;

import composition.RecordedScope;
import composition.Recorder;
import composition.ValueHolder;
import app.util.MiscUtils;
import slot.SlotHandlerE;

public final class TextHelper {
    public static StringBuilder newBuilder(String obj) {
        return new StringBuilder().append(obj);
    }

    public static ValueHolder rememberAndHold(Recorder recorder, ViewConfiguration platformValue, SlotHandlerE handler, Recorder held) {
        // The remembered value is stored before the group closes, and the returned holder wraps
        // held, not platformValue.
        recorder.updateRememberedValue(platformValue, handler);
        recorder.endGroup();
        return new ValueHolder<>(held);
    }

    public static String appendLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(androidx.recyclerview.widget.RecyclerViewAccess.exceptionLabel(recyclerView));
        return stringBuilder.toString();
    }

    public static RecordedScope endWithFlags(Recorder recorder, boolean first, boolean second, boolean third, boolean fourth) {
        // The four flags are recorded in argument order, and then endScope supplies the returned
        // scope.
        recorder.recordBoolean(first);
        recorder.recordBoolean(second);
        recorder.recordBoolean(third);
        recorder.recordBoolean(fourth);
        return recorder.endScope();
    }

    public static void appendTransaction(StringBuilder builder, Money money, String str, TransactionStatus transactionStatus, String str2) {
        // The four values are appended in order with no separators between them; money and
        // transactionStatus enter as their string form, so any spacing must come from str and
        // str2.
        builder.append(money);
        builder.append(str);
        builder.append(transactionStatus);
        builder.append(str2);
    }
}
