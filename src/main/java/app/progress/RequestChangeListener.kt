/*
 * Tells a stream which request its next bytes belong to. ProgressOutputStream treats null as no
 * request.
 */
package app.progress

import com.facebook.GraphRequest

internal interface RequestChangeListener {
    fun onRequestChanged(graphRequest: GraphRequest?)
}
