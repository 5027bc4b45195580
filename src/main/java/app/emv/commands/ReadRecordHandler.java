package app.emv.commands;

import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.commands.ReadRecordCommandApdu;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionErrorException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.transaction.context.ContactlessContext;
import dsrp.ProfileConfig;
import dsrp.ProfileHolder;
import dsrp.ProfileRecord;
import errors.FailureReason;
import responses.RecordResult;
import ck.BinaryNumber;

/**
 * Read record command handler
 */
public final class ReadRecordHandler extends CommandHandler {

    static {
        b_2.i((byte) -78, ReadRecordHandler.class);
    }

    /**
     * P1 carries the record number; 0 is left out, so only records 1 to 255 are accepted.
     */
    public ReadRecordHandler() {
        setIns((byte) 0);
        p1Values = new ArrayList<>();
        for (int i = 1; i <= 255; i++) {
            p1Values.add((byte) i);
        }
        ArrayList<Byte> p2List = new ArrayList<>();
        for (int i = 0; i <= 255; i++) {
            // Only P2 values whose low three bits are 100 are accepted; the upper five bits hold
            // the SFI that processCommand extracts by shifting right by 3.
            if ((i & 7) == 4) {
                p2List.add((byte) i);
            }
        }
        p2Values = p2List;
        hasRecord = false;
        activeStates = new ActiveStateList();
    }

    @Override
    public final CommandApdu parseCommand(byte[] bytes)
            throws MChipContactlessTransactionIncidentException {
        return new ReadRecordCommandApdu(bytes);
    }

    @Override
    public final ResponseApdu processCommand() throws MChipContactlessTransactionErrorException {
        byte recordNumber = ((ReadRecordCommandApdu) command).getP1();
        // Example: P2 0x0C gives SFI 0x0C >>> 3 = 1.
        byte sfi = (byte) ((((ReadRecordCommandApdu) command).getP2() & 0xFF) >>> 3);
        logger.d("Record number %02X, SFI %02X", recordNumber, sfi);

        ContactlessContext    contactless   = (ContactlessContext) this.holder.getGuard();
        ProfileHolder recordHolder  = contactless.profileHolder;

        /*
         * The lookup
         */
        ProfileConfig profileConfig = recordHolder.configFlags;
        BinaryNumber responseData = ProfileRecord.DEFAULT_VALUE;
        // records are keyed by record number * 256 + SFI
        int searchKey = ((recordNumber & 0xFF) << 8) + sfi;
        LinkedHashMap<Integer, ProfileRecord> recordList = profileConfig.records;
        // An unknown record fails here, before the contactless context is touched.
        if (!recordList.containsKey(searchKey)) {
            throw new MChipContactlessTransactionErrorException(FailureReason.RECORD_NOT_FOUND);
        }
        ProfileRecord record = recordList.get(searchKey);
        logger.d("Record value: %s", record);

        /*
         * Assign returned value(s) to contactless object
         */

        RecordResult readRecordResult = new RecordResult();

        // Both branches fill the result from the same record fields; they differ only in which
        // context field is updated.
        if(record.dynamic) {
            ArrayList<BinaryNumber> recordlistDynamic = record.recordList;
            // Dynamic records overwrite lastRecords on every read.
            contactless.lastRecords = recordlistDynamic;
            final LinkedHashMap<BinaryNumber, TlvObject> recordTlvs = record.tlvs;
            final ArrayList<BinaryNumber> extras = record.extraList;
            readRecordResult.tlvMap = recordTlvs;
            readRecordResult.extras = extras;
            readRecordResult.records = recordlistDynamic;
        }
        else {
            final ArrayList<BinaryNumber> extras = record.extraList;
            // A static record without extras keeps the lastExtras left by an earlier read.
            if (extras != null) {
                contactless.lastExtras = extras;
            }
            final LinkedHashMap<BinaryNumber, TlvObject> recordTlvs = record.tlvs;
            final ArrayList<BinaryNumber> recordlist = record.recordList;
            readRecordResult.tlvMap = recordTlvs;
            readRecordResult.extras = extras;
            readRecordResult.records = recordlist;
        }

        return readRecordResult;
    }
}
