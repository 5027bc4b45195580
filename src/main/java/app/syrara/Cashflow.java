/*
 * Immutable pairing of an amount with its date, read by SummaryAccumulator.
 */
package app.syrara;

import java.time.LocalDate;

public final class Cashflow {
    public final double amount;
    public final LocalDate date;

    public Cashflow(double amount, LocalDate date) {
        this.amount = amount;
        this.date = date;
    }
}
