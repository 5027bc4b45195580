/*
 * A Function picked by id: 0 applies a captured FailableFunction, 1 hands a List to a captured
 * Streams.ArrayCollector, 2 casts to Number through a captured Class, and any other id compiles a
 * SchemaNode.
 */
package app.functional;

import java.util.List;
import java.util.function.Function;

import schema.SchemaCompiler;
import schema.SchemaNode;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.stream.Streams;

public final class FunctionDispatcher implements Function {
    public final int id;
    public final Object captured;

    public FunctionDispatcher(Object obj, int i) {
        this.id = i;
        this.captured = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return Failable.apply((FailableFunction) this.captured, obj);
            case 1:
                return Streams.ArrayCollector.a((Streams.ArrayCollector) this.captured, (List) obj);
            case 2:
                // Class.cast lets null pass through and throws ClassCastException for any object
                // that is not an instance.
                return (Number) ((Class) this.captured).cast(obj);
            default:
                SchemaCompiler compiler = (SchemaCompiler) this.captured;
                SchemaNode node = (SchemaNode) obj;
                // getClass() throws NullPointerException when captured is null, even though
                // compile itself is static.
                compiler.getClass();
                return SchemaCompiler.compile(node);
        }
    }
}
