package iban;

import java.util.HashMap;
import java.util.Random;

/**
 * One field of an account layout, holding a character class and a length, built through factories
 * that turn a one-letter code into an IbanCharType with valueOf. charsByType is filled once when
 * the class loads, so the characters a part allows are charsByType.get(charType).
 */
public final class IbanFormatPart {
    public final int length;
    public final IbanCharType charType;
    /**
     * Filled by the static block below, which runs after this initializer: n maps to 10 digits, a
     * to 26 capitals and c to all 36 of both.
     */
    public static final HashMap<IbanCharType, char[]> charsByType = new HashMap<>();

    // Constant names match the format codes passed to valueOf.
    public enum IbanCharType {
        n,
        a,
        c
    }

    public IbanFormatPart(IbanElementType elementType, IbanCharType charType, int length) {
        // The instance is never used.
        new Random();
        this.charType = charType;
        this.length = length;
    }

    /**
     * valueOf throws IllegalArgumentException for any code other than 'n', 'a' or 'c', and it
     * matches case, so 'N' also fails.
     */
    public static IbanFormatPart createBankCode(char c, int i) {
        return new IbanFormatPart(IbanElementType.bank_code, IbanCharType.valueOf(String.valueOf(c)), i);
    }

    /**
     * The branch class is always digits; only the length varies.
     */
    public static IbanFormatPart createBranchCode(int i) {
        return new IbanFormatPart(IbanElementType.branch_code, IbanCharType.valueOf(String.valueOf('n')), i);
    }

    public static IbanFormatPart createAccountNumber(char c, int i) {
        return new IbanFormatPart(IbanElementType.account_number, IbanCharType.valueOf(String.valueOf(c)), i);
    }

    public static IbanFormatPart createNationalCheckDigit(char c, int i) {
        return new IbanFormatPart(IbanElementType.national_check_digit, IbanCharType.valueOf(String.valueOf(c)), i);
    }

    public static IbanFormatPart createOwnerAccountNumber() {
        return new IbanFormatPart(IbanElementType.owner_account_number, IbanCharType.valueOf(String.valueOf('c')), 1);
    }

    public static IbanFormatPart createIdentificationNumber() {
        return new IbanFormatPart(IbanElementType.identification_number, IbanCharType.valueOf(String.valueOf('n')), 10);
    }

    static {
        StringBuilder digits = new StringBuilder();
        for (char c = '0'; c <= '9'; c++) {
            digits.append(c);
        }
        charsByType.put(IbanCharType.n, digits.toString().toCharArray());
        StringBuilder letters = new StringBuilder();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.append(c);
        }
        charsByType.put(IbanCharType.a, letters.toString().toCharArray());
        // Digits come before letters, so index 0 is '0' and index 10 is 'A'.
        charsByType.put(IbanCharType.c, (digits.toString() + letters.toString()).toCharArray());
    }
}
