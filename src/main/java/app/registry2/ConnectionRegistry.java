/*
 * Holds one process-wide SparseArray mapping int keys to ActionEventMapper instances.
 */
package app.registry2;

import android.util.SparseArray;

import app.analytics.mapping.ActionEventMapper;

public final class ConnectionRegistry {

    public static final SparseArray<ActionEventMapper> CONN_MAP = new SparseArray<>();

}
