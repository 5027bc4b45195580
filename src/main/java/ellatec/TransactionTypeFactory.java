/*
 * Factory returning a new TransactionType2 from its no-argument constructor on each create call.
 */
package ellatec;

public final class TransactionTypeFactory implements ElementFactory<Byte> {
    @Override
    public TlvElement<Byte> create() {
        return new TransactionType2();
    }
}
