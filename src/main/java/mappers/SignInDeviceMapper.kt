package mappers

import com.galnobex.mpsdk.impl.PaymentModuleImpl
import device.DeviceInfo2

/**
 * Completes the device information of a sign-in (kind 2) or sign-up (kind 1) with the push token
 * and the messaging service, in the order the result consumers read them.
 */
class SignInDeviceMapper(private val module: PaymentModuleImpl<*>, kind: Int) :
    io.reactivex.rxjava3.functions.Function<DeviceInfo2, fk0.o_2<DeviceInfo2, String?, app.wallet.ServiceMode>> {
    constructor(flow: PaymentModuleImpl<*>.SignInFlow, kind: Int) : this(flow.module, kind)
    constructor(flow: PaymentModuleImpl<*>.SignUpFlow, kind: Int) : this(flow.module, kind)

    override fun apply(deviceInfo: DeviceInfo2) =
        fk0.o_2(deviceInfo, module.token.blockingGet().orElse(null), module.messagingService.blockingGet())
}
