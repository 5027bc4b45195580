package responses;

import com.sylatix.mchipengine.ellatec.TlvObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ck.BinaryNumber;

/**
 * The answer to READ RECORD: the record's value; its TLVs and extra data are kept for the flow.
 */
public final class RecordResult extends CommandResult {

    public LinkedHashMap<BinaryNumber, TlvObject> tlvMap;
    public ArrayList<BinaryNumber> extras;
    public ArrayList<BinaryNumber> records;

    @Override
    public BinaryNumber buildData() {
        BinaryNumber data = new BinaryNumber(0);
        if (records != null) {
            for (BinaryNumber record : records) {
                data.append(record.bytes);
            }
        }
        return data;
    }
}
