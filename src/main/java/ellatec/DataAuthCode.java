package ellatec;

import ck.BinaryNumber;

public final class DataAuthCode extends TlvElement<BinaryNumber> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F45");
    }

    /**
     * This stores the given object as value and leaves raw unchanged.
     */
    @Override
    public void setRaw(final BinaryNumber raw) {
        this.value = raw;
    }
}
