package app.priderel

/** The save-state updaters of the edit form's inputs: each recomputes save state as CardSaveStateUpdater does. */
typealias NotesInputSaveStateUpdater = CardSaveStateUpdater

typealias CardNameSaveStateUpdater = CardSaveStateUpdater

typealias CodeSaveStateUpdater = CardSaveStateUpdater

typealias FrontImageSaveStateUpdater = CardSaveStateUpdater

typealias BackImageSaveStateUpdater = CardSaveStateUpdater
