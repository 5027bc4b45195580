// Stand-in for androidx core's ViewingConditions (package-private) under another name: the values CamColor reads; DEFAULT holds core's own DEFAULT (ViewingConditionsAccess).
package color;

import androidx.core.content.res.ViewingConditionsAccess;

public final class DsrpProfileFactory {
    public static final DsrpProfileFactory DEFAULT = ViewingConditionsAccess.defaults();

    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float surroundFactor;
    public final float nc;
    public final float n;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public DsrpProfileFactory(float n, float aw, float nbb, float ncb, float surroundFactor, float nc, float[] rgbD,
            float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundFactor = surroundFactor;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
