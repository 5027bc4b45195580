package app.haptics

/**
 * Gives one short haptic tick.
 */
interface HapticPerformer {
    fun perform()
}
