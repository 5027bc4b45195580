// Stand-in for the install-referrer library's AIDL BaseStub under its shortened name: hands on to com.google.android.a.b.
package cb;

public abstract class b_2 extends com.google.android.a.b {
}
