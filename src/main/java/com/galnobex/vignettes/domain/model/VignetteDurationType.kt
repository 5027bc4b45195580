/*
 * Lists the five duration kinds that Vignette.duration can hold, next to its raw durationCode.
 */
package com.galnobex.vignettes.domain.model

enum class VignetteDurationType {
    WEEKEND, WEEK, MONTH, QUARTER, YEAR
}
