// Stand-in for Firebase In-App Messaging (not served): the display's message is the displayed message.
package inappmodel

typealias MessageModel = model.DisplayedMessage
