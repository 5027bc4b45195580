// Stand-in for the install-referrer library's AIDL BaseProxy under its shortened name: extends com.google.android.a.a and exposes the remote binder as a.
package cb;

import android.os.IBinder;

public class a_2 extends com.google.android.a.a {
    protected final IBinder a;

    public a_2(IBinder binder) {
        super(binder);
        this.a = binder;
    }
}
