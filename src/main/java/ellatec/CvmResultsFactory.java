/*
 * Factory returning a new CvmResults, which has no raw until setRaw runs.
 */
package ellatec;

import ck.BinaryNumber;

public final class CvmResultsFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new CvmResults();
    }
}
