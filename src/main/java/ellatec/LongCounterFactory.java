/*
 * Factory returning a new LongCounter from its no-argument constructor on each create call.
 */
package ellatec;

public final class LongCounterFactory implements ElementFactory<Long> {
    @Override
    public TlvElement<Long> create() {
        return new LongCounter();
    }
}
