/*
 * Factory returning a new TerminalType, which starts as a zero byte.
 */
package ellatec;

public final class TerminalTypeFactory implements ElementFactory<Byte> {
    @Override
    public TlvElement<Byte> create() {
        return new TerminalType();
    }
}
