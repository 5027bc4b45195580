/*
 * Builds the tracking failure log text, ending with the handler's tag.
 */
package app.device.attribute

internal class FailureLogMessage(private val handler: DeviceAttributeHandler) : () -> Any? {

    override fun invoke(): Any? {
        return " trackDeviceAttribute() : ${handler.tag}"
    }
}
