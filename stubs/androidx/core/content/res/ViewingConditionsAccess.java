// Stand-in that hands androidx core's package-private ViewingConditions.DEFAULT on to color.DsrpProfileFactory, its copy's name for that type.
package androidx.core.content.res;

import color.DsrpProfileFactory;

public final class ViewingConditionsAccess {
    public static DsrpProfileFactory defaults() {
        ViewingConditions v = ViewingConditions.DEFAULT;
        return new DsrpProfileFactory(v.getN(), v.getAw(), v.getNbb(), v.getNcb(), v.getC(), v.getNc(), v.getRgbD(),
                v.getFl(), v.getFlRoot(), v.getZ());
    }
}
