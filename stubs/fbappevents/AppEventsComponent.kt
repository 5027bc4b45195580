// Stand-in for the Facebook SDK's app-events manager (SDK not on the class path): its state field, and the class its crash shield names.
package fbappevents

object AppEventsComponent {
    /** Read once before the app settings load; nothing changes it here. */
    @JvmField
    var state: Boolean = false
}
