/*
 * Merges the right Summary into the left in place and returns the left, so min, max and the date
 * range widen and the totals add.
 */
package app.syrara;

import java.util.function.BinaryOperator;

public final class SummaryCombiner implements BinaryOperator {
    @Override
    public final Object apply(Object leftObj, Object rightObj) {
        Summary left = (Summary) leftObj;
        Summary right = (Summary) rightObj;

        // A null left date takes the right one, even if that is null; a null right date leaves the
        // left unchanged.
        left.firstDate = left.firstDate == null || (right.firstDate != null && right.firstDate.isBefore(left.firstDate)) ? right.firstDate : left.firstDate;
        left.lastDate = left.lastDate == null || (right.lastDate != null && right.lastDate.isAfter(left.lastDate)) ? right.lastDate : left.lastDate;
        left.minAmount = Math.min(left.minAmount, right.minAmount);
        left.maxAmount = Math.max(left.maxAmount, right.maxAmount);
        left.total += right.total;
        left.outflowTotal += right.outflowTotal;
        return left;
    }
}
