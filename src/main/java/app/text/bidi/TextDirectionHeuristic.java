package app.text.bidi;

/** Decides whether a piece of text reads right to left. */
public interface TextDirectionHeuristic {
    boolean isRtl(CharSequence sequence, int count);
}
