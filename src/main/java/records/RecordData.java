package records;

/** One record of a card profile as the engine reads it: record number, SFI and value. */
public interface RecordData {
    byte getRecordNumber();

    byte[] getRecordValue();

    byte getSfi();
}
