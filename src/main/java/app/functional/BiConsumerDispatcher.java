/*
 * A BiConsumer with two roles picked by kind: 0 passes both arguments to a captured
 * FailableBiConsumer through Failable.accept, which rethrows checked exceptions as unchecked ones;
 * any other kind writes a named group to the captured PayloadEncoder's writer.
 */
package app.functional;

import app.payment.ConsumerDispatcher;
import payload.PayloadEncoder;

import java.util.Set;
import java.util.function.BiConsumer;

import output.StructuredWriter;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;

public final class BiConsumerDispatcher implements BiConsumer {
    public final int kind;
    public final Object captured;

    public BiConsumerDispatcher(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Failable.accept((FailableBiConsumer) this.captured, obj, obj2);
                return;
            // On this path obj must be a String and obj2 a Set; each element goes to a
            // ConsumerDispatcher of kind 3 over the same writer before the final write to the
            // sink.
            default:
                PayloadEncoder encoder = (PayloadEncoder) this.captured;
                String name = (String) obj;
                Set set = (Set) obj2;
                StructuredWriter writer = encoder.writer;
                writer.writeName(name);
                writer.openGroup();
                set.forEach(new ConsumerDispatcher(writer, 3));
                writer.sink.writeChars('a', ']');
                return;
        }
    }
}
