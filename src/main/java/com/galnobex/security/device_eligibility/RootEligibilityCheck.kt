/*
 * Names eleven root-detection checks that can be referred to by constant, and @Keep stops code
 * shrinking from removing the enum or renaming its constants.
 */
package com.galnobex.security.device_eligibility

import androidx.annotation.Keep

/**
 * Checks used to determine whether the device is rooted.
 */
@Keep
enum class RootEligibilityCheck {
    ROOT_BEER_IS_ROOTED,
    ROOT_BEER_ROOT_NATIVE,
    ROOT_BEER_MAGISK_BINARY,
    ROOT_BEER_BUSY_BOX_BINARY,
    ROOT_BEER_SU_BINARY,
    ROOT_BEER_RW_PATHS,
    ROOT_BEER_SU_EXISTS,
    ROOT_BEER_DANGEROUS_PROPS,
    ROOT_BEER_DETECT_ROOT_CLOAKING_APPS,
    ROOT_BEER_DETECT_POTENTIALLY_DANGEROUS_APPS,
    RUNNING_PROCESSES_CHECK
}
