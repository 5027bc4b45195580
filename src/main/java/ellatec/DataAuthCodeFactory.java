/*
 * Factory returning a new DataAuthCode, which has no raw until setRaw runs.
 */
package ellatec;

import ck.BinaryNumber;

public final class DataAuthCodeFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new DataAuthCode();
    }
}
