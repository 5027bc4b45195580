package navigation;

import android.os.Bundle;
import androidx.lifecycle.LiveData;
import java.util.Set;

/**
 * A screen host's source of navigation results: the request keys its child screens set results
 * under, a handler for each such result, and the results it hands on to the host.
 */
public interface NavResultSource<T> {
    LiveData<T> getResultLiveData();

    Set<String> getResultKeys();

    /** True when the result under this key was taken. */
    boolean hasResultFor(Bundle bundle, String requestKey);
}
