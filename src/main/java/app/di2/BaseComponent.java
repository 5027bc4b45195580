package app.di2;

import addcard.AddCardActivityInjector;
import app.payment.hilt.AddCreditCardActivityInjector;
import bankdetails.BankDetailsActivityInjector;
import app.bank_transfer.recipient.BankTransferActivityInjector;
import loyaltycard.preview.FullscreenBarcodeActivityComponent;
import blocked.BlockedActivityComponent;
import campaigns.CampaignsActivityEntryPoint;
import cardorder.PaymentCardOrderActivityInjector;
import app.topup.brivatec2.TopUpBrivatecInjector;
import checkout.CheckoutActivityInjector;
import consent.ConsentActivityInjector;
import app.businessaccount.verification.PendingActivityInjector;
import app.hilt.ActivityEntryPoint;
import credits.CreditsActivityInjector;
import app.deeplink.DeepLinkHandler;
import app.deeplink.UniversalLinkHandler;
import app.di.LogoutSplashInjector;
import events.EventsActivityInjector;
import freemium.FreemiumSplashActivityInjector;
import banktransfer2.FreeBankTransfersInjector;
import fundsource.FundSourceActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import generic.GenericActivityInjector;
import gpamigration.GpaMigrationActivityInjector;
import history.HistoryActivityEntryPoint;
import app.core.base.ComponentInjector;
import kyc.KycActivityInjector;
import kyc.ActivityKycCheckerProvider;
import kycfour.KycFourActivityInjector;
import velvifen.VelviFenActivityInjector;
import loyaltyscan.LoyaltyScanActivityInjector;
import moredetails.MoreDetailsActivityInjector;
import navwallet.NavWalletActivityInjector;
import nfcdialog.NfcDialogActivityInjector;
import nfcsetup.NfcSetupActivityInjector;
import occupation.OccupationActivityInjector;
import occupationselection.OccupationSelectionActivityInjector;
import onboarding.OnboardingInjector;
import paidplan.PaidPlanActivityInjector;
import paidplan.PaidPlanEntryPoint;
import paymentactivation.PaymentActivationActivityInjector;
import galvarel.GalvaRelActivityInjector;
import app.profile.bind.ProfileInjector;
import promocode.PromoCodeActivityInjector;
import promotions.PromotionsActivityInjector;
import qrpayment.QrCodePaymentActivityInjector;
import referral.ReferralActivityInjector;
import referralprogram.Referral2ActivityEntryPoint;
import renew.RenewActivityInjector;
import rewards.RewardsActivityEntryPoint;
import savedrewards.SolveVelRewardsActivityInjector;
import screens.ScreensActivityInjector;
import app.activity.EnterBankTransferSenderAddressInjector;
import sendfunds.SendFundsActivityEntryPoint;
import app.p2p2.SendMoneyActivityInjector;
import app.activity2.SubmitSourceOfFundsInjector;
import subscriptionplans.SubscriptionPlansEntryPoint;
import support.SupportActivityEntryPoint;
import tapsettings.TapSettingsActivityInjector;
import tapsettings.TapSettingsListActivityInjector;
import quanevex.QuaneVexListenersActivityInjector;
import topupflow.TopUp2ActivityInjector;
import topups.TopUpsActivityInjector;
import transactiondetail.TransactionDetailActivityInjector;
import transactions.TransactionActivityInjector;
import unlock.UnlockActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import vouchercodes.VoucherCodesActivityInjector;
import webview.WebViewActivityInjector;

import com.galnobex.ui.expenses.ExpensesActivity_GeneratedInjector;
import com.galnobex.ui.expenses.category_trxs.CategoryTrxsActivity_GeneratedInjector;

/**
 * An abstract base with no members of its own. It only lists the activity-level injector and
 * entry-point interfaces, plus GeneratedComponent. A concrete subclass must implement every method
 * those interfaces declare, so adding an interface here adds work to that subclass. Removing one
 * takes away the type through which its activity reaches the component. app.common.ActivityInjector,
 * injection.ActivityInjector, app.topup.inject.ActivityInjector and app.di.ActivityInjector are written with
 * their package because they share the simple name ActivityInjector and cannot all be imported.
 * The same applies to the nested names reached through their outer classes, such as
 * DeepLinkHandler.ActionHandlerProvider and DefaultViewModelFactories.ActivityEntryPoint.
 */
public abstract class BaseComponent implements BankTransferActivityInjector, EnterBankTransferSenderAddressInjector, FundSourceActivityInjector, ConsentActivityInjector, PendingActivityInjector, GenericActivityInjector, CreditsActivityInjector, ActivityEntryPoint, FreemiumSplashActivityInjector, PaidPlanActivityInjector, PaidPlanEntryPoint, SubscriptionPlansEntryPoint, FreeBankTransfersInjector, TopUpsActivityInjector, GpaMigrationActivityInjector, ActivityKycCheckerProvider, SubmitSourceOfFundsInjector, GalvaRelActivityInjector, KycActivityInjector, UnlockActivityInjector, AddCardActivityInjector, FullscreenBarcodeActivityComponent, app.common.ActivityInjector, LoyaltyScanActivityInjector, OccupationSelectionActivityInjector, MoreDetailsActivityInjector, OccupationActivityInjector, injection.ActivityInjector, PaymentCardOrderActivityInjector, RenewActivityInjector, app.topup.inject.ActivityInjector, TransactionDetailActivityInjector, TransactionActivityInjector, ComponentInjector, ExpensesActivity_GeneratedInjector, CategoryTrxsActivity_GeneratedInjector, ScreensActivityInjector, VelviFenActivityInjector, NavWalletActivityInjector, OnboardingInjector, AddCreditCardActivityInjector, BlockedActivityComponent, PaymentActivationActivityInjector, SendFundsActivityEntryPoint, SendMoneyActivityInjector, KycFourActivityInjector, NfcDialogActivityInjector, NfcSetupActivityInjector, QuaneVexListenersActivityInjector, TapSettingsActivityInjector, TapSettingsListActivityInjector, BankDetailsActivityInjector, TopUp2ActivityInjector, TopUpBrivatecInjector, CheckoutActivityInjector, QrCodePaymentActivityInjector, PromoCodeActivityInjector, PromotionsActivityInjector, ReferralActivityInjector, Referral2ActivityEntryPoint, CampaignsActivityEntryPoint, RewardsActivityEntryPoint, SolveVelRewardsActivityInjector, ProfileInjector, EventsActivityInjector, app.di.ActivityInjector, LogoutSplashInjector, DeepLinkHandler.ActionHandlerProvider, UniversalLinkHandler.BranchServiceProvider, SupportActivityEntryPoint, HistoryActivityEntryPoint, WebViewActivityInjector, VoucherCodesActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponent {
}
