/*
 * Maps one element to a·(1+rate)^b, so a=100, b=2, rate=0.1 gives 121. Below −1 it uses a negated
 * |a| and the base −1−rate.
 */
package app.syrara;

import java.util.function.ToDoubleFunction;

import org.decampo.xirr.b_2;

public final class PresentValueTerm implements ToDoubleFunction {
    public final double rate;

    public PresentValueTerm(double rate) {
        this.rate = rate;
    }

    @Override
    public final double applyAsDouble(Object value) {
        b_2.a_2 term = (b_2.a_2) value;
        if (-1.0 < rate) {
            return term.a * Math.pow(1.0 + rate, term.b);
        } else if (rate < -1.0) {
            // Below -1 the base is mirrored so the power stays real.
            return -Math.abs(term.a) * Math.pow(-1.0 - rate, term.b);
        } else {
            // At exactly −1, or with a NaN rate, only a zero b keeps a; otherwise the term is
            // zero.
            return (term.b == 0.0) ? term.a : 0.0;
        }
    }
}
