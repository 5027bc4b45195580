package dsrp;

import java.util.ArrayList;

import ck.BinaryNumber;

/**
 * The FCI a SELECT of one payment AID answers with, and the extra entries kept with it.
 */
public final class AidListEntry {

    public final BinaryNumber fciFile;
    public final ArrayList aidFile;

    public AidListEntry(byte[] fciBytes, ArrayList aidFile) {
        this.fciFile = fciBytes == null ? null : BinaryNumber.of(fciBytes);
        this.aidFile = aidFile;
    }

    @Override
    public String toString() {
        return fciFile == null ? "" : fciFile.toHexString();
    }
}
