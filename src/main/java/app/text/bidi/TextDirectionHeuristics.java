/*
 * Decides whether text reads right to left. LTR and RTL carry no algorithm and answer from their
 * fixed flag, while the FIRSTSTRONG pair run FirstStrongAlgorithm over the text and use their flag
 * only when the scan stays undecided. Callers use isRtl, which checks the arguments, runs the
 * algorithm and maps its 0, 1 or 2 result to a boolean.
 */
package app.text.bidi;

public final class TextDirectionHeuristics {
    /**
     * With a null algorithm, these two answer from their flag alone, whatever the text.
     */
    public static final FixedHeuristic LTR = new FixedHeuristic(null, false);
    public static final FixedHeuristic RTL = new FixedHeuristic(null, true);
    public static final FixedHeuristic FIRSTSTRONG_LTR;
    public static final FixedHeuristic FIRSTSTRONG_RTL;

    static {
        FirstStrongAlgorithm algorithm = FirstStrongAlgorithm.INSTANCE;
        FIRSTSTRONG_LTR = new FixedHeuristic(algorithm, false);
        FIRSTSTRONG_RTL = new FixedHeuristic(algorithm, true);
    }

    public interface DirectionAlgorithm {
        int analyze(CharSequence sequence, int count);
    }

    public static final class FirstStrongAlgorithm implements DirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character decides.
        @Override
        public final int analyze(CharSequence sequence, int count) {
            int end = count + 0;
            int result = 2;
            // Scans from index 0 and stops at the first character that sets result to 0 or 1; for
            // "12a" the digits hit the default case and keep 2, then 'a' (directionality 0) ends
            // the scan with 1.
            for (int i = 0; i < end && result == 2; i++) {
                byte directionality = Character.getDirectionality(sequence.charAt(i));
                FixedHeuristic ltr = TextDirectionHeuristics.LTR;
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        result = 0;
                        continue;
                    }
                    // Left-to-right embedding and override (14, 15) break out to the result of 1
                    // below; right-to-left embedding and override (16, 17) give 0.
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            result = 0;
                            continue;
                        default:
                            result = 2;
                            continue;
                    }
                }
                result = 1;
            }
            return result;
        }
    }

    public static abstract class HeuristicBase implements TextDirectionHeuristic {
        public final DirectionAlgorithm algorithm;

        public abstract boolean defaultIsRtl();

        public HeuristicBase(FirstStrongAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public final boolean isRtl(CharSequence sequence, int count) {
            // Rejects null text, a negative count or a count past the length; a count of 0 passes,
            // so an algorithm scans nothing and the answer falls back to defaultIsRtl.
            if (sequence == null || count < 0 || sequence.length() - count < 0) {
                throw new IllegalArgumentException();
            }
            DirectionAlgorithm directionAlgorithm = this.algorithm;
            if (directionAlgorithm == null) {
                return defaultIsRtl();
            }
            switch (directionAlgorithm.analyze(sequence, count)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return defaultIsRtl();
            }
        }
    }

    public static final class FixedHeuristic extends HeuristicBase {
        public final boolean rtl;

        public FixedHeuristic(FirstStrongAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.rtl = rtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.rtl;
        }
    }
}
