// Stand-in for an R8 outline class under its shortened name: d builds an SDK class's tagged logger.
package android.support.v4.media;

import com.sylatix.mpsdk.utils.log.LogUtils;

public final class c_2 {
    private c_2() {
    }

    public static LogUtils d(Class<?> owner, String prefix) {
        return LogUtils.getLogger(owner, prefix);
    }
}
