// Stand-in for RxJava's NotificationLite under its shortened name: COMPLETE and the error holder b_2 mark a terminated stream.
package xj0;

public enum g_2 {
    COMPLETE;

    /** ErrorNotification. */
    public static final class b_2 implements java.io.Serializable {
        public final Throwable e;

        public b_2(Throwable e) {
            this.e = e;
        }
    }
}
