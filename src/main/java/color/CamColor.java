/*
 * Holds a color in the CAM16 appearance model and converts to and from it. fromArgb takes an ARGB
 * int through gamma expansion, the sRGB-to-XYZ matrix, the CAT02 cone matrix, per-channel
 * adaptation and a nonlinear compression under the DEFAULT DsrpProfileFactory. From those cone
 * responses it derives hue, J, chroma and the UCS coordinates. toArgb runs these steps backwards
 * for the profile it is given and hands XYZ to ColorUtils. fromJch skips the ARGB path and derives
 * only the UCS parts from a given J, chroma and hue. All matrices come from AppUtils, and
 * instances never change after construction.
 */
package color;

import androidx.core.graphics.ColorUtils;
import app.vignettes.history.AppUtils;

import android.graphics.Color;

public final class CamColor {
    public final float hue;
    public final float chroma;
    /**
     * Holds J, the lightness in the model. It is 100 when the achromatic response equals the
     * profile's aw and 0 when that response is 0, and toArgb reads it back as J.
     */
    public final float lightness;
    /**
     * Both factory methods store the UCS J* value in this field.
     */
    public final float saturation;
    /**
     * aStar and bStar are the UCS a' and b' coordinates, which are M* multiplied by the cosine and
     * sine of the hue.
     */
    public final float aStar;
    public final float bStar;

    public CamColor(float hue, float chroma, float lightness, float saturation, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Converts an ARGB color to the CAM16 color appearance model under the default viewing conditions.
     */
    public static CamColor fromArgb(int argb) {
        // The forward path always uses DEFAULT, so toArgb must be given DEFAULT to invert a color
        // built here.
        DsrpProfileFactory conditions = DsrpProfileFactory.DEFAULT;

        //  Transform 8-bit sRGB to linear photonic sRGB.
        float r = AppUtils.gammaExpandChannel(Color.red(argb));
        float g = AppUtils.gammaExpandChannel(Color.green(argb));
        float b = AppUtils.gammaExpandChannel(Color.blue(argb));

        //  Linear photonic sRGB to CIE XYZ.
        float x = (r * AppUtils.SRGB_TO_XYZ[0][0]) + (g * AppUtils.SRGB_TO_XYZ[0][1]) + (b * AppUtils.SRGB_TO_XYZ[0][2]);
        float y = (r * AppUtils.SRGB_TO_XYZ[1][0]) + (g * AppUtils.SRGB_TO_XYZ[1][1]) + (b * AppUtils.SRGB_TO_XYZ[1][2]);
        float z = (r * AppUtils.SRGB_TO_XYZ[2][0]) + (g * AppUtils.SRGB_TO_XYZ[2][1]) + (b * AppUtils.SRGB_TO_XYZ[2][2]);

        //  CIE XYZ to degree-length cone space.
        float rC = (x * AppUtils.CAT02_FORWARD[0][0]) + (y * AppUtils.CAT02_FORWARD[0][1]) + (z * AppUtils.CAT02_FORWARD[0][2]);
        float gC = (x * AppUtils.CAT02_FORWARD[1][0]) + (y * AppUtils.CAT02_FORWARD[1][1]) + (z * AppUtils.CAT02_FORWARD[1][2]);
        float bC = (x * AppUtils.CAT02_FORWARD[2][0]) + (y * AppUtils.CAT02_FORWARD[2][1]) + (z * AppUtils.CAT02_FORWARD[2][2]);

        // Chromatic adaption.
        float rD = conditions.rgbD[0] * rC;
        float gD = conditions.rgbD[1] * gC;
        float bD = conditions.rgbD[2] * bC;

        //  Nonlinear degree-length.
        float rAF = (float) Math.pow(conditions.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(conditions.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(conditions.fl * Math.abs(bD) / 100.0, 0.42);
        // Maps F to 400F/(F+27.13), so F = 0 gives 0 and larger F approaches 400. toArgb inverts
        // this with 27.13A/(400−A).
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        //  Calculate hue.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float bStar = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float radians = (float) Math.atan2(bStar, a);
        float radiansSanitized = radians;
        float degrees = radiansSanitized * 180.0f / (float)Math.PI;
        float hue;
        // Math.atan2 returns −π..π, so degrees fall in −180..180 and only the negative branch
        // changes the value. For example, −135 becomes 225.
        if (degrees < 0.0f) {
            hue = degrees + 360.0f;
        } else if (degrees >= 360.0f) {
            hue = degrees - 360.0f;
        } else {
            hue = degrees;
        }
        float hueRadians = hue * (float)Math.PI / 180.0f;

        //  Calculate lightness (J).
        float ac = p2 * conditions.nbb;
        // J is 100·(ac/aw)^(c·z). For example, when ac equals aw the ratio is 1 and J is 100.
        float J = 100.0f * (float)Math.pow(ac / conditions.aw, conditions.surroundFactor * conditions.z);

        //  Calculate chroma (C).
        float huePrime = (hue < 20.14) ? hue + 360 : hue;
        float eHue = 0.25f * (float)(Math.cos(2.0 + huePrime * Math.PI / 180.0) + 3.8);
        // eHue lies between 0.25·2.8 = 0.7 and 0.25·4.8 = 1.2. It scales the opponent magnitude
        // sqrt(a²+b²) together with the profile's nc and ncb, and dividing by u + 0.305 then gives
        // t.
        float p1 = 50000.0f / 13.0f * eHue * conditions.nc * conditions.ncb * (float)Math.sqrt(a*a + bStar*bStar);
        float t = p1 / (u + 0.305f);
        float alpha = (float)Math.pow(t, 0.90) * (float)Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73);
        // Chroma scales with sqrt(J/100), so at J = 0 chroma is 0 whatever the hue.
        float C = alpha * (float)Math.sqrt(J / 100.0);

        //  Calculate colorfulness (M).
        float M = C * conditions.flRoot;

        //  Calculate CAM16-UCS components (J', a', b').
        float jStar = 1.7f * J / (0.007f * J + 1.0f);
        // When M is 0, log(1) is 0, so mStar, aStar and bStar are all 0 for achromatic input.
        float mStar = (float)Math.log(M * 0.0228f + 1.0f) * 43.85965f;
        float aStar = mStar * (float)Math.cos(hueRadians);
        float bStarPrime = mStar * (float)Math.sin(hueRadians);

        //  Return CAM16 color.
        return new CamColor(hue, C, J, jStar, aStar, bStarPrime);
    }

    /**
     * Builds a CamColor straight from J, chroma and hue in degrees. Only M and the UCS parts are
     * computed, using flRoot from DEFAULT, and no ARGB value is involved.
     */
    public static CamColor fromJch(
            float j,
            float c,
            float h) {
        float m = c * DsrpProfileFactory.DEFAULT.flRoot;
        float hRadians = h * (float)Math.PI / 180.0f;

        float jStar = 1.7f * j / (0.007f * j + 1.0f);
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        float aStar = mStar * (float) Math.cos(hRadians);
        float bStar = mStar * (float) Math.sin(hRadians);

        // Return CAM16 color.
        return new CamColor(h, c, j, jStar, aStar, bStar);
    }

    /**
     * Recovers alpha from chroma and J, then the achromatic response ac from J. It then solves for
     * the opponent magnitude along the stored hue angle and undoes each forward step in reverse
     * order.
     */
    public final int toArgb(DsrpProfileFactory viewingConditions) {
        // The guard avoids dividing by sqrt(0) when J is 0. With t = 0, alpha and gamma are 0, so
        // a = b = 0 and rA, gA and bA all equal 460·p2/1403, which gives a gray.
        float t = (this.chroma == 0.0 || this.lightness == 0.0) ? 0.0f : (this.chroma / (float)Math.sqrt(this.lightness / 100.0));

        float alpha = (float)Math.pow(t / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);
        float hRadians = this.hue * (float)Math.PI / 180.0f;

        float eHue = 0.25f * (float)(Math.cos(2.0 + hRadians) + 3.8);
        float ac = viewingConditions.aw * (float)Math.pow(this.lightness / 100.0,
                1.0 / viewingConditions.surroundFactor / viewingConditions.z);
        float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;

        float p2 = (ac / viewingConditions.nbb);
        float hSin = (float)Math.sin(hRadians);
        float hCos = (float)Math.cos(hRadians);

        // gamma is the opponent magnitude solved from the chroma equation, and a and b are its
        // projections onto the hue direction.
        float gamma = (0.305f + p2) * 23.0f * alpha / (alpha * 108.0f * hSin + (11.0f * alpha * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        // These three lines undo the forward mixing of compressed cone responses into p2, a and b.
        float rA = (288.0f * b + (451.0f * a + p2 * 460.0f)) / 1403.0f;
        float gA = (p2 * 460.0f - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2 * 460.0f - a * 220.0f - b * 6300.0f) / 1403.0f;

        //  Step 2.
        float rCBase = (float)Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rAF = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float)Math.pow(rCBase, 1 / 0.42);
        float gCBase = (float)Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gAF = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float)Math.pow(gCBase, 1 / 0.42);
        float bCBase = (float)Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bAF = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float)Math.pow(bCBase, 1 / 0.42);

        //  Step 3.
        float r = rAF / viewingConditions.rgbD[0];
        float gP = gAF / viewingConditions.rgbD[1];
        float bP = bAF / viewingConditions.rgbD[2];

        //  Step 4.
        float x = (r * AppUtils.CAT02_INVERSE[0][0]) + (gP * AppUtils.CAT02_INVERSE[0][1]) + (bP * AppUtils.CAT02_INVERSE[0][2]);
        float y = (r * AppUtils.CAT02_INVERSE[1][0]) + (gP * AppUtils.CAT02_INVERSE[1][1]) + (bP * AppUtils.CAT02_INVERSE[1][2]);
        float z = (r * AppUtils.CAT02_INVERSE[2][0]) + (gP * AppUtils.CAT02_INVERSE[2][1]) + (bP * AppUtils.CAT02_INVERSE[2][2]);

        //  Step 5.
        return ColorUtils.XYZToColor(x, y, z);
    }

}
