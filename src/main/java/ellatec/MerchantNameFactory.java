/*
 * Factory returning a new MerchantName, which has no raw until setRaw runs.
 */
package ellatec;

import ck.BinaryNumber;

public final class MerchantNameFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new MerchantName();
    }
}
