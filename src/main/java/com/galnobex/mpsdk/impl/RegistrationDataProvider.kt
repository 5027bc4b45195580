/*
 * Adapts a SetUpMpaResult to the wallet library's registration-data interface. The three mobile
 * keys are hex-decoded into RgkEncryptedData, and the key set id, URL and payment app ids are read
 * straight from the result. setupMPAInternals builds one per setup response and passes it to
 * activation.
 */
package com.galnobex.mpsdk.impl

import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedData
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedMobileKeys
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletRegistrationDataProvider
import com.galnobex.mpsdk.pasapi.legacy.SetUpMpaResult

class RegistrationDataProvider(private val setUpMPAResult: SetUpMpaResult) :
    WalletRegistrationDataProvider {
    /**
     * Each key getter decodes again on every call, with no caching. A key that is not valid hex
     * throws IllegalArgumentException from hexStringToByteArray.
     */
    override fun getEncryptedMobileKeys(): RgkEncryptedMobileKeys {
        return object : RgkEncryptedMobileKeys {
            override fun getEncryptedDek(): RgkEncryptedData {
                return RgkEncryptedData(
                    PaymentModuleImpl.Companion.hexStringToByteArray(
                        setUpMPAResult.registrationDetails.mobileKeys.dataEncryptionKey
                    )
                )
            }

            override fun getEncryptedTransportKey(): RgkEncryptedData {
                return RgkEncryptedData(
                    PaymentModuleImpl.Companion.hexStringToByteArray(
                        setUpMPAResult.registrationDetails.mobileKeys.transportKey
                    )
                )
            }

            override fun getEncryptedMacKey(): RgkEncryptedData {
                return RgkEncryptedData(
                    PaymentModuleImpl.Companion.hexStringToByteArray(
                        setUpMPAResult.registrationDetails.mobileKeys.macKey
                    )
                )
            }

            override fun getKeySetId(): String {
                return setUpMPAResult.registrationDetails.mobileKeysetId.toString()
            }
        }
    }

    override fun getLormeLorUrl(): String {
        return setUpMPAResult.registrationDetails.lormeLorUrl
    }

    /**
     * The provider and instance ids come from initializationDetails, while the keys and URL come
     * from registrationDetails.
     */
    override fun getPaymentProviderId(): String {
        return setUpMPAResult.initializationDetails.paymentAppProviderId
    }

    override fun getPaymentInstanceId(): String {
        return setUpMPAResult.initializationDetails.paymentAppInstanceId
    }
}
