package app.syrara;

import java.util.function.BinaryOperator;

public final class SummaryCombiner implements BinaryOperator {
    @Override
    public final Object apply(Object leftObj, Object rightObj) {
        Summary left = (Summary) leftObj;
        Summary right = (Summary) rightObj;

        left.firstDate = left.firstDate.isBefore(right.firstDate) ? left.firstDate : right.firstDate;
        left.lastDate = left.lastDate.isAfter(right.lastDate) ? left.lastDate : right.lastDate;
        left.minAmount = Math.min(left.minAmount, right.minAmount);
        left.maxAmount = Math.max(left.maxAmount, right.maxAmount);
        left.total += right.total;
        left.outflowTotal += right.outflowTotal;
        return left;
    }
}
