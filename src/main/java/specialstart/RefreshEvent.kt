package specialstart

/** A special start that asks home to refresh its screen. */
class RefreshEvent
