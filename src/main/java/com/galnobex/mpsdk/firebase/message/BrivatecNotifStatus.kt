/*
 * Status of a Brivatec notification: still pending, or already processed.
 */
package com.galnobex.mpsdk.firebase.message

enum class BrivatecNotifStatus {
    PENDING,
    PROCESSED
}
