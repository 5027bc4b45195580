package p2p.sendmoney

/**
 * Event telling whether the free bank transfer prompt should be shown.
 */
class ToggleState(val enabled: Boolean)
