/*
 * Builds the will-be-sent-to-server log text, with the handler's tag appended directly after it.
 */
package app.device.attribute

internal class SendingLogMessage(private val handler: DeviceAttributeHandler) : () -> Any? {

    override fun invoke(): Any? {
        return " trackDeviceAttribute() : Device attribute will be sent to server${handler.tag}"
    }
}
