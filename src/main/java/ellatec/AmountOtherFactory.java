/*
 * Factory returning a new AmountOther from its no-argument constructor on each create call.
 */
package ellatec;

public final class AmountOtherFactory implements ElementFactory<Long> {
    @Override
    public TlvElement<Long> create() {
        return new AmountOther();
    }
}
