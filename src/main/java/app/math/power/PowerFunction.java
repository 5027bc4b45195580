package app.math.power;

/** A function of one double, such as PowerCurve and InversePowerCurve. */
public interface PowerFunction {
    double apply(double x);
}
