package app.pelladex

/** The Kotlin function of PellaDexPrompt that FunctionAdapterXray hands on as an Rx function. */
typealias ShowPromptLambda = (Any?) -> Any?
