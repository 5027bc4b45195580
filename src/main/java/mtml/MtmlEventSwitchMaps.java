/*
 * Holds two lookup tables from MtmlModels.Task ordinals to case numbers, both with integrity
 * detect as 1 and app event prediction as 2, the reverse of MtmlEventSwitchMap. Other tasks read
 * 0.
 */
package mtml;

public final class MtmlEventSwitchMaps {
    public static final int[] $SwitchMap$mtml$MtmlModels$Task = new int[MtmlModels.Task.values().length];
    public static final int[] $SwitchMap$mtml$MtmlModels$Task$;

    static {
        MtmlModels.Task integrityDetect = MtmlModels.Task.MTML_INTEGRITY_DETECT;
        $SwitchMap$mtml$MtmlModels$Task[integrityDetect.ordinal()] = 1;
        MtmlModels.Task appAlvoTia = MtmlModels.Task.MTML_APP_EVENT_PREDICTION;
        $SwitchMap$mtml$MtmlModels$Task[appAlvoTia.ordinal()] = 2;
        // The second array is final without an initializer, so it must be assigned here in the
        // static block.
        $SwitchMap$mtml$MtmlModels$Task$ = new int[MtmlModels.Task.values().length];
        $SwitchMap$mtml$MtmlModels$Task$[integrityDetect.ordinal()] = 1;
        $SwitchMap$mtml$MtmlModels$Task$[appAlvoTia.ordinal()] = 2;
    }
}
