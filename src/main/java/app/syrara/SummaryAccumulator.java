/*
 * Folds one Cashflow into a Summary in place, widening the date range, min and max, and adding to
 * the total and the outflow total.
 */
package app.syrara;

import java.time.LocalDate;
import java.util.function.BiConsumer;

public final class SummaryAccumulator implements BiConsumer {
    @Override
    public final void accept(Object accumulator, Object cashflowObj) {
        Summary s = (Summary) accumulator;
        Cashflow c = (Cashflow) cashflowObj;

        LocalDate first = s.firstDate;
        // A null first date, or one not before the cashflow's date, is replaced; equal dates keep
        // the same value either way.
        s.firstDate = first != null && first.isBefore(c.date) ? s.firstDate : c.date;
        LocalDate last = s.lastDate;
        s.lastDate = last != null && last.isAfter(c.date) ? s.lastDate : c.date;
        s.minAmount = Math.min(s.minAmount, c.amount);
        s.maxAmount = Math.max(s.maxAmount, c.amount);
        s.total += c.amount;
        // Outflows are summed as a positive amount.
        if (c.amount < 0.0) {
            s.outflowTotal -= c.amount;
        }
    }
}
