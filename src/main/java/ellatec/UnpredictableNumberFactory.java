/*
 * Factory returning a new UnpredictableNumber from its no-argument constructor on each create
 * call.
 */
package ellatec;

import ck.BinaryNumber;

public final class UnpredictableNumberFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new UnpredictableNumber();
    }
}
