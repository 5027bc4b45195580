/*
 * Supplier that picks its result by kind: 0 gives the read-lock view of a StampedLock, 1 loads a
 * SchemaNode.Loader, and any other kind treats the source as a schema URL and returns, without
 * throwing, an IllegalArgumentException that names it. A source of the wrong type for its kind
 * fails with ClassCastException.
 */
package app.concurrency.suppliers;

import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

import org.everit.json.schema.loader.SpecificationVersion;
import schema.SchemaNode;

public final class LockOrErrorSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public LockOrErrorSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((StampedLock) obj).asReadLock();
            case 1:
                return ((SchemaNode.Loader) obj).load();
            default:
                String str = (String) obj;
                SpecificationVersion jsonSchemaDraft = SpecificationVersion.DRAFT_4;
                return new IllegalArgumentException(String.format("could not determine schema version: no meta-schema is known with URL [%s]", str));
        }
    }
}
