package app.math.power;

/**
 * InversePowerCurve is the inverse of PowerCurve: y = x^(1/exponent), with negative x clamped to 0.
 */
public final class InversePowerCurve implements PowerFunction {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public double apply(double x) {
        double input = (x < 0) ? 0 : x;  // negative input is clamped to 0
        // With exponent 2, apply(9) = 3. Clamping keeps Math.pow from returning NaN for a negative
        // x with a fractional power.
        return Math.pow(input, 1/exponent);
    }
}
