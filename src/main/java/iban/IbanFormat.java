package iban;

import java.util.EnumMap;

import ro0.a_2;

/**
 * Each layout is a sequence of fixed-length fields, each with a character class. The field order
 * is the order of the constructor arguments. The total length of a layout is the sum of its part
 * lengths.
 */
public final class IbanFormat {
    /**
     * The EnumMap rejects null keys and iterates in a_2 declaration order. Calling get for a key
     * with no entry below returns null, so a caller must handle a missing layout.
     */
    public static final EnumMap<a_2, IbanFormat> FORMATS;
    public final IbanFormatPart[] parts;

    static {
        // One shared instance for all countries with this layout.
        IbanFormat commonFormat = new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 11), IbanFormatPart.createNationalCheckDigit('n', 2));
        // Every format letter used below must be 'n', 'a' or 'c'. Any other letter makes valueOf
        // throw IllegalArgumentException inside this static block, and the whole class then fails
        // to initialize.
        FORMATS = new EnumMap<>(a_2.class);
        // For AL, the one-digit check sits between the branch code and the account number: 3 + 4 +
        // 1 + 16 = 24 characters.
        FORMATS.put(a_2.AL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 1), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.AD, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 12)));
        // AT: 5 + 11 = 16 characters, all digits.
        FORMATS.put(a_2.AT, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('n', 11)));
        FORMATS.put(a_2.AZ, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 20)));
        FORMATS.put(a_2.BH, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 14)));
        FORMATS.put(a_2.BE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 7), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.BA, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 8), IbanFormatPart.createNationalCheckDigit('n', 2)));
        // There is no factory for account type, so that part is built directly. BR: 8 + 5 + 10 + 1
        // + 1 = 25.
        FORMATS.put(a_2.BR, new IbanFormat(IbanFormatPart.createBankCode('n', 8), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('n', 10), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('a')), 1), IbanFormatPart.createOwnerAccountNumber()));
        // For BG, a two-digit account type sits between the branch code and the account number: 4
        // + 4 + 2 + 8 = 18.
        FORMATS.put(a_2.BG, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('n')), 2), IbanFormatPart.createAccountNumber('c', 8)));
        // This key reuses the shared instance: 5 + 5 + 11 + 2 = 23. Because parts is a public
        // array, writing into it would change every key mapped to this instance.
        FORMATS.put(a_2.BL, commonFormat);
        FORMATS.put(a_2.BY, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.CR, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 14)));
        // DE: 8 + 10 = 18. Adding the country prefix and the two IBAN check digits gives 22.
        FORMATS.put(a_2.DE, new IbanFormat(IbanFormatPart.createBankCode('n', 8), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.HR, new IbanFormat(IbanFormatPart.createBankCode('n', 7), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.CY, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.CZ, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.DK, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.DO, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('n', 20)));
        FORMATS.put(a_2.EE, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(a_2.FO, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 9), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(a_2.FI, new IbanFormat(IbanFormatPart.createBankCode('n', 6), IbanFormatPart.createAccountNumber('n', 7), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(a_2.FR, commonFormat);
        FORMATS.put(a_2.GE, new IbanFormat(IbanFormatPart.createBankCode('a', 2), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.GF, commonFormat);
        FORMATS.put(a_2.GI, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 15)));
        FORMATS.put(a_2.GL, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.GP, commonFormat);
        FORMATS.put(a_2.GR, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.GT, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('c', 20)));
        FORMATS.put(a_2.HU, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 16), IbanFormatPart.createNationalCheckDigit('n', 1)));
        // IS ends with a ten-digit identification number: 4 + 2 + 6 + 10 = 22.
        FORMATS.put(a_2.IS, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 6), IbanFormatPart.createIdentificationNumber()));
        FORMATS.put(a_2.IE, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(6), IbanFormatPart.createAccountNumber('n', 8)));
        FORMATS.put(a_2.IL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 13)));
        FORMATS.put(a_2.IR, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 19)));
        // For IT, and for SM below, a single-letter check character comes before the bank code: 1
        // + 5 + 5 + 12 = 23.
        FORMATS.put(a_2.IT, new IbanFormat(IbanFormatPart.createNationalCheckDigit('a', 1), IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(a_2.JO, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(a_2.KZ, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(a_2.KW, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 22)));
        FORMATS.put(a_2.LC, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 24)));
        FORMATS.put(a_2.LV, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(a_2.LB, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('c', 20)));
        FORMATS.put(a_2.LI, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(a_2.LT, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('n', 11)));
        FORMATS.put(a_2.LU, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(a_2.MF, commonFormat);
        FORMATS.put(a_2.MK, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 10), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.MT, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(a_2.MR, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.MU, new IbanFormat(IbanFormatPart.createBankCode('c', 6), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(a_2.MD, new IbanFormat(IbanFormatPart.createBankCode('c', 2), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(a_2.MC, commonFormat);
        FORMATS.put(a_2.ME, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 13), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.MQ, commonFormat);
        FORMATS.put(a_2.NC, commonFormat);
        FORMATS.put(a_2.NL, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.NO, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 6), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(a_2.PF, commonFormat);
        FORMATS.put(a_2.PK, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.PM, commonFormat);
        FORMATS.put(a_2.PS, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 21)));
        FORMATS.put(a_2.PL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 1), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.PT, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.RE, commonFormat);
        FORMATS.put(a_2.RO, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.QA, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 21)));
        // SC ends with a three-letter account type: 4 + 4 + 16 + 3 = 27.
        FORMATS.put(a_2.SC, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 16), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('a')), 3)));
        FORMATS.put(a_2.SM, new IbanFormat(IbanFormatPart.createNationalCheckDigit('a', 1), IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(a_2.ST, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 13)));
        FORMATS.put(a_2.SA, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(a_2.RS, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 13), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.SK, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.SI, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 8), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.SV, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 20)));
        // For ES, the two check digits come between the branch code and the account number: 4 + 4
        // + 2 + 10 = 20.
        FORMATS.put(a_2.ES, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 2), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(a_2.SE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 17)));
        FORMATS.put(a_2.CH, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(a_2.TF, commonFormat);
        FORMATS.put(a_2.TN, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('c', 15)));
        // TR has the only check part here that allows both letters and digits: 5 + 1 + 16 = 22.
        FORMATS.put(a_2.TR, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createNationalCheckDigit('c', 1), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.UA, new IbanFormat(IbanFormatPart.createBankCode('n', 6), IbanFormatPart.createAccountNumber('n', 19)));
        FORMATS.put(a_2.GB, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(6), IbanFormatPart.createAccountNumber('n', 8)));
        FORMATS.put(a_2.AE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(a_2.VA, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 15)));
        FORMATS.put(a_2.VG, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(a_2.TL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 14), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.WF, commonFormat);
        FORMATS.put(a_2.XK, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 10), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(a_2.YT, commonFormat);
        FORMATS.put(a_2.IQ, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 12)));
    }

    /**
     * The array is kept as passed, without a copy. With separate arguments Java builds a fresh
     * array. Calling with no arguments gives a layout with no parts and a length of 0.
     */
    public IbanFormat(IbanFormatPart... parts) {
        this.parts = parts;
    }
}
