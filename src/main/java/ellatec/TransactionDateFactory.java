/*
 * Factory returning a new TransactionDate from its no-argument constructor on each create call.
 */
package ellatec;

import ck.BinaryNumber;

public final class TransactionDateFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new TransactionDate();
    }
}
