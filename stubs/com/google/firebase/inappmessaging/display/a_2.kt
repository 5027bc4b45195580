// Stand-in for Firebase In-App Messaging (not served): the display under its shortened name; it keeps the message it is given and shows nothing.
package com.google.firebase.inappmessaging.display

import android.app.Activity
import inappdisplay.DisplayCallbacks
import inappmodel.MessageModel

class a_2 {
    @JvmField var n: MessageModel? = null
    @JvmField var p: DisplayCallbacks? = null

    fun c(activity: Activity) {}
}
