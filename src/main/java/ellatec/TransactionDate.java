/*
 * Element under tag 9A holding raw bytes as value. The MChipDate constructor formats the date as
 * six YYMMDD digits and turns them into raw.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.utils.MChipDate;

public final class TransactionDate extends TlvElement<BinaryNumber> {
    public TransactionDate() {
        try {
            BinaryNumber tagRaw = new BinaryNumber(3);
            super.setRaw(tagRaw);
            this.value = tagRaw;
        } catch (InvalidInputException e) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9A");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }

    public TransactionDate(final MChipDate dateTime) throws InvalidInputException {
        this();
        String snow = "";
        // getYear is read as years after 2000. Years before 2010 get a leading zero: 5 gives 2005,
        // then "0" plus 5 makes "05", while 23 gives "23".
        int year = (dateTime.getYear() + 2000);
        if (year < 2010) {
            snow += "0";
        }
        snow += (year % 2000);
        // Month and day get the same zero padding, so March 14 of year 5 yields "050314".
        if (dateTime.getMonth() < 10) {
            snow += "0";
        }
        snow += dateTime.getMonth();
        if (dateTime.getDay() < 10) {
            snow += "0";
        }
        snow += dateTime.getDay();
        // The digits go to the same String constructor used for tags, and both value and raw are
        // set from that result.
        BinaryNumber number = new BinaryNumber(snow);
        this.value = number;
        super.setRaw(number);
    }
}
