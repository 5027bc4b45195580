/*
 * Static table of bank-account layouts per country: each IbanFormat is an ordered list of
 * IbanFormatPart entries, each holding a character class and a length, and FORMATS maps a
 * CountryCode to its layout. The static block builds every part through the IbanFormatPart
 * factories, which makes IbanFormatPart initialize first, and fills the map once when the class
 * loads. A caller looks up a country, then walks parts in order, summing lengths or reading
 * charType to learn which characters each position may hold. Several countries point to one shared
 * instance.
 */
package iban;

import java.util.EnumMap;

import org.iban4j.CountryCode;

public final class IbanFormat {
    /**
     * The EnumMap rejects null keys and iterates in CountryCode declaration order. Calling get for a key
     * with no entry below returns null, so a caller must handle a missing layout.
     */
    public static final EnumMap<CountryCode, IbanFormat> FORMATS;
    /**
     * Parts stay in the order given to the constructor, and that order matters: for IT the
     * national check digit comes first, while for ES it sits between branch and account. The array
     * is stored as passed, not copied.
     */
    public final IbanFormatPart[] parts;

    static {
        // One shared instance for all countries with this layout.
        IbanFormat commonFormat = new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 11), IbanFormatPart.createNationalCheckDigit('n', 2));
        // Backed by CountryCode.class, so only that enum's constants can be keys. The 89 puts
        // below use 89 distinct codes, so no entry overwrites another; put would replace silently
        // if a duplicate were added.
        FORMATS = new EnumMap<>(CountryCode.class);
        // AL places its one-digit national check digit before the account, not after: 3+4+1+16 =
        // 24 characters.
        FORMATS.put(CountryCode.AL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 1), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.AD, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 12)));
        // Only bank and account, both digits: 5+11 = 16.
        FORMATS.put(CountryCode.AT, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('n', 11)));
        FORMATS.put(CountryCode.AZ, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 20)));
        FORMATS.put(CountryCode.BH, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 14)));
        // BE ends with a two-digit check: 3+7+2 = 12.
        FORMATS.put(CountryCode.BE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 7), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.BA, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 8), IbanFormatPart.createNationalCheckDigit('n', 2)));
        // account_type has no factory, so BR and BG build it with the constructor and valueOf
        // directly. BR sums 8+5+10+1+1 = 25, with the owner part fixed by its factory at one 'c'
        // character.
        FORMATS.put(CountryCode.BR, new IbanFormat(IbanFormatPart.createBankCode('n', 8), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('n', 10), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('a')), 1), IbanFormatPart.createOwnerAccountNumber()));
        // BG's two-digit account type sits between branch and account: 4+4+2+8 = 18.
        FORMATS.put(CountryCode.BG, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('n')), 2), IbanFormatPart.createAccountNumber('c', 8)));
        FORMATS.put(CountryCode.BL, commonFormat);
        // Bank codes may mix letters and digits ('c'), but createBranchCode takes no class, so
        // branches here and everywhere else are digits only.
        FORMATS.put(CountryCode.BY, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.CR, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 14)));
        // All digits: 8+10 = 18.
        FORMATS.put(CountryCode.DE, new IbanFormat(IbanFormatPart.createBankCode('n', 8), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(CountryCode.HR, new IbanFormat(IbanFormatPart.createBankCode('n', 7), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(CountryCode.CY, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.CZ, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.DK, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 10)));
        // A 'c' bank code of 4 followed by 20 digits gives 24.
        FORMATS.put(CountryCode.DO, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('n', 20)));
        FORMATS.put(CountryCode.EE, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(CountryCode.FO, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 9), IbanFormatPart.createNationalCheckDigit('n', 1)));
        // FI ends with a single check digit: 6+7+1 = 14.
        FORMATS.put(CountryCode.FI, new IbanFormat(IbanFormatPart.createBankCode('n', 6), IbanFormatPart.createAccountNumber('n', 7), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(CountryCode.FR, commonFormat);
        FORMATS.put(CountryCode.GE, new IbanFormat(IbanFormatPart.createBankCode('a', 2), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.GF, commonFormat);
        FORMATS.put(CountryCode.GI, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 15)));
        FORMATS.put(CountryCode.GL, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(CountryCode.GP, commonFormat);
        FORMATS.put(CountryCode.GR, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.GT, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('c', 20)));
        FORMATS.put(CountryCode.HU, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 16), IbanFormatPart.createNationalCheckDigit('n', 1)));
        // The identification-number factory fixes 10 digits, giving 4+2+6+10 = 22.
        FORMATS.put(CountryCode.IS, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 6), IbanFormatPart.createIdentificationNumber()));
        // IE and GB (below) have the same parts, 4 letters, 6 digits and 8 digits, but each gets
        // its own instance.
        FORMATS.put(CountryCode.IE, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(6), IbanFormatPart.createAccountNumber('n', 8)));
        FORMATS.put(CountryCode.IL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 13)));
        FORMATS.put(CountryCode.IR, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 19)));
        // IT leads with a one-letter check character: 1+5+5+12 = 23, the same total as
        // commonFormat but a different order and class, so it cannot share that instance. SM
        // repeats this layout as a separate instance.
        FORMATS.put(CountryCode.IT, new IbanFormat(IbanFormatPart.createNationalCheckDigit('a', 1), IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(CountryCode.JO, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(CountryCode.KZ, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(CountryCode.KW, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 22)));
        // LC's 4 letters plus 24 'c' characters make 28, the longest sum in the table.
        FORMATS.put(CountryCode.LC, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 24)));
        FORMATS.put(CountryCode.LV, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(CountryCode.LB, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('c', 20)));
        // LI and CH (below) share the parts 5 digits plus 12 'c' characters, 17 in all, as
        // separate instances.
        FORMATS.put(CountryCode.LI, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(CountryCode.LT, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('n', 11)));
        FORMATS.put(CountryCode.LU, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 13)));
        FORMATS.put(CountryCode.MF, commonFormat);
        FORMATS.put(CountryCode.MK, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 10), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.MT, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 18)));
        // MR has the same lengths as commonFormat, 5+5+11+2 = 23, but its account part is digits
        // ('n') rather than 'c', so it is built separately.
        FORMATS.put(CountryCode.MR, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.MU, new IbanFormat(IbanFormatPart.createBankCode('c', 6), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(CountryCode.MD, new IbanFormat(IbanFormatPart.createBankCode('c', 2), IbanFormatPart.createAccountNumber('c', 18)));
        FORMATS.put(CountryCode.MC, commonFormat);
        FORMATS.put(CountryCode.ME, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 13), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.MQ, commonFormat);
        FORMATS.put(CountryCode.NC, commonFormat);
        // A 4-letter bank code before 10 digits gives 14.
        FORMATS.put(CountryCode.NL, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 10)));
        // NO sums 4+6+1 = 11, the shortest layout in the table.
        FORMATS.put(CountryCode.NO, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 6), IbanFormatPart.createNationalCheckDigit('n', 1)));
        FORMATS.put(CountryCode.PF, commonFormat);
        FORMATS.put(CountryCode.PK, new IbanFormat(IbanFormatPart.createBankCode('c', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.PM, commonFormat);
        FORMATS.put(CountryCode.PS, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 21)));
        FORMATS.put(CountryCode.PL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 1), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.PT, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 11), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.RE, commonFormat);
        FORMATS.put(CountryCode.RO, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.QA, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('c', 21)));
        // SC's three-letter account type comes last: 4+4+16+3 = 27.
        FORMATS.put(CountryCode.SC, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 16), new IbanFormatPart(IbanElementType.account_type, IbanFormatPart.IbanCharType.valueOf(String.valueOf('a')), 3)));
        FORMATS.put(CountryCode.SM, new IbanFormat(IbanFormatPart.createNationalCheckDigit('a', 1), IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createBranchCode(5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(CountryCode.ST, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createAccountNumber('n', 13)));
        FORMATS.put(CountryCode.SA, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createAccountNumber('c', 18)));
        // RS matches ME's parts, 3+13+2 = 18, as its own instance.
        FORMATS.put(CountryCode.RS, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 13), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.SK, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.SI, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 8), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.SV, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 20)));
        // ES puts a two-digit check between branch and account: 4+4+2+10 = 20.
        FORMATS.put(CountryCode.ES, new IbanFormat(IbanFormatPart.createBankCode('n', 4), IbanFormatPart.createBranchCode(4), IbanFormatPart.createNationalCheckDigit('n', 2), IbanFormatPart.createAccountNumber('n', 10)));
        FORMATS.put(CountryCode.SE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 17)));
        FORMATS.put(CountryCode.CH, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createAccountNumber('c', 12)));
        FORMATS.put(CountryCode.TF, commonFormat);
        FORMATS.put(CountryCode.TN, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('c', 15)));
        // TR's one-character check allows letters or digits ('c') and follows the bank code:
        // 5+1+16 = 22.
        FORMATS.put(CountryCode.TR, new IbanFormat(IbanFormatPart.createBankCode('n', 5), IbanFormatPart.createNationalCheckDigit('c', 1), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.UA, new IbanFormat(IbanFormatPart.createBankCode('n', 6), IbanFormatPart.createAccountNumber('n', 19)));
        FORMATS.put(CountryCode.GB, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(6), IbanFormatPart.createAccountNumber('n', 8)));
        FORMATS.put(CountryCode.AE, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('c', 16)));
        FORMATS.put(CountryCode.VA, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 15)));
        FORMATS.put(CountryCode.VG, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createAccountNumber('n', 16)));
        FORMATS.put(CountryCode.TL, new IbanFormat(IbanFormatPart.createBankCode('n', 3), IbanFormatPart.createAccountNumber('n', 14), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.WF, commonFormat);
        FORMATS.put(CountryCode.XK, new IbanFormat(IbanFormatPart.createBankCode('n', 2), IbanFormatPart.createBranchCode(2), IbanFormatPart.createAccountNumber('n', 10), IbanFormatPart.createNationalCheckDigit('n', 2)));
        FORMATS.put(CountryCode.YT, commonFormat);
        // A code other than 'n', 'a' or 'c' in any factory call would make valueOf throw
        // IllegalArgumentException and fail class initialization with ExceptionInInitializerError;
        // every call in this block uses one of those three.
        FORMATS.put(CountryCode.IQ, new IbanFormat(IbanFormatPart.createBankCode('a', 4), IbanFormatPart.createBranchCode(3), IbanFormatPart.createAccountNumber('n', 12)));
    }

    /**
     * Varargs: with no arguments parts is an empty array, not null; an explicit null array is
     * stored as null.
     */
    public IbanFormat(IbanFormatPart... parts) {
        this.parts = parts;
    }
}
