// Stand-in for DataStore's CorruptionHandler under its shortened name (the real interface is internal to DataStore 1.0.0): a handles the corruption.
package p4;

import androidx.datastore.core.CorruptionException;

public interface a_2<T> {
    T a(CorruptionException ex) throws CorruptionException;
}
