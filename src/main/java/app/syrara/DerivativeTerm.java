/*
 * Gives one element's term of the rate derivative of PresentValueTerm, a·b·(1+rate)^(b−1), so
 * a=100, b=2, rate=0.1 gives 220. Below −1 it differentiates the mirrored form.
 */
package app.syrara;

import java.util.function.ToDoubleFunction;

import org.decampo.xirr.b_2;

public final class DerivativeTerm implements ToDoubleFunction {
    public final double rate;

    public DerivativeTerm(double rate) {
        this.rate = rate;
    }

    @Override
    public final double applyAsDouble(Object value) {
        b_2.a_2 term = (b_2.a_2) value;
        if (term.b == 0.0) {
            return 0.0;
        } else if (-1.0 < rate) {
            return term.a * term.b * Math.pow(1.0 + rate, term.b - 1.0);
        } else if (rate < -1.0) {
            // Below -1 the base is mirrored so the power stays real.
            return Math.abs(term.a) * term.b * Math.pow(-1.0 - rate, term.b - 1.0);
        } else {
            // At exactly −1, or with a NaN rate, both checks fail and the term is zero.
            return 0.0;
        }
    }
}
