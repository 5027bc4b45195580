/*
 * Lists the three device shapes a DeviceInfo can report.
 */
package com.galnobex.security.device_eligibility.data.network.contract

enum class FormFactor {
    PHONE, TABLET_OR_EREADER, WATCH_OR_WRISTBAND
}
