/*
 * Factory returning a new MerchantCategoryCode, which has no raw until setRaw runs.
 */
package ellatec;

public final class MerchantCategoryFactory implements ElementFactory<Short> {
    @Override
    public TlvElement<Short> create() {
        return new MerchantCategoryCode();
    }
}
