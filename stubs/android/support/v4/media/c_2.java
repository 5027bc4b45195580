// Stand-in for an R8 outline class under its shortened name: d builds an SDK class's tagged logger, c is one step of a hashCode.
package android.support.v4.media;

import com.sylatix.mpsdk.utils.log.LogUtils;

public final class c_2 {
    private c_2() {
    }

    /** One step of a 31-based hashCode: (hash of value + result) times multiplier. */
    public static int c(String value, int result, int multiplier) {
        return (value.hashCode() + result) * multiplier;
    }

    public static LogUtils d(Class<?> owner, String prefix) {
        return LogUtils.getLogger(owner, prefix);
    }
}
