/*
 * Builds an AuthorizePaymentViewModel for a given suspend block, pairing it with a new
 * BalanceValidator that draws on wallet balance, currency conversion and exchange rates.
 */
package app.di2;

import kotlin.coroutines.Continuation;
import app.payment.authorize.AuthorizePaymentData;
import app.payment.authorize.AuthorizePaymentViewModel;
import app.payment.authorize.ViewModelCreator;
import app.wallet.balance.BalanceValidator;
import credit.state.GenericErrorValues;
import kotlin.jvm.functions.Function1;
import app.either2.Either;

public final class AuthorizePaymentViewModelCreator implements ViewModelCreator {
    /**
     * Reaches every dependency: the app, fragment and activity components are all read through
     * this switching provider.
     */
    public final FragmentComponentImpl.SwitchingProvider parent;

    public AuthorizePaymentViewModelCreator(FragmentComponentImpl.SwitchingProvider parent) {
        this.parent = parent;
    }

    @Override
    public AuthorizePaymentViewModel createViewModel(
            Function1<? super Continuation<? super Either<GenericErrorValues, ? extends AuthorizePaymentData<?>>>, ?> block) {
        // Each call creates a new view model and a new validator. Only the error mapper comes from
        // a provider, so that provider decides whether it is shared.
        return new AuthorizePaymentViewModel(
                new BalanceValidator(
                        this.parent.fragmentComponent.appComponent.walletBalanceSource(),
                        this.parent.fragmentComponent.activityComponent.currencyConverter(),
                        this.parent.fragmentComponent.appComponent.currencyExchangeRepositoryProvider),
                block,
                this.parent.appComponent.errorMapperProvider.get());
    }
}
