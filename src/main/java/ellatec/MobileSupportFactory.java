/*
 * Factory returning a new MobileSupport, which has no value until setRaw runs.
 */
package ellatec;

public final class MobileSupportFactory implements ElementFactory<Byte> {
    @Override
    public TlvElement<Byte> create() {
        return new MobileSupport();
    }
}
