/*
 * Supplies the stream of popups that PopupRegistry.observe subscribes to through Interop.
 */
package app.popup

interface PopupEventSource {

    val events: ak0.d<PopupInfo?>
}
