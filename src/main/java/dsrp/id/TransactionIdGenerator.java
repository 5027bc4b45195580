package dsrp.id;

import com.sylatix.mpsdk.implementation.TransactionCryptogramBuilder;

import ck.BinaryNumber;
import wallet.CryptoProvider;

/**
 * Builds the transaction id the wallet keeps with its transaction log: the SHA-256 of PAN (without
 * its F padding), ATC and application cryptogram. Cards whose profile does not ask for ids get 32
 * zero bytes.
 */
public final class TransactionIdGenerator {

    public final boolean required;

    public TransactionIdGenerator(boolean required) {
        this.required = required;
    }

    public BinaryNumber generate(CryptoProvider cryptoProvider, BinaryNumber pan, BinaryNumber atc,
                                 BinaryNumber applicationCryptogram) {
        if (!required) {
            return new BinaryNumber(32);
        }
        String digits = pan.toHexString().replace("F", "");
        BinaryNumber input = new BinaryNumber(digits.length() % 2 == 0 ? digits : "0" + digits);
        input.append(atc.bytes);
        input.append(applicationCryptogram.bytes);
        return BinaryNumber.of(((TransactionCryptogramBuilder) cryptoProvider).sha256(input.bytes));
    }
}
