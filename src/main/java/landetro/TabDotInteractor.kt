/*
 * Decides whether the invoices tab dot shows and resets it. refresh reads the enabled flag, resets
 * tabDotStore when it is true, then chains saveInvoicesTabDotShown; observeFiltered combines a
 * local readiness check with the repository's visibility stream through ResultMerger. Both paths
 * call observeEnabled(false), so neither asks getConfiguration to refresh.
 */
package landetro

import app.either2.Either
import app.either2.zipWith
import app.repository.ContentSource
import dj0.b_2
import dj0.g_2
import dj0.t_2
import errors.AccountErrorSource
import oj0.d0_2
import oj0.h0_2
import result.ApiResult
import app.reactive2.toStream
import velrenix.VelreNixDotPrefs

class TabDotInteractor(
    private val tabDotStore: VelreNixDotPrefs,
    private val isVelreNixEnabledUseCase: IsVelreNixEnabledUseCase,
    private val velreNixRepository: VelreNixRepository
): ContentSource {
    /**
     * Combines the local and repository flags with BooleanOrCombiner, so either source being true
     * shows the dot; for example Right(false) and Right(true) give Right(true). The cast only
     * retypes the result.
     */
    object ResultMerger: (Either<*, Boolean>, Either<*, Boolean>) -> Either<ApiResult<AccountErrorSource>, Boolean> {
        // A Left passes on as it came (readers only look for Right(true)).
        @Suppress("UNCHECKED_CAST")
        override fun invoke(
            e1: Either<*, Boolean>,
            e2: Either<*, Boolean>
        ) = zipWith(e1, e2, BooleanOrCombiner) as Either<ApiResult<AccountErrorSource>, Boolean>
    }

    override fun refresh(): b_2 {
        return isVelreNixEnabledUseCase
            .observeEnabled(false)
            .q(
                {
                    // A Left is re-emitted as it came, so a configuration error never resets the
                    // store.
                    when (it) {
                        is Either.Left -> it.let { g_2.v(it) }
                        is Either.Right -> {
                            // Right(false) skips the reset but still emits Right(Unit), the same
                            // value as the true case.
                            if (it.value)
                                tabDotStore.reset()
                            Unit
                                .let { Either.Right(it) }
                                .let { g_2.v(it) }
                        }
                    }
                },
                g_2.a_5,
                g_2.a_5
            )
            .let(::d0_2)
            .h(
                velreNixRepository
                    .saveInvoicesTabDotShown()
            )
    }

    override fun observeFiltered(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        return h0_2(
            isVelreNixEnabledUseCase
                .observeEnabled(false)
        ) {
            // Store readiness only counts while the feature is on: Right(true) yields isReady(),
            // and Right(false) yields false without asking the store.
            when (it) {
                is Either.Left -> it

                is Either.Right -> {
                    (if (it.value) tabDotStore.isReady() else false)
                        .let { Either.Right(it) }
                }
            }
        }
            .toStream()
            .p()
            .m(
                velreNixRepository
                    .observeTabDotVisible(),
                ResultMerger
            )
    }
}
