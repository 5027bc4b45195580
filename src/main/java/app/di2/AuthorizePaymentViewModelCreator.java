package app.di2;

import async.Resumable;
import authorizepayment.AuthorizationResult;
import authorizepayment.AuthorizePaymentViewModel;
import app.payment.authorize.ViewModelCreator;
import app.wallet.balance.BalanceValidator;
import credit.state.GenericErrorValues;
import functions.UnaryFunction;
import results.Outcome;

public final class AuthorizePaymentViewModelCreator implements ViewModelCreator {
    public final FragmentComponentImpl.SwitchingProvider parent;

    public AuthorizePaymentViewModelCreator(FragmentComponentImpl.SwitchingProvider parent) {
        this.parent = parent;
    }

    @Override
    public AuthorizePaymentViewModel createViewModel(
            UnaryFunction<? super Resumable<? super Outcome<GenericErrorValues, ? extends AuthorizationResult<?>>>, ?> block) {
        // A new BalanceValidator is built for each view model. The exchange repository is passed
        // as its provider, not resolved here, while the error mapper is fetched now from the app
        // component.
        return new AuthorizePaymentViewModel(
                new BalanceValidator(
                        this.parent.fragmentComponent.appComponent.walletBalanceSource(),
                        this.parent.fragmentComponent.activityComponent.currencyConverter(),
                        this.parent.fragmentComponent.appComponent.currencyExchangeRepositoryProvider),
                block,
                this.parent.appComponent.errorMapperProvider.get());
    }
}
