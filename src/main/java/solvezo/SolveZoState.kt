package solvezo

/** Where the user's back-in-time application stands, as the repository announces it. */
sealed interface SolveZoState {
    /** An application was sent and the stored transaction states were fetched again. */
    object Submitted : SolveZoState
}

typealias ScreenState = SolveZoState

/** The application a transfer request creates. */
typealias BitTransfer = com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
