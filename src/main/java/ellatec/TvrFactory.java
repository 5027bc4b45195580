/*
 * Factory returning a new TerminalVerificationResults with setBit false on each create call.
 */
package ellatec;

import ck.BinaryNumber;

public final class TvrFactory implements ElementFactory<BinaryNumber> {
    @Override
    public TlvElement<BinaryNumber> create() {
        return new TerminalVerificationResults();
    }
}
