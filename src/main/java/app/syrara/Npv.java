/*
 * For a rate, sums PresentValueTerm over every element of series.a, giving the total of
 * a·(1+rate)^b across the series.
 */
package app.syrara;

import java.util.function.DoubleUnaryOperator;

import org.decampo.xirr.b_2;

public final class Npv implements DoubleUnaryOperator {
    public final b_2 series;

    public Npv(b_2 series) {
        this.series = series;
    }

    @Override
    public final double applyAsDouble(double rate) {
        return series.a.stream()
                .mapToDouble(new PresentValueTerm(rate))
                .sum();
    }
}
