// Stand-in for xirr's Xirr under its shortened name (the real one keeps its investments private): a lists the investments as Xirr builds them.
package org.decampo.xirr;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class b_2 {
    public final List<a_2> a = new ArrayList<>();

    public b_2(Collection<Transaction> transactions) {
        LocalDate end = null;
        for (Transaction t : transactions) {
            if (end == null || t.getWhen().isAfter(end)) {
                end = t.getWhen();
            }
        }
        for (Transaction t : transactions) {
            a.add(new a_2(t.getAmount(), ChronoUnit.DAYS.between(t.getWhen(), end) / 365.0));
        }
    }

    // Xirr's Investment: a is the amount, b the years from the transaction to the last one.
    public static class a_2 {
        public final double a;
        public final double b;

        public a_2(double amount, double years) {
            this.a = amount;
            this.b = years;
        }
    }
}
