/*
 * Builds the logged-in stream. Balance is reduced to a currency, the profile goes through
 * UserExtractor, and dj0.k_2.k combines both with CurrencyUserEitherCombiner into one Either.
 */
package app.wallet.flow

import reactive.toEither

class UserStateProvider(
    private val repository: SupportChatRepository
) : Function0<dj0.k_2<*>> {

    override fun invoke(): dj0.k_2<*> {
        // balanceFlow is called with false.
        val balanceFlow = oj0.h0_2(repository.authSession.balanceFlow(false).toEither(), CurrencyExtractor::invoke)
            .p()
            .l()
        
        val userProfileFlow = oj0.h0_2(
            repository.userProfileRepository.observeProfile().toEither(),
            UserExtractor::invoke
        )
        
        val function = CombineFunction(CurrencyUserEitherCombiner::invoke)
        return dj0.k_2.k(balanceFlow, oj0.p_2(userProfileFlow), function)
    }
}
