/*
 * Builds on each call the already-sent log text, with the handler's tag appended.
 */
package app.device.attribute

internal class AlreadySentLogMessage(
    private val handler: DeviceAttributeHandler
) : () -> Any? {

    override fun invoke(): Any? {
        return " trackDeviceAttribute() : Device attribute already sent once will not be sent again.${handler.tag}"
    }
}
