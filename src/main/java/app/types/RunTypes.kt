package app.types

/** Holds RunType, the kind of run a ComponentFactory session is made for. */
object RunTypes {
    interface RunType
}
