/*
 * Holds a six-byte result value whose bits are set by setBit and cleared by AND masks, as the
 * outcome of each step is reported. The constructor seeds byte 1 from the source, then the other
 * methods OR in bits for outcomes or clear approval-related bits.
 */
package app.emv.model;

import ck.BinaryNumber;
import app.cdcvm.CdcvmOutcome;

public final class CardVerificationResults extends EmvValueHolder<BinaryNumber> {

    public CardVerificationResults(BinaryNumber source) {
        super();
        final BinaryNumber binaryNumber = new BinaryNumber(6);
        this.value = binaryNumber;
        // The source must hold at least four bytes; its byte 3 becomes byte 1, masked with 3 to
        // keep two low bits, e.g. 0xA7 becomes 0x03.
        final byte sourceByte = source.bytes[3];
        binaryNumber.bytes[1] = sourceByte;
        applyMaskByte((byte) 3, 1);
        logger.d("CVR initialize %s", "[CardVerificationResultsModel=" + String.valueOf(value) + " bits=" + value.toDisplayString() + "]");
    }

    /**
     * AND only clears bits: a zero bit in mask clears that bit of byte i.
     */
    public void applyMaskByte(byte mask, int i) {
        value.bytes[i] = (byte) (mask & value.bytes[i]);
    }

    public void applyMask(BinaryNumber mask) {
        // The mask must have at least as many bytes as value, or indexing past its end throws.
        for (int i = 0; i < value.bytes.length; i++) {
            applyMaskByte(mask.bytes[i],i );
        }
        logger.d("CVR applyMaskAnd, new cvr=%s", value.toDisplayString());
    }

    public void setArqcReturned() {
        // Bits 7 and 5 together OR 0xA0 into byte 0.
        setBit(0, 7, true);
        setBit(0, 5, true);
        logger.d("CVR indicateArqcReturnedInFirstAndAcNotRequestedInSecondGenerateAc, new cvr=%s", value.toDisplayString());
    }

    public void setDomestic(boolean isDomestic) {
        if (isDomestic) {
            setBit(3, 1, true);
        } else {
            setBit(3, 2, true);
        }
        logger.d("CVR indicateIsDomestic, new cvr=%s", value.toDisplayString());
    }

    /**
     * Sets bit {@code bitIndex} of byte {@code byteIndex}; {@code enabled} is not read.
     *
     * @param bitIndex 0..7
     */
    public void setBit(int byteIndex, int bitIndex,  boolean enabled) {
        // For bitIndex 7 the shifted value is 0x80, which the byte cast keeps as that bit pattern.
        value.bytes[byteIndex] |= (byte) (1 << bitIndex);
    }

    public void setCdCvmResult(CdcvmOutcome result) {
        // cases follow the declaration order of the outcome constants
        switch (result.ordinal()) {
            case 3: {
                setBit(0, 2, true);
                setBit(3, 4, true);
                logger.d("CVR indicateCdCvmPerformedAndFailed, new cvr=%s", value.toDisplayString());
                break;
            }
            case 5: {
                setBit(0, 2, true);
                logger.d("CVR indicateCdCvmPerformedAndForcedToSuccessful, new cvr=%s", value.toDisplayString());
                break;
            }
            case 1:
            case 0: {
                setBit(3, 5, true);
                logger.d("CVR indicateCdCvmNotPerformed, new cvr=%s", value.toDisplayString());
                break;
            }
            case 2: {
                setBit(0, 2, true);
                logger.d("CVR indicateCdCvmPerformed, new cvr=%s", value.toDisplayString());
                // Together with bit 2 this ORs 0x05 into byte 0.
                setBit(0, 0, true);
                logger.d("CVR indicateCdCvmPerformedAndSuccess, new cvr=%s", value.toDisplayString());
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setApprovalFlags() {
        // Clears bit 0 of byte 3 and, next, bit 3 of byte 5; e.g. 0x03 in byte 3 becomes 0x02.
        applyMaskByte((byte) 0xFE, 3);
        applyMaskByte((byte) 0xF7, 5);
        logger.d("CVR setFlagsForApproval, new cvr=%s", value.toDisplayString());
    }


    @Override
    public String toString() {
        return "CardVerificationResultsModel";
    }

}
