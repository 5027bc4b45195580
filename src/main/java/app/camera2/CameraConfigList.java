/*
 * Holds ApduCommandType values in a MultiValueSet, filled from the constructor's varargs; clone
 * builds an empty instance and adds a copy of the current items.
 */
package app.camera2;

import androidx.camera.core.impl.MultiValueSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CameraConfigList extends MultiValueSet<ApduCommandType> {
    public CameraConfigList(final ApduCommandType... items) {
        super();
        final List<ApduCommandType> source = Arrays.asList(items);
        addAll(source);
    }

    @Override
    public final CameraConfigList clone() {
        final CameraConfigList cloneList = new CameraConfigList();
        // The items are copied into a new ArrayList before being added, so the clone gets its own
        // snapshot.
        final List<ApduCommandType> unmodifiableList = Collections.unmodifiableList(new ArrayList<>(getAllItems()));
        cloneList.addAll(unmodifiableList);
        return cloneList;
    }
}
