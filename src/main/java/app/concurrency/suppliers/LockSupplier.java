/*
 * Supplier that, for kind 0, returns the read lock of a ReadWriteLock source and, for any other
 * kind, returns the source itself cast to JSONObject.
 */
package app.concurrency.suppliers;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

import org.json.JSONObject;

public final class LockSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public LockSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((ReadWriteLock) obj).readLock();
            default:
                return (JSONObject) obj;
        }
    }
}
