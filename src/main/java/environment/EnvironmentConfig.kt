/*
 * Holds the debug flag, session store and logger as given, and re-exposes the environment and NFC
 * checker under different property names.
 */
package environment

import device.nfc.NfcChecker
import logging2.ConditionalLogger
import app.di2.GPayClientConfigurer as z2_2

class EnvironmentConfig(
    val debugMode: Boolean,
    val sessionStore: z2_2,
    val logger: ConditionalLogger,
    beEnvironment: BeEnvironment,
    cacheProvider: NfcChecker,

) {

    val environment = beEnvironment
    val cacheProvider = cacheProvider
}
