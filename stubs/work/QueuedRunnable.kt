// Stand-in for Firebase In-App Messaging (not served): the click listeners' runnable is the listener runnable.
package work

typealias QueuedRunnable = runners.ListenerRunnable
