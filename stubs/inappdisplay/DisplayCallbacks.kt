// Stand-in for Firebase In-App Messaging (not served): the callbacks a display is handed.
package inappdisplay

interface DisplayCallbacks
