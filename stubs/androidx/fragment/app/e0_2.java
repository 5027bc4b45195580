// Stand-in for Fragment's FragmentResultListener under its shortened name: k = onFragmentResult (result first).
package androidx.fragment.app;

import android.os.Bundle;

public interface e0_2 extends FragmentResultListener {
    void k(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        k(result, requestKey);
    }
}
