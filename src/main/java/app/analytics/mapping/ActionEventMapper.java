/*
 * Contract for turning one action resource id into one event resource id, or throwing.
 */
package app.analytics.mapping;

import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

public interface ActionEventMapper {

    int map(int tmActionResId) throws UnableToMapEventException;

}
