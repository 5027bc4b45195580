/*
 * Factory returning a new CardholderName, which has no raw until setRaw runs.
 */
package ellatec;

public final class CardholderNameFactory implements ElementFactory<String> {
    @Override
    public TlvElement<String> create() {
        return new CardholderName();
    }
}
