package events

import com.galnobex.mpsdk.api.io.AvailableFundsInfo

/**
 * Posted by the payment module when a contactless payment needs the PIN: the payload authorises
 * the payment with the PIN entered; the funds information is null when it could not be had.
 */
class PinRequiredEvent(payload: (String) -> Unit, val availableFundsInfo: AvailableFundsInfo?) {
    val eventInformation = EventInformation(payload)

    class EventInformation(val payload: (String) -> Unit)
}
