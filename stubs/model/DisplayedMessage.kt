// Stand-in for Firebase In-App Messaging (not served): a message and its action; none is ever received.
package model

class DisplayedMessage(val metadata: Metadata) {
    class Metadata(val isTest: Boolean)
}

class MessageAction
