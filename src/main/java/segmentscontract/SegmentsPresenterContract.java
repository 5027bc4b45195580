package segmentscontract;

import android.os.Bundle;

/**
 * The segments screen's presenter: started with the screen's extras, dropped with the screen.
 */
public interface SegmentsPresenterContract {
    void onCreate(Bundle bundledInstance);

    void onDestroy();
}
