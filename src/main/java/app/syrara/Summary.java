/*
 * Mutable running totals; infinite min/max and null dates mark an empty summary until the first
 * cashflow.
 */
package app.syrara;

import java.time.LocalDate;

public final class Summary {
    public LocalDate firstDate;
    public LocalDate lastDate;
    public double minAmount = Double.POSITIVE_INFINITY;
    public double maxAmount = Double.NEGATIVE_INFINITY;
    public double total;
    public double outflowTotal;
}
