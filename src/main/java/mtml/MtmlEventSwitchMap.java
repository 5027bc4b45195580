/*
 * Lookup table from each MtmlModels.Task ordinal to a case number. App event prediction maps to 1,
 * integrity detect to 2, and every other task stays 0.
 */
package mtml;

public final class MtmlEventSwitchMap {
    public static final int[] $SwitchMap$mtml$MtmlModels$Task = new int[MtmlModels.Task.values().length];

    static {
        $SwitchMap$mtml$MtmlModels$Task[MtmlModels.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        $SwitchMap$mtml$MtmlModels$Task[MtmlModels.Task.MTML_INTEGRITY_DETECT.ordinal()] = 2;
    }
}
