/*
 * Receives SMS Retriever broadcasts and forwards a successfully retrieved message body to the
 * EventBus as a PayloadHolder, where the activation presenter's subscriber picks it up. Other
 * actions, missing extras and statuses other than success are ignored, and a timeout is only
 * logged.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import logging.a_2
import org.greenrobot.eventbus.EventBus
import verification2.PayloadHolder

class SMSBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
      a_2.a.b("Handling incoming broadcast...")
      val extras: Bundle? = intent.extras
      // Both the extras and the status are checked, so a malformed broadcast is dropped instead of
      // throwing.
      if (extras != null) {
        val statusObj = extras[SmsRetriever.EXTRA_STATUS]
        if (statusObj is Status) {
          val status = statusObj
          when (status.getStatusCode()) {
            CommonStatusCodes.SUCCESS -> {
              a_2.a.b("SMS Message intercepted successfully.")
              val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE]

              // Only a String body is posted; any other value or a missing message posts nothing.
              if(message is String) {
                EventBus.getDefault().post(PayloadHolder(message))
              }
            }

            CommonStatusCodes.TIMEOUT -> a_2.a.b("SMS Message timed-out.")
          }
        }
      }
    }
  }
}
