package app.physicalcard.viewmodel

/** Which state a card screen's message stands for. */
enum class ScreenState {
    EMPTY
}
