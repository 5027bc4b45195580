package app.emv.commands;

import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.commands.SelectCommandApdu;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import java.util.ArrayList;
import java.util.Arrays;

import app.transaction.context.TerminalContext;
import dsrp.AidListEntry;
import dsrp.ProfileFields;
import dsrp.ProfileConfig;
import dsrp.ProfileData;
import dsrp.ProfileHolder;
import errors.FailureReason;
import app.emv.locality.ContactlessLocality;
import responses.SelectResult;
import dsrp.transaction.ApduSession;
import ck.BinaryNumber;

public final class SelectCommandHandler extends CommandHandler {

    public static final BinaryNumber PPSE_NAME = new BinaryNumber("325041592E5359532E4444463031"); // PPSE

    static {
        b_2.i((byte) -92, SelectCommandHandler.class);
    }

    public SelectCommandHandler() {
        setIns((byte) 0);
        ArrayList<Byte> p1List = new ArrayList<>();
        p1Values = p1List;
        p1List.add((byte) 4);
        setP2((byte) 0);
        extraValues = new ArrayList<>();
        for (int i = 5; i <= 16; i++) {
            extraValues.add((byte) i);
        }
        finishInit();
        activeStates = null;
    }

    @Override
    public final CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException {
        return new SelectCommandApdu(bytes);
    }

    @Override
    public final ResponseApdu processCommand() throws MChipContactlessTransactionIncidentException {
        ProfileHolder             recordHolder = ((TerminalContext) this.holder.getGuard()).profileHolder;
        ProfileConfig profileConfig          = recordHolder.configFlags;
        ProfileData defaultProfileData       = profileConfig.defaultProfile;
        ApduSession apduSession = (ApduSession) this.holder.getState();

        // Any SELECT first drops the current selection, so a failing select leaves no application
        // selected.
        apduSession.setState(ApduSession.SessionState.NOT_SELECTED);

        BinaryNumber               aid     = ((SelectCommandApdu) command).getFileName();
        BinaryNumber               aidPrim = defaultProfileData.aidBytes;
        BinaryNumber               aidAlt  = null;
        ProfileData alternateProfileData = profileConfig.alternateProfile;
        if (alternateProfileData != null) {
            aidAlt = alternateProfileData.aidBytes;
        }

        // identify AID type

        AidType aidType;

        // An empty file name never matches a profile and ends in FILE_NOT_FOUND.
        if (aid.isEmpty()) {
            aidType = AidType.UNKNOWN;
        } else if (aid.matches(PPSE_NAME)) {
            aidType = AidType.PPSE_AID;
        } else {
            // NOT the PPSE
            ProfileFields dsrp = recordHolder.profileFields;
            // The primary AID is tested first, so it wins if both profiles share an AID. It must
            // be non-empty, byte-equal and enabled by primaryFlag or primaryFallback.
            if (aidPrim != null && !aidPrim.isEmpty() && Arrays.equals(aid.bytes, aidPrim.bytes) && (dsrp.primaryFlag || dsrp.primaryFallback)) {
                aidType = AidType.PRIMARY_AID;
            } else if (aidAlt != null && !aidAlt.isEmpty() && Arrays.equals(aid.bytes, aidAlt.bytes) && dsrp.alternateFlag) {
                aidType = AidType.ALTERNATE_AID;
            } else {
                aidType = AidType.UNKNOWN;
            }
        }

        logger.d("AidType=%s", aidType.toString());

        // register alternate AID selection
        ContactlessLocality localityStorage = (ContactlessLocality) ((TerminalContext) this.holder.getGuard()).emvContext;
        // This is reset on every select, including PPSE and failed selects, so it reflects only
        // the latest SELECT.
        if (aidType == AidType.ALTERNATE_AID) {
            localityStorage.alternateSelected = true;
        } else {
            localityStorage.alternateSelected = false;
        }

        SelectResult selectResult;
        switch (aidType) {
            case PPSE_AID:
                // After the PPSE the session stays NOT_SELECTED, so read record is refused until a
                // payment AID is selected.
                apduSession.setState(ApduSession.SessionState.NOT_SELECTED);
                selectResult = new SelectResult();
                logger.d("profile PPSE FCI=%s", profileConfig.ppseFci);
                byte[] bytes = profileConfig.ppseFci.bytes;
                // The response holds the full length of the configured PPSE FCI.
                BinaryNumber binaryNumber = new BinaryNumber(bytes, bytes.length);
                selectResult.ppseFci = binaryNumber;
                break;

            case PRIMARY_AID:
                selectResult = profileFromAid(profileConfig.defaultProfile);
                // SELECTED is set only after the response is built, so read record becomes active
                // only for a successful payment AID select.
                apduSession.setState(ApduSession.SessionState.SELECTED);
                break;

            case ALTERNATE_AID:
                selectResult = profileFromAid(alternateProfileData);
                apduSession.setState(ApduSession.SessionState.SELECTED);
                break;

            case UNKNOWN:
            default:
                apduSession.setState(ApduSession.SessionState.NOT_SELECTED);
                throw new MChipContactlessTransactionIncidentException(FailureReason.FILE_NOT_FOUND);
        }

        return selectResult;
    }

    /**
     * Builds the response for a payment AID from the profile's AID entry; ppseFci stays unset.
     */
    public final SelectResult profileFromAid(ProfileData profileData) {
        SelectResult result = new SelectResult();
        logger.d("profile AID Payment FCI=%s", profileData.aidList);
        AidListEntry aidListEntry = profileData.aidList;
        result.aidFile = aidListEntry.aidFile;
        result.fciFile = aidListEntry.fciFile;
        return result;
    }

    public enum AidType {
        PRIMARY_AID,
        ALTERNATE_AID,
        PPSE_AID,
        UNKNOWN
    }
}
