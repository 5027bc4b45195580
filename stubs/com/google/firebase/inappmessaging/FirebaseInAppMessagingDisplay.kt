// Stand-in for Firebase In-App Messaging (not served): the display interface; no messages are ever shown.
package com.google.firebase.inappmessaging

import inappdisplay.DisplayCallbacks
import inappmodel.MessageModel

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(message: MessageModel, callbacks: DisplayCallbacks)
}
