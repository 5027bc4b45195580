/*
 * Multiplies and inverts modulo 929 through exponent tables built once in the constructor, which
 * then creates the zero and one values. INSTANCE is a shared ready instance.
 */
package quanoto;

import app.payment2.MobilePaymentLibraryImpl;

/**
 * Represents GF(929) field
 */
public final class Gf929 {

    public static final Gf929 INSTANCE = new Gf929();

    public final int[] POWERS = new int[929];
    public final int[] LOGS = new int[929];

    public final MobilePaymentLibraryImpl zero;
    public final MobilePaymentLibraryImpl one;

    public Gf929() {
        int x = 1;
        for (int i = 0; i < 929; i++) {
            POWERS[i] = x;
            x = (x * 3) % 929;
        }
        // Because 3 generates all 928 nonzero residues, LOGS covers 1 to 928, and POWERS[928]
        // wraps back to 1.
        for (int i = 0; i < 928; i++) {
            LOGS[POWERS[i]] = i;
        }
        this.zero = new MobilePaymentLibraryImpl(this, new int[]{0});
        this.one = new MobilePaymentLibraryImpl(this, new int[]{1});
    }

    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        // Example: 3 has log 1, which gives POWERS[927]. That value is 310, since 3 times 310 is
        // 930.
        return POWERS[929 - LOGS[value] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo 928, so 3 times 310 gives (1+927)%928 = 0, and POWERS[0] is 1.
        return POWERS[(LOGS[a] + LOGS[b]) % 928];
    }

}
