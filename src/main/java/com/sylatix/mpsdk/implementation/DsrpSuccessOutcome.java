/*
 * Wraps the engine's DSRP output as the SDK's success outcome. getDsrpOutputData builds a new view
 * on each call. Its getters cast the stored output to DsrpOutputData2 and read or convert the
 * fields only when called.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.DsrpOutputData;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionOutcome;
import com.sylatix.mpsdk.componentinterface.RemoteCryptogramType;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

import ck.BinaryNumber;
import api.DsrpOutput;
import mchip.DsrpOutputData2;

/**
 * {@link DsrpTransactionOutcome} implementation for successful outcome of DSRP transaction
 * <p>
 * This class is not intended to be part of public API.
 *
 */
public final class DsrpSuccessOutcome implements DsrpTransactionOutcome {

    private final Result result;
    /**
     * Only a reference is kept. If the output is not a DsrpOutputData2, every getter in the view
     * throws ClassCastException.
     */
    private final DsrpOutput dsrpOutput;

    /**
     * Constructor for DsrpSuccessOutcome
     *
     * @param result     The result of the DSRP transaction
     * @param dsrpOutput The DsrpOutput object the DsrpOutputData is read from
     */
    public DsrpSuccessOutcome(Result result, DsrpOutput dsrpOutput) {
        this.result = result;
        this.dsrpOutput = dsrpOutput;
    }

    @Override
    public DsrpOutputData getDsrpOutputData() {
        return new DsrpOutputData() {
            @Override
            public byte[] getTransactionCryptogramData() {
                return ((DsrpOutputData2) dsrpOutput).transactionCryptogramData;
            }

            @Override
            public byte[] getPar() {
                return ((DsrpOutputData2) dsrpOutput).expiryDateBytes;
            }

            @Override
            public String getPan() {
                // The PAN and track 2 data become Strings through new String(byte[]), which uses
                // the platform default charset.
                return new String(((DsrpOutputData2) dsrpOutput).pan.getBytes());
            }

            @Override
            public String getExpirationDate() {
                String expiry = ((DsrpOutputData2) dsrpOutput).expiryDate.toHexString();
                // The expiry goes from hex text to BinaryNumber bytes and back to hex text through
                // ByteArray.
                return ByteArray.of(new BinaryNumber(expiry).bytes).toHexString();
            }

            @Override
            public int getPanSequenceNumber() {
                long panSequenceNumber = ByteArrayUtils.longFromByteArray(new BinaryNumber(((DsrpOutputData2) dsrpOutput).panSequenceNumber).bytes);
                // The PAN sequence number bytes are read as a long and then narrowed to int, which
                // keeps only the low 32 bits.
                return (int) panSequenceNumber;
            }

            @Override
            public String getTrack2Data() {
                return new String(((DsrpOutputData2) dsrpOutput).track2Data.getBytes());
            }

            @Override
            public RemoteCryptogramType getCryptogramType() {
                switch (((DsrpOutputData2) dsrpOutput).cryptogramDataType) {
                    case DE55:
                        return RemoteCryptogramType.DE55;
                    case UCAF_V3:
                        return RemoteCryptogramType.UCAF_V3;
                    case UCAF_V0_PLUS:
                        return RemoteCryptogramType.UCAF_V0_PLUS;
                    // Any other non-null cryptogram type maps to UCAF_V0. A null type makes the
                    // switch throw NullPointerException.
                    default:
                        return RemoteCryptogramType.UCAF_V0;
                }
            }

            @Override
            public byte[] getTransactionId() {
                return ((DsrpOutputData2) dsrpOutput).rawData;
            }
        };
    }

    @Override
    public Result getResult() {
        return result;
    }
}
