package paymentevents

import com.galnobex.mpsdk.api.io.AvailableFundsInfo

/**
 * Posted on the event bus when a contactless payment starts: carries how to authorise it with the
 * PIN and the funds information (null when it could not be had).
 */
class ContactlessProfileFactory(
    val authorizeWithPin: (String) -> Unit,
    val fundsInfo: AvailableFundsInfo?
)
