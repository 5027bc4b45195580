/*
 * Status of a LorviLio, parcelled by its constant name.
 */
package com.galnobex.credits.back_in_time.domain.model

enum class LorviLioStatus {
    PENDING
}
