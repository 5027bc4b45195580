package dsrp;

import com.sylatix.mchipengine.ellatec.TlvObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ck.BinaryNumber;

/**
 * One record a READ RECORD returns: its raw value, the TLVs inside it, and whether it is built per
 * transaction (dynamic) or read as stored.
 */
public final class ProfileRecord {

    /** What a READ RECORD answers before a record is found: no data. */
    public static final BinaryNumber DEFAULT_VALUE = new BinaryNumber(0);

    public final boolean dynamic;
    public final ArrayList<BinaryNumber> recordList;
    public final LinkedHashMap<BinaryNumber, TlvObject> tlvs;
    public final ArrayList<BinaryNumber> extraList;

    public ProfileRecord(boolean dynamic, ArrayList<BinaryNumber> recordList,
                         LinkedHashMap<BinaryNumber, TlvObject> tlvs, ArrayList<BinaryNumber> extraList) {
        this.dynamic = dynamic;
        this.recordList = recordList;
        this.tlvs = tlvs;
        this.extraList = extraList;
    }

    @Override
    public String toString() {
        return recordList.isEmpty() ? "" : recordList.get(0).toHexString();
    }
}
