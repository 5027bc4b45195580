/*
 * Factory returning a new CurrencyCode from its no-argument constructor on each create call.
 */
package ellatec;

public final class CurrencyCodeFactory implements ElementFactory<String> {
    @Override
    public TlvElement<String> create() {
        return new CurrencyCode();
    }
}
