package flipper;

/**
 * Told which catalogue page the flipper now shows (zero-based).
 */
public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
