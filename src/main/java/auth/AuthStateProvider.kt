package auth

import dj0.k_2
import pj0.j_2

/**
 * isUserLoggedInUseCase is a SessionHolder, and only its sessionManager is read.
 */
class AuthStateProvider(
    val isUserLoggedInUseCase: SessionHolder
) {
    // Picks the source for the current login state; a failed check is passed on as a value.
    fun authState(
        ifLogged: () -> k_2<*> = EmptyMaybeProvider,
        ifNotLogged: () -> k_2<*> = EmptyMaybeFallback
    ) = j_2(
        isUserLoggedInUseCase.sessionManager.isUserLoggedIn_2()
            .l(),
        AuthStateMapper(ifLogged, ifNotLogged)
    )
}
