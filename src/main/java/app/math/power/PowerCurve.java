package app.math.power;

/**
 * PowerCurve represents a power function: y = x^exponent, with negative x clamped to 0.
 */
public final class PowerCurve implements PowerFunction {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public double apply(double x) {
        double input = (x < 0) ? 0 : x;
        // With exponent 2, apply(3) = 9 and apply(-3) = 0. Math.pow(0, 0) gives 1.
        return Math.pow(input, exponent);
    }
}
