package capture

/** Controls a camera capture session; its callback reports for one session helper. */
open class SessionController {
    open class Callback(@JvmField val session: SessionHelper)
}
