/*
 * Factory returning a new IccDynamicNumber, which has no raw until setRaw runs.
 */
package ellatec;

import ck.BinaryNumber;

public final class IccDynamicNumberFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new IccDynamicNumber();
    }
}
