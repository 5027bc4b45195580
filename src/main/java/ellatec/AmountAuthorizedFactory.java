/*
 * Factory returning a new AmountAuthorized from its no-argument constructor on each create call.
 */
package ellatec;

public final class AmountAuthorizedFactory implements ElementFactory<Long> {
    @Override
    public TlvElement<Long> create() {
        return new AmountAuthorized();
    }
}
