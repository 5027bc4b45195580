// Stand-in for RxAndroid's AndroidSchedulers under its shortened name: a = mainThread().
package fj0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static dj0.s_2 a() {
        return new dj0.s_2(AndroidSchedulers.mainThread());
    }
}
