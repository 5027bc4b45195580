/*
 * Gathers the card and transaction values that feed cryptogram generation and serialises them into
 * one byte string. The constructor only stores the seventeen values. buildCryptogramData then
 * turns each value into TLV bytes and concatenates them in a fixed order. Values already held as
 * TlvObject are written as they are. Raw values are wrapped with the static tags, and the
 * remaining values go through their own toTlv or buildTlvObject methods.
 */
package mchip;

import com.sylatix.mchipengine.cryptogram.CryptogramGenerationException;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

import java.util.ArrayList;

import ck.BinaryNumber;
import ck.ByteUtils;
import app.emv.model.ApplicationTransactionCounter;
import app.emv.model.CardIdentifier;
import app.cdcvm.CdcvmOutcome;
import emv.tags.IssuerAppDataTlv;

public final class CryptogramDataBuilder {
    /**
     * Two-byte tag 0x9F26, written before the cryptogram value. The bytes are given as unsigned
     * decimals cast to byte.
     */
    public static final BinaryNumber tagCryptogram = new BinaryNumber(new byte[]{(byte) 159, (byte) 38}, 2);
    /**
     * Tag 0x9F34, which carries the three-byte value chosen by the CDCVM outcome in
     * buildCryptogramData.
     */
    public static final BinaryNumber tagCvmResults = new BinaryNumber(new byte[]{(byte) 159, (byte) 52}, 2);

    /**
     * One-byte tag 0x5A for the PAN. The next line holds the two-byte tag 0x5F34 for the PAN
     * sequence number.
     */
    public static final BinaryNumber tagPan = new BinaryNumber(new byte[]{(byte) 90}, 1);
    public static final BinaryNumber tagPanSequenceNumber = new BinaryNumber(new byte[]{(byte) 95, (byte) 52}, 2);
    public final BinaryNumber cryptogramValue;
    public final IssuerAppDataTlv applicationInfo;
    public final ApplicationTransactionCounter terminalData;
    public final TlvObject amountAuthorized;
    public final CardIdentifier transactionInfo;
    public final CdcvmOutcome cdcvmResult;
    public final TlvObject currencyCodeTlv;
    public final TlvObject countryCodeTlv;
    public final TlvObject transactionTypeTlv;
    public final TlvObject terminalCapabilities;
    public final TlvObject dateTlv;
    public final TlvObject unpredictableNumberTlv;
    public final BinaryNumber pan;
    public final BinaryNumber panSequenceNumber;
    public final TlvObject formFactor;
    public final TlvObject transactionCounter;
    public final TlvObject terminalCountry;


    public CryptogramDataBuilder(BinaryNumber cryptogramValue, IssuerAppDataTlv applicationInfo, ApplicationTransactionCounter terminalData, TlvObject amountAuthorized, CardIdentifier transactionInfo, CdcvmOutcome cdcvmResult, TlvObject currencyCodeTlv, TlvObject countryCodeTlv, TlvObject transactionTypeTlv, TlvObject terminalCapabilities, TlvObject dateTlv, TlvObject unpredictableNumberTlv, BinaryNumber pan, BinaryNumber panSequenceNumber, TlvObject formFactor, TlvObject transactionCounter, TlvObject terminalCountry) {
        this.cryptogramValue = cryptogramValue;
        this.applicationInfo = applicationInfo;
        this.terminalData = terminalData;
        this.amountAuthorized = amountAuthorized;
        this.transactionInfo = transactionInfo;
        this.cdcvmResult = cdcvmResult;
        this.currencyCodeTlv = currencyCodeTlv;
        this.countryCodeTlv = countryCodeTlv;
        this.transactionTypeTlv = transactionTypeTlv;
        this.terminalCapabilities = terminalCapabilities;
        this.dateTlv = dateTlv;
        this.unpredictableNumberTlv = unpredictableNumberTlv;
        this.pan = pan;
        this.panSequenceNumber = panSequenceNumber;
        this.formFactor = formFactor;
        this.transactionCounter = transactionCounter;
        this.terminalCountry = terminalCountry;
    }

    /**
     * Each add call's position fixes where its bytes land in the output, so reordering these calls
     * changes the result. If any field other than cdcvmResult is null, its getBytes or conversion
     * call throws NullPointerException before anything is returned.
     */
    public BinaryNumber buildCryptogramData() throws CryptogramGenerationException, InvalidInputException, InvalidLengthException, InvalidTagException {
        ArrayList<byte[]> cryptogramComponents = new ArrayList<>();
        TlvObject tlvObject = new TlvObject(tagCryptogram, this.cryptogramValue);
        cryptogramComponents.add(tlvObject.getBytes());
        tlvObject = this.applicationInfo.buildTlvObject();
        cryptogramComponents.add(tlvObject.getBytes());
        tlvObject = this.terminalData.toTlv();
        cryptogramComponents.add(tlvObject.getBytes());
        cryptogramComponents.add(this.amountAuthorized.getBytes());
        tlvObject = this.transactionInfo.toTlv();
        cryptogramComponents.add(tlvObject.getBytes());
        // Only the two success outcomes select 010002. Every other outcome, including a null
        // cdcvmResult, selects 3F0002.
        if (this.cdcvmResult != CdcvmOutcome.CDCVM_SUCCESSFUL && this.cdcvmResult != CdcvmOutcome.CDCVM_FORCED_TO_SUCCESSFUL) {
            tlvObject = new TlvObject(tagCvmResults, new BinaryNumber("3F0002"));
            cryptogramComponents.add(tlvObject.getBytes());
        } else {
            tlvObject = new TlvObject(tagCvmResults, new BinaryNumber("010002"));
            cryptogramComponents.add(tlvObject.getBytes());
        }

        cryptogramComponents.add(this.currencyCodeTlv.getBytes());
        cryptogramComponents.add(this.countryCodeTlv.getBytes());
        cryptogramComponents.add(this.transactionTypeTlv.getBytes());
        cryptogramComponents.add(this.terminalCapabilities.getBytes());
        cryptogramComponents.add(this.dateTlv.getBytes());
        cryptogramComponents.add(this.unpredictableNumberTlv.getBytes());
        // pan and panSequenceNumber are stored as raw values, so they are wrapped with their tags
        // here, unlike the TlvObject fields around them.
        cryptogramComponents.add((new TlvObject(tagPan, this.pan)).getBytes());
        cryptogramComponents.add((new TlvObject(tagPanSequenceNumber, this.panSequenceNumber)).getBytes());
        cryptogramComponents.add(this.formFactor.getBytes());
        cryptogramComponents.add(this.transactionCounter.getBytes());
        cryptogramComponents.add(this.terminalCountry.getBytes());
        // The parts are joined in list order, which is the order in which they were added above.
        return ByteUtils.concatenate(cryptogramComponents);
    }
}
