/*
 * For a rate, sums DerivativeTerm over series.a, giving the derivative of Npv's sum at that rate,
 * term by term.
 */
package app.syrara;

import java.util.function.DoubleUnaryOperator;

import org.decampo.xirr.b_2;

public final class NpvDerivative implements DoubleUnaryOperator {
    public final b_2 series;

    public NpvDerivative(b_2 series) {
        this.series = series;
    }

    @Override
    public final double applyAsDouble(double rate) {
        return series.a.stream()
                .mapToDouble(new DerivativeTerm(rate))
                .sum();
    }
}
