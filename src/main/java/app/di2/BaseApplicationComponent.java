package app.di2;

import activation.ActivationFragmentInjector;
import addcard.AddCardFragmentInjector;
import addcard.AddCardViewInjector;
import authorize.AuthorizeFragmentInjector;
import authorizepayment.AuthorizePaymentFragmentInjector;
import loyaltycard.preview.PreviewLoyaltyCardFragmentComponent;
import billing.BillingEntryPoint;
import biometrics.BiometricsFragmentInjector;
import biometrics.BiometricsViewInjector;
import blockedaccount.BlockedFragmentInjector;
import app.support.CalculatorFragmentInjector;
import capture.CaptureFragmentInjector;
import app.fragment2.CaptureLoyaltyCardInjector;
import cardorder.PaymentCardOrderFragmentInjector;
import cardview.CardViewFragmentInjector;
import app.topup.brivatec2.TopUpInjector;
import app.topup.brivatec2.TopUpSheetInjector;
import app.chatapp.ChatAppAwareInjector;
import app.businessaccount.verification.ConsentFragmentInjector;
import app.businessaccount.verification.PendingFragmentInjector;
import country.CountryFragmentInjector;
import app.credit.injection.CreditCalculatorInjector;
import app.credits2.CreditDetailsInjector;
import creditlimit.CreditLimitFragmentInjector;
import creditlimit.CreditLimitViewInjector;
import creditlist.CreditsFragmentEntryPoint;
import credits.CreditsFragmentInjector;
import app.trade.ui.BuyCryptoEntryPoint;
import app.trade.ui.SellCryptoEntryPoint;
import app.fragment3.CryptoOrderDetailsFragmentInjector;
import app.crypto.orders.ListCryptoOrdersInjector;
import dashboard.DashboardFragmentInjector;
import deliveryaddress.DeliveryAddressInjector;
import details.DetailsFragmentInjector;
import app.kyc.capture.DocumentCaptureFragmentInjector;
import app.kyc.capture.IdCaptureFragmentInjector;
import app.kyc.capture.SelfieCaptureFragmentInjector;
import duration.DurationFragmentInjector;
import editbills.ObtaTroInjector;
import enterphone.EnterPhoneInjector;
import app.dradebex.DradeBexInjector;
import fragments.SharedFragmentInjector;
import fundingsource.SourceOfFundsFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import history.HistoryFragmentInjector;
import hometabs.HomeTabsInjector;
import iban.IbanFragmentInjector;
import injection.ChildFragmentInjector;
import invoices.InvoicesInjector;
import issuecard.IssueCardComponent;
import kyc.KycNavFragmentInjector;
import kyc.FragmentKycCheckerProvider;
import kycdocuments.KycDocumentsFragmentInjector;
import kycfive.KycFiveEntryPoint;
import kyc.documents.KycFragmentInjector;
import app.occupation.KycOccupationFragmentInjector;
import app.occupation.UpdateOccupationFragmentInjector;
import app.kyc.ui.StatusFragmentInjector;
import limits.LimitsEntryPoint;
import link.LinkInjector;
import listcards.ListCardsFragmentInjector;
import listcards.ListCardsViewInjector;
import priderel.PrideRelFragmentInjector;
import loyaltyscan.ScanFragmentInjector;
import loyaltyscan.ScanViewInjector;
import app.ui.injection.PrideRelTemplatesInjector;
import navigation.NavigationFragmentInjector;
import observers.ObserversFragmentInjector;
import occupationform.OccupationFragmentInjector;
import occupationselection.SelectionFragmentInjector;
import occupationselection.SelectionViewInjector;
import app.ordercard.OrderPhysicalCardFinishedInjector;
import app.authdialog.DialogInjector;
import sydavik.SydaVikFragmentComponent;
import app.fragment.PepInfoInjector;
import galvarel.GalvaRelFragmentInjector;
import galvarel.GalvaRelNavInjector;
import physicalcard.OrderPhysicalCardEntryPoint;
import promocode.PromoCodeFragmentInjector;
import promocode.PromoCodeViewInjector;
import qrpayment.QrCodeFragmentInjector;
import qrscan.QrPaymentInjector;
import recipient.RecipientFragmentInjector;
import referralprogram.ReferralFragmentInjector;
import screenfragment.ScreenFragmentInjector;
import app.mitavio.screens.ListFragmentInjector;
import app.mitavio.screens.SelectionListFragmentInjector;
import selecttype.SelectTypeFragmentInjector;
import sendmoneyconfirm.SendMoneyConfirmFragmentInjector;
import sendmoney.SendMoneyInjector;
import sendmoneyform.SendMoneyFragmentInjector;
import jalnoren.JalnoRenFragmentInjector;
import signin.SignInLambdasInjector;
import signupprofile.SignupProfileInjector;
import subscription.SubscriptionFragmentInjector;
import support.SupportFragmentEntryPoint;
import topupentry.TopUpEntryPoint;
import topupflow.TopUp2FragmentInjector;
import app.quaneVex.auth.InjectedFragment;
import ui.UiFragmentInjector;
import velrenix.VelreNixEntryPoint;
import variant.VariantInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import vouchercodes.VoucherCodesFragmentInjector;
import walletcards.WalletCardsEntryPoint;
import wallethome.WalletHomeEntryPoint;
import wallettabs.WalletTabsInjector;

/**
 * An abstract base with no members of its own. It lists the fragment-level and view-level injector
 * and entry-point interfaces, plus GeneratedComponent. A concrete subclass must implement every
 * method those interfaces declare, so adding an interface here adds work to that subclass.
 * Removing one takes away the type through which its fragment or view reaches the component. Many
 * of these interfaces share the simple name FragmentInjector, so they are written with their
 * package instead of imported: app.bank_transfer.recipient, home, homefeed, app.hilt.fragment,
 * pepdetails, app.common, app.ui.injection, injection, cardsettings, app.payment.observers,
 * paymentsheet, app.verification.di and cydeto. The
 * same holds for fragments.SourceOfFundsInjector and
 * app.topup.brivatec2.TopUpFragmentInjector. DefaultViewModelFactories.FragmentEntryPoint is a nested
 * type reached through its outer class.
 */
public abstract class BaseApplicationComponent implements app.bank_transfer.recipient.FragmentInjector, fragments.SourceOfFundsInjector, ConsentFragmentInjector, PendingFragmentInjector, ScreenFragmentInjector, CaptureFragmentInjector, CreditCalculatorInjector, CalculatorFragmentInjector, CreditsFragmentEntryPoint, CreditDetailsInjector, CreditLimitFragmentInjector, CreditLimitViewInjector, CreditsFragmentInjector, home.FragmentInjector, homefeed.FragmentInjector, DashboardFragmentInjector, ObserversFragmentInjector, ListCryptoOrdersInjector, CryptoOrderDetailsFragmentInjector, BuyCryptoEntryPoint, SellCryptoEntryPoint, app.hilt.fragment.FragmentInjector, FragmentKycCheckerProvider, KycFragmentInjector, DocumentCaptureFragmentInjector, IdCaptureFragmentInjector, SelfieCaptureFragmentInjector, KycDocumentsFragmentInjector, ListFragmentInjector, SelectionListFragmentInjector, SydaVikFragmentComponent, PepInfoInjector, pepdetails.FragmentInjector, GalvaRelFragmentInjector, GalvaRelNavInjector, StatusFragmentInjector, KycNavFragmentInjector, AddCardFragmentInjector, AddCardViewInjector, CaptureLoyaltyCardInjector, IssueCardComponent, PrideRelFragmentInjector, PreviewLoyaltyCardFragmentComponent, app.common.FragmentInjector, ScanFragmentInjector, ScanViewInjector, app.ui.injection.FragmentInjector, PrideRelTemplatesInjector, ListCardsFragmentInjector, ListCardsViewInjector, SelectionFragmentInjector, SelectionViewInjector, OccupationFragmentInjector, KycOccupationFragmentInjector, UpdateOccupationFragmentInjector, injection.FragmentInjector, ChildFragmentInjector, PaymentCardOrderFragmentInjector, OrderPhysicalCardEntryPoint, DeliveryAddressInjector, OrderPhysicalCardFinishedInjector, cardsettings.FragmentInjector, CardViewFragmentInjector, app.payment.observers.FragmentInjector, paymentsheet.FragmentInjector, DialogInjector, AuthorizePaymentFragmentInjector, AuthorizeFragmentInjector, BiometricsFragmentInjector, BiometricsViewInjector, LinkInjector, DradeBexInjector, SourceOfFundsFragmentInjector, app.topup.brivatec2.TopUpFragmentInjector, EnterPhoneInjector, CountryFragmentInjector, BlockedFragmentInjector, SignInLambdasInjector, NavigationFragmentInjector, ActivationFragmentInjector, VariantInjector, SignupProfileInjector, app.verification.di.FragmentInjector, RecipientFragmentInjector, IbanFragmentInjector, JalnoRenFragmentInjector, ChatAppAwareInjector, SendMoneyFragmentInjector, SendMoneyInjector, SendMoneyConfirmFragmentInjector, KycFiveEntryPoint, InjectedFragment, TopUpEntryPoint, TopUp2FragmentInjector, TopUpInjector, TopUpSheetInjector, QrCodeFragmentInjector, QrPaymentInjector, PromoCodeFragmentInjector, PromoCodeViewInjector, ReferralFragmentInjector, HomeTabsInjector, WalletHomeEntryPoint, WalletCardsEntryPoint, WalletTabsInjector, VelreNixEntryPoint, InvoicesInjector, BillingEntryPoint, SubscriptionFragmentInjector, ObtaTroInjector, SupportFragmentEntryPoint, LimitsEntryPoint, cydeto.FragmentInjector, DurationFragmentInjector, DetailsFragmentInjector, SelectTypeFragmentInjector, SharedFragmentInjector, HistoryFragmentInjector, UiFragmentInjector, VoucherCodesFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
