package app.wallet.flow

import reactive.mapToEither

class UserStateProvider(
    private val repository: SupportChatRepository
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Balance is reduced to its currency before it is combined with the profile.
        val balanceFlow = oj0.h0_2(repository.authSession.balanceFlow(false).mapToEither(), CurrencyExtractor::invoke)
            .p()
            .l()
        
        val userProfileFlow = oj0.h0_2(
            repository.userProfileRepository.observeProfile().mapToEither(),
            UserExtractor::invoke
        )
        
        val function = CombineFunction(CurrencyUserEitherCombiner::invoke)
        // Both streams are joined with CurrencyUserEitherCombiner, so the result carries either a
        // Left or a possibly-null pair.
        return dj0.k_2.k(balanceFlow, oj0.p_2(userProfileFlow), function)
    }
}
