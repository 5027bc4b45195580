/*
 * Screens used as the initiated event's property value, each with a private text label.
 */
package kyc3

enum class KycScreen(private val value: String) {
	SEND_TO_RECIPIENT("send to recipient"),
	TOP_UP("top up"),
	RECEIVE_MONEY("receive money")
}
