/*
 * Resolves a layout resource id, together with the tag on the inflated root view, to the binding
 * object for that layout, for the 206 layouts listed in a static table. The table turns each
 * layout id into a dense code from 1 to 206. The single-view getDataBinder splits those codes into
 * blocks of 50. It handles blocks 0, 1 and 4 inline and hands blocks 2 and 3 to two static
 * helpers. Three layouts whose bindings take an array of root views are also served by the View[]
 * overload. getLayoutId runs the mapping backwards from a tag, and collectDependencies returns ten
 * mappers from other packages for the data binding runtime to consult as well.
 */
package com.galnobex;

import android.melon.com.database.entity.NonEmptyIdPredicate;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAddLoyaltyCardBinding;
import app.databinding.RequestedAmountBinding;
import app.databinding.ExpiredIdCardBinding;
import app.databinding.LoyaltySearchBinding;
import app.databinding.PromoCodeRequirementsBinding;
import app.databinding.TopUpPromptBinding;
import app.databinding.ContentLoadingToggleBinding;
import app.databinding.FeatureCardBinding;
import app.databinding.SelfieOverlayBinding;
import app.databinding.AddProviderBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.PelleLioCardBinding;
import app.databinding.ManageLoyaltyCardBinding;
import app.databinding.TextInputBinding;
import app.databinding.TabsScreenBinding;
import app.databinding.PaymentDigitizationBinding;
import app.databinding.LayoutPaymentCardStatePhysicalBinding;
import app.databinding.LayoutReissueCardPromptVirtualBinding;
import app.databinding.ActivitySubmitSourceOfFundsBinding;
import app.databinding.CreditLimitApplicationBinding;
import app.databinding.RecyclerToolbarBinding;
import app.databinding.ConsentsBinding;
import app.databinding.SendFundsBinding;
import app.databinding.TextBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.LoyaltyCardBinding;
import app.databinding.UtilityBillItemBinding;
import app.databinding.FrameBinding;
import app.databinding.PelleLioBinding2;
import app.databinding.MarketingConsentsBinding;
import app.databinding.PhoneEntryBinding;
import app.databinding.CardStateBinding;
import app.databinding.MaterialCardBinding;
import app.databinding.RecyclerBinding;
import app.databinding.ManageProvidersBinding2;
import app.databinding.SaveTabBinding;
import app.databinding.ContainerBinding;
import app.databinding.LayoutCreditCalculatorDetailsBinding;
import app.databinding.LayoutFreemiumPlansFooterBinding;
import app.databinding.LayoutLoyaltyCardEmptyStateItemBinding;
import app.databinding.LayoutOccupationHeaderBinding;
import app.databinding.LayoutVelreNixSubscriptionsEmptyStateItemBinding;
import app.databinding.RateUsDialogBinding;
import app.databinding.MyProfileFragmentBinding;
import app.databinding.TopUpBinding;
import app.databinding.BankAccountCardBinding;
import app.databinding.CardItemBinding2;
import app.databinding.InvoiceHeaderBinding;
import app.databinding.LoyaltyCardEditBinding;
import app.databinding.CropImageBinding;
import app.databinding.CameraScanBinding;
import app.databinding.FreemiumPlansHeaderBinding;
import app.databinding.BankTransferBinding;
import app.databinding.FreemiumPlansBinding;
import app.databinding.LoyaltyCardBinding2;
import app.databinding.OccupationItemBinding;
import app.databinding.ItemVisibilityBinding;
import app.databinding.PromoCodeBinding;
import app.databinding.FragmentContainerBinding3;
import app.databinding.FrameBinding2;
import app.databinding.OccupationListBinding;
import app.databinding.CountriesFormBinding2;
import app.databinding.BankDetailsBinding;
import app.databinding.ContentLoadingBinding2;
import app.databinding.AddUtilitySubscriptionBinding;
import app.databinding.UtilityInvoicesBinding;
import app.databinding.PaymentMethodsBinding;
import app.databinding.SliderBinding;
import app.databinding.LabelBinding2;
import app.databinding.CardNameBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.TextInputCardBinding;
import app.databinding.ContainerBinding2;
import app.databinding.FragmentHostBinding2;
import app.databinding.SectionsBinding;
import app.databinding.CardItemBinding3;
import app.databinding.SingleFragmentBinding;
import app.databinding.CardPaymentBinding;
import app.databinding.ContentContainersBinding;
import app.databinding.DonationCardBinding;
import app.databinding.CameraOverlayBinding;
import app.databinding.ToolbarBinding;
import app.databinding.PreviewBinding;
import app.databinding.LayoutCreditItemApprovedBinding;
import app.databinding.LayoutGenericPhyreInfoBinding;
import app.databinding.LayoutLoyaltyCardLoadingItemBinding;
import app.databinding.TransactionDetailBinding;
import app.databinding.KycStatusBinding;
import app.databinding.RefreshListBinding2;
import app.databinding.SendMoneyBinding;
import app.databinding.CardLogoBinding;
import app.databinding.FragmentContainerBinding6;
import app.databinding.CardDetailBinding;
import app.databinding.ConsentCheckBinding;
import app.databinding.FragmentCardBinding;
import app.databinding.VerifyBinding;
import app.databinding.AddLoyaltyCardBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.DeliveryInfoBinding;
import app.databinding.DetailsBinding;
import app.databinding.PendingCreditBinding;
import app.databinding.TwoButtonBinding2;
import app.databinding.TemplateHeaderBinding;
import app.databinding.FrameContainerBinding2;
import app.databinding.VignetteDurationBinding;
import app.databinding.TopUpTypeBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.InfoCardBinding;
import app.databinding.DropDownLabelBinding;
import app.databinding.ToolbarFrameBinding;
import app.databinding.VerificationBinding;
import app.databinding.EditBillsBinding;
import app.databinding.KycDocumentCaptureBinding2;
import app.databinding.PaymentCardsBinding;
import app.databinding.VignetteOrderBinding;
import app.databinding.LayoutCreditItemRejectedBinding;
import app.databinding.LayoutDaldaLixViewImageBinding;
import app.databinding.LayoutLoyaltyCardTemplateItemBinding;
import app.databinding.PaymentCardBinding;
import app.databinding.LayoutVignetteItemBinding;
import app.databinding.PersonalIbanDetailsBinding;
import app.databinding.PersonalDetailsBinding;
import app.databinding.NavCreditsBinding;
import app.databinding.ProfileDetailsBinding;
import app.databinding.SummaryRowBinding;
import app.databinding.PropertyRowBinding;
import app.databinding.NavVelreNixBinding;
import app.databinding.CreditCalculatorBinding;
import app.databinding.CardDeliveryAddressBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.MoneyDetailsBinding;
import app.databinding.RootConstraintBinding;
import app.databinding.LoanCalculatorBinding;
import app.databinding.UsageSummaryBinding;
import app.databinding.LoadingOverlayBinding2;
import app.databinding.ShimmerCardBinding;
import app.databinding.ManageCardBinding;
import app.databinding.VignettesHeaderBinding;
import app.databinding.PlansBinding;
import app.databinding.AddressFormBinding2;
import app.databinding.ManageCardBinding2;
import app.databinding.GroupHeaderBinding;
import app.databinding.ValueRowBinding;
import app.databinding.PelleLioBinding4;
import app.databinding.FragmentContainerBinding7;
import app.databinding.BusinessConsentBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.PlanBenefitsBinding;
import app.databinding.VignetteHistoryBinding;
import app.databinding.ChooseOptionsBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ToolbarMessageBinding;
import app.databinding.LinkCardBinding;
import app.databinding.GuidelineLoadingBinding;
import app.databinding.FrameContainerBinding3;
import app.databinding.VerificationScreenBinding;
import app.databinding.PlanBinding;
import app.databinding.PaymentBinding2;
import app.databinding.LoadingGridBinding;
import app.databinding.TransactionDetailsBindingImpl;
import app.databinding.BarcodeScannerBinding;
import app.databinding.EditFormBinding2;
import app.databinding.LoyaltyCardBinding3;
import app.databinding.FundsAvailableBinding;
import app.databinding.VignettesDurationBinding;
import app.databinding.ContentLoadingBinding5;
import app.databinding.ActivatableActionBinding;
import app.databinding.BlackOverlayBinding;
import app.databinding.TemplateItemBinding;
import app.databinding.VehicleCardBinding;
import app.databinding.ToolbarReferralBinding;
import app.databinding.WukiCardVerificationBinding;
import app.databinding.BarcodeCardBinding;
import app.databinding.CardControlsBinding;
import app.databinding.LoadingIndicatorBinding;
import app.databinding.TransactionHistoryItemLoadingBinding;
import app.databinding.SearchProviderBinding;
import app.databinding.VignettePurchaseBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.ProfileBinding;
import app.databinding.BrivaTecFeeBinding;
import app.databinding.ProviderLegalBinding;
import app.databinding.ContainerItemBinding;
import app.databinding.TextInputBinding3;
import app.databinding.NoGlassesBinding;
import app.databinding.LinearLayoutBinding2;
import app.databinding.TitleSubtitleBinding;
import app.databinding.DaldaLixBinding;
import app.databinding.ImageToggleBinding;
import app.databinding.KycNavBinding;
import app.databinding.CardControlsBinding2;
import app.databinding.PromptBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.CreditCalculatorBinding2;
import app.databinding.WukiCodeEntryBinding;
import app.databinding.ListFabBinding;
import app.databinding.BonusSuccessBinding;
import app.databinding.TutorialBinding;
import app.databinding.PelleLioBinding7;
import app.databinding.AvatarBinding3;
import app.databinding.LoyaltyCardBinding4;
import app.databinding.KycSelfieBinding;
import app.databinding.VerifyProfileButtonBinding;
import app.databinding.WalletTransactionsBinding;
import app.databinding.SpinnerBinding2;
import app.databinding.PelleLioBinding8;
import app.databinding.TextToggleBinding;
import app.databinding.CardPromptBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data binding runtime hands this class a layout id
 * and the inflated root and expects a binding back, or null when this mapper does not handle the
 * layout. Every lookup here starts with the layout id to code table. A layout missing from the
 * table is therefore never bound by this class, even if a case for it exists in a switch below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the codes 1 to 206 that the switches below
     * use. SparseIntArray.get returns 0 for a missing key, and every method here treats 0 as "not
     * a layout of this table". The initial capacity of 206 equals the number of put calls in the
     * static block. To add a layout, put it here with a new code and add a case in the block that
     * code falls into. Otherwise the lookup either returns null or never reaches a case.
     */
    public static final SparseIntArray layoutIdsByCode = new SparseIntArray(206);

    static {
        // Runs once when the class is loaded, before any method can read the table. SparseIntArray
        // keeps its keys sorted, so get is a binary search over the resource ids. Example:
        // activity_activate_payments maps to code 1, which falls in block (1 - 1) / 50 = 0, and it
        // is matched by the first inline case of the single-view binder.
        layoutIdsByCode.put(R.layout.activity_activate_payments, 1);
        layoutIdsByCode.put(R.layout.activity_add_loyalty_card, 2);
        layoutIdsByCode.put(R.layout.activity_bank_transfer, 3);
        layoutIdsByCode.put(R.layout.activity_business_account_consent, 4);
        layoutIdsByCode.put(R.layout.activity_business_account_pending_registration, 5);
        layoutIdsByCode.put(R.layout.activity_choose_topup_method, 6);
        layoutIdsByCode.put(R.layout.activity_credits, 7);
        layoutIdsByCode.put(R.layout.activity_enter_bank_transfer_sender_address, 8);
        layoutIdsByCode.put(R.layout.activity_free_bank_transfers_prompt, 9);
        layoutIdsByCode.put(R.layout.activity_fullscreen_barcode, 10);
        layoutIdsByCode.put(R.layout.activity_kyc, 11);
        layoutIdsByCode.put(R.layout.activity_manage_loyalty_card, 12);
        layoutIdsByCode.put(R.layout.activity_marketing_consents, 13);
        layoutIdsByCode.put(R.layout.activity_my_profile, 14);
        layoutIdsByCode.put(R.layout.activity_occupation_splash, 15);
        layoutIdsByCode.put(R.layout.activity_veltanex, 16);
        layoutIdsByCode.put(R.layout.activity_personal_iban, 17);
        layoutIdsByCode.put(R.layout.activity_plans, 18);
        layoutIdsByCode.put(R.layout.activity_promo_code_requirements, 19);
        layoutIdsByCode.put(R.layout.activity_referral_code, 20);
        layoutIdsByCode.put(R.layout.activity_renew_digitization_card, 21);
        layoutIdsByCode.put(R.layout.activity_submit_source_of_funds, 22);
        layoutIdsByCode.put(R.layout.activity_top_up, 23);
        layoutIdsByCode.put(R.layout.activity_top_up_brivatec_tutorial, 24);
        layoutIdsByCode.put(R.layout.activity_top_up_prompt, 25);
        layoutIdsByCode.put(R.layout.activity_transaction_history, 26);
        layoutIdsByCode.put(R.layout.activity_user_occupation, 27);
        layoutIdsByCode.put(R.layout.activity_utility_bills, 28);
        layoutIdsByCode.put(R.layout.activity_vignettes, 29);
        layoutIdsByCode.put(R.layout.activity_wuki_verification, 30);
        // Code 31 still falls in block 0, since (31 - 1) / 50 = 0. The layout name does not begin
        // with activity_ or fragment_, but its tag keeps the same layout/<name>_0 shape that every
        // case and getLayoutId expect.
        layoutIdsByCode.put(R.layout.add_to_googlepay_button_dark, 31);
        layoutIdsByCode.put(R.layout.add_utility_bills_provider_dropdown_item, 32);
        layoutIdsByCode.put(R.layout.add_utility_bills_provider_text_item, 33);
        layoutIdsByCode.put(R.layout.enter_phone_fragment, 34);
        layoutIdsByCode.put(R.layout.fragment_add_loyalty_card, 35);
        layoutIdsByCode.put(R.layout.fragment_add_utility_provider, 36);
        layoutIdsByCode.put(R.layout.fragment_aid, 37);
        layoutIdsByCode.put(R.layout.fragment_bank_transfer_source_of_funds_info, 38);
        layoutIdsByCode.put(R.layout.fragment_banktransfer_other_plans, 39);
        layoutIdsByCode.put(R.layout.fragment_bit_credit_calculator, 40);
        layoutIdsByCode.put(R.layout.fragment_business_account_consent, 41);
        layoutIdsByCode.put(R.layout.fragment_capture_loyalty_card, 42);
        layoutIdsByCode.put(R.layout.fragment_choose_utility_bill_provider, 43);
        layoutIdsByCode.put(R.layout.fragment_credit_calculator, 44);
        layoutIdsByCode.put(R.layout.fragment_credit_details, 45);
        layoutIdsByCode.put(R.layout.fragment_credit_limit_application, 46);
        layoutIdsByCode.put(R.layout.fragment_credits_dashboard, 47);
        layoutIdsByCode.put(R.layout.fragment_custom_crop, 48);
        layoutIdsByCode.put(R.layout.fragment_display_utility_invoices, 49);
        // Code 50 is the last code of block 0, because (50 - 1) / 50 = 0. Code 51 on the next
        // entry starts block 1, because (51 - 1) / 50 = 1.
        layoutIdsByCode.put(R.layout.fragment_documents_videos, 50);
        layoutIdsByCode.put(R.layout.fragment_edit_loyalty_card, 51);
        layoutIdsByCode.put(R.layout.fragment_edit_utility_bills_subscription, 52);
        layoutIdsByCode.put(R.layout.fragment_enter_physical_card_delivery_address, 53);
        layoutIdsByCode.put(R.layout.fragment_enter_physical_card_pin, 54);
        layoutIdsByCode.put(R.layout.fragment_enter_recipient_details, 55);
        layoutIdsByCode.put(R.layout.fragment_enter_vignette_details, 56);
        layoutIdsByCode.put(R.layout.fragment_enter_wuki_codes, 57);
        layoutIdsByCode.put(R.layout.fragment_expired_id_card, 58);
        layoutIdsByCode.put(R.layout.fragment_feature_services, 59);
        layoutIdsByCode.put(R.layout.fragment_generic_state_container, 60);
        layoutIdsByCode.put(R.layout.fragment_generic_state_template, 61);
        layoutIdsByCode.put(R.layout.fragment_issue_loyalty_card, 62);
        layoutIdsByCode.put(R.layout.fragment_kyc_document_capture, 63);
        layoutIdsByCode.put(R.layout.fragment_kyc_documents_needed, 64);
        layoutIdsByCode.put(R.layout.fragment_kyc_status, 65);
        layoutIdsByCode.put(R.layout.fragment_kyc_videos_result_lottie, 66);
        layoutIdsByCode.put(R.layout.fragment_loyalty_cards, 67);
        layoutIdsByCode.put(R.layout.fragment_loyalty_cards_templates, 68);
        layoutIdsByCode.put(R.layout.fragment_marketing_consents, 69);
        layoutIdsByCode.put(R.layout.fragment_my_utility_bills, 70);
        layoutIdsByCode.put(R.layout.fragment_occupation, 71);
        layoutIdsByCode.put(R.layout.fragment_veltanex_confirmation, 72);
        layoutIdsByCode.put(R.layout.fragment_veltanex_finished, 73);
        // The layout name itself contains underscores and a digit. getLayoutId still recovers it,
        // because it cuts the tag only at its last underscore.
        layoutIdsByCode.put(R.layout.fragment_payment_cards_v2, 74);
        layoutIdsByCode.put(R.layout.fragment_pending_3d_auth_confirmation, 75);
        layoutIdsByCode.put(R.layout.fragment_plan_preview, 76);
        layoutIdsByCode.put(R.layout.fragment_preview_loyalty_card, 77);
        layoutIdsByCode.put(R.layout.fragment_profile, 78);
        layoutIdsByCode.put(R.layout.fragment_promo_code_redeemed, 79);
        layoutIdsByCode.put(R.layout.fragment_promo_code_requirements, 80);
        layoutIdsByCode.put(R.layout.fragment_save, 81);
        layoutIdsByCode.put(R.layout.fragment_scan_barcode, 82);
        layoutIdsByCode.put(R.layout.fragment_select_source_of_funds, 83);
        layoutIdsByCode.put(R.layout.fragment_send_to_recipient, 84);
        layoutIdsByCode.put(R.layout.fragment_signup_user_profile, 85);
        layoutIdsByCode.put(R.layout.fragment_top_up_bank_transfer, 86);
        layoutIdsByCode.put(R.layout.fragment_top_up_brivatec, 87);
        layoutIdsByCode.put(R.layout.fragment_top_up_brivatec_tutorial, 88);
        layoutIdsByCode.put(R.layout.fragment_top_up_prompt, 89);
        layoutIdsByCode.put(R.layout.fragment_top_up_with_card, 90);
        layoutIdsByCode.put(R.layout.fragment_update_occupation, 91);
        layoutIdsByCode.put(R.layout.fragment_user_profile, 92);
        layoutIdsByCode.put(R.layout.fragment_video_capture, 93);
        layoutIdsByCode.put(R.layout.fragment_vignette_details, 94);
        layoutIdsByCode.put(R.layout.fragment_vignette_order_confirmation, 95);
        layoutIdsByCode.put(R.layout.fragment_vignettes, 96);
        layoutIdsByCode.put(R.layout.fragment_vignettes_history, 97);
        layoutIdsByCode.put(R.layout.fragment_vignettes_select_duration, 98);
        layoutIdsByCode.put(R.layout.fragment_vignettes_select_type, 99);
        // Code 100 is the last code of block 1, because (100 - 1) / 50 = 1. It is the only layout
        // in blocks 0 and 1 whose case accepts two tag values. Both tag values resolve to this
        // single table entry.
        layoutIdsByCode.put(R.layout.fragment_wallet_dashboard, 100);
        // Code 101 opens block 2, since (101 - 1) / 50 = 2. This code and every code up to 150 is
        // resolved by bindLayoutsFirstBatch rather than inline.
        layoutIdsByCode.put(R.layout.fragment_wallet_main, 101);
        layoutIdsByCode.put(R.layout.item_bank_transfer_plans, 102);
        layoutIdsByCode.put(R.layout.item_topup_method_brivatec, 103);
        layoutIdsByCode.put(R.layout.item_topup_method_credit_card, 104);
        layoutIdsByCode.put(R.layout.item_topup_method_credits, 105);
        layoutIdsByCode.put(R.layout.layout_bit_credit_calculator_sliders, 106);
        layoutIdsByCode.put(R.layout.layout_bit_credit_eligible, 107);
        layoutIdsByCode.put(R.layout.layout_bit_credit_loading, 108);
        layoutIdsByCode.put(R.layout.layout_card_prompt, 109);
        layoutIdsByCode.put(R.layout.layout_choose_utility_bill_provider_item, 110);
        layoutIdsByCode.put(R.layout.layout_choose_utility_provider_category_item, 111);
        layoutIdsByCode.put(R.layout.layout_choose_utility_provider_subcategory_item, 112);
        layoutIdsByCode.put(R.layout.layout_credit_calculator_details, 113);
        layoutIdsByCode.put(R.layout.layout_credit_calculator_item, 114);
        layoutIdsByCode.put(R.layout.layout_credit_calculator_sliders, 115);
        layoutIdsByCode.put(R.layout.layout_credit_item_approved, 116);
        layoutIdsByCode.put(R.layout.layout_credit_item_pending, 117);
        layoutIdsByCode.put(R.layout.layout_credit_item_rejected, 118);
        layoutIdsByCode.put(R.layout.layout_credit_limit_item, 119);
        layoutIdsByCode.put(R.layout.layout_details_item, 120);
        layoutIdsByCode.put(R.layout.layout_due_utility_invoice, 121);
        layoutIdsByCode.put(R.layout.layout_edit_utility_bills_subscription_text_item, 122);
        layoutIdsByCode.put(R.layout.layout_editable_loyalty_card, 123);
        layoutIdsByCode.put(R.layout.layout_feature_service_item, 124);
        layoutIdsByCode.put(R.layout.layout_fragment_container, 125);
        layoutIdsByCode.put(R.layout.layout_freemium_plans_footer, 126);
        layoutIdsByCode.put(R.layout.layout_freemium_plans_header, 127);
        layoutIdsByCode.put(R.layout.layout_freemium_plans_header_free_paid_caveat, 128);
        layoutIdsByCode.put(R.layout.layout_generic_phyre_info, 129);
        layoutIdsByCode.put(R.layout.layout_generic_state_view_buttons, 130);
        layoutIdsByCode.put(R.layout.layout_generic_state_view_image, 131);
        layoutIdsByCode.put(R.layout.layout_generic_state_view_loading, 132);
        layoutIdsByCode.put(R.layout.layout_generic_state_view_top, 133);
        layoutIdsByCode.put(R.layout.layout_kyc_documents_video_overlay, 134);
        layoutIdsByCode.put(R.layout.layout_kyc_selfie_no_glasses, 135);
        layoutIdsByCode.put(R.layout.layout_kyc_selfie_video_overlay, 136);
        layoutIdsByCode.put(R.layout.layout_kyc_statement_video_overlay, 137);
        layoutIdsByCode.put(R.layout.layout_loyalty_card, 138);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_empty_state_item, 139);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_fields, 140);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_item, 141);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_loading_item, 142);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_template_header_item, 143);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_template_item, 144);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_template_loading_item, 145);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_template_options_bottom_sheet, 146);
        layoutIdsByCode.put(R.layout.layout_loyalty_card_template_other_item, 147);
        layoutIdsByCode.put(R.layout.layout_loyalty_cards_header, 148);
        layoutIdsByCode.put(R.layout.layout_more_item_kyc, 149);
        // Code 150 is the last code of block 2, since (150 - 1) / 50 = 2. The next entry, 151,
        // moves to block 3 and to bindLayoutsSecondBatch.
        layoutIdsByCode.put(R.layout.layout_my_providers_add_provider_list_item, 150);
        layoutIdsByCode.put(R.layout.layout_my_utility_bills_subscriptions_list_item, 151);
        layoutIdsByCode.put(R.layout.layout_occupation_header, 152);
        layoutIdsByCode.put(R.layout.layout_occupation_item, 153);
        layoutIdsByCode.put(R.layout.layout_origin_of_funds_item, 154);
        layoutIdsByCode.put(R.layout.layout_paid_utility_invoice, 155);
        layoutIdsByCode.put(R.layout.layout_parent_dialog_fragment, 156);
        layoutIdsByCode.put(R.layout.layout_payment_card_physical_list_item, 157);
        // Code 158 accepts two tags, like code 100. The plain layout folder and the h750dp folder
        // each build a different binding class. Callers of the single-view binder must therefore
        // not assume one concrete type for this layout.
        layoutIdsByCode.put(R.layout.layout_payment_card_state_empty_physical, 158);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_empty_virtual, 159);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_existing_physical, 160);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_existing_virtual, 161);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_inactive_physical, 162);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_physical, 163);
        layoutIdsByCode.put(R.layout.layout_payment_card_state_virtual, 164);
        layoutIdsByCode.put(R.layout.layout_payment_card_virtual_list_item, 165);
        layoutIdsByCode.put(R.layout.layout_personal_iban_details, 166);
        layoutIdsByCode.put(R.layout.layout_physical_card_pin_info, 167);
        layoutIdsByCode.put(R.layout.layout_plan_benefit_item, 168);
        layoutIdsByCode.put(R.layout.layout_profile_action_item, 169);
        layoutIdsByCode.put(R.layout.layout_profile_general_info_item, 170);
        layoutIdsByCode.put(R.layout.layout_profile_group, 171);
        layoutIdsByCode.put(R.layout.layout_profile_loading, 172);
        layoutIdsByCode.put(R.layout.layout_promo_code_load_requirement_item, 173);
        layoutIdsByCode.put(R.layout.layout_promo_code_pay_requirement_item, 174);
        layoutIdsByCode.put(R.layout.layout_reissue_card_prompt_physical, 175);
        layoutIdsByCode.put(R.layout.layout_reissue_card_prompt_virtual, 176);
        layoutIdsByCode.put(R.layout.layout_rv_item_cardview_container, 177);
        layoutIdsByCode.put(R.layout.layout_section_header, 178);
        layoutIdsByCode.put(R.layout.layout_service_category_loading, 179);
        layoutIdsByCode.put(R.layout.layout_service_item_loading, 180);
        layoutIdsByCode.put(R.layout.layout_single_consent_list_item, 181);
        layoutIdsByCode.put(R.layout.layout_spinner_item, 182);
        layoutIdsByCode.put(R.layout.layout_top_up_brivatec_tutorial_page, 183);
        layoutIdsByCode.put(R.layout.layout_transaction_detail_item, 184);
        layoutIdsByCode.put(R.layout.layout_transaction_details, 185);
        layoutIdsByCode.put(R.layout.layout_transaction_history_item_loading, 186);
        layoutIdsByCode.put(R.layout.layout_transaction_item, 187);
        layoutIdsByCode.put(R.layout.layout_transaction_section, 188);
        layoutIdsByCode.put(R.layout.layout_transactions_header, 189);
        layoutIdsByCode.put(R.layout.layout_utility_bills_subscriptions_empty_state_item, 190);
        layoutIdsByCode.put(R.layout.layout_verification_image, 191);
        layoutIdsByCode.put(R.layout.layout_verification_mismatch, 192);
        layoutIdsByCode.put(R.layout.layout_verification_view, 193);
        layoutIdsByCode.put(R.layout.layout_vignette_duration_item, 194);
        layoutIdsByCode.put(R.layout.layout_vignette_item, 195);
        layoutIdsByCode.put(R.layout.layout_vignette_item_header, 196);
        layoutIdsByCode.put(R.layout.layout_vignette_item_loading, 197);
        layoutIdsByCode.put(R.layout.layout_vignette_type_item, 198);
        layoutIdsByCode.put(R.layout.layout_vignettes_history_empty_state, 199);
        // Code 200 is the last code of block 3, since (200 - 1) / 50 = 3. Its binding is built
        // from an array of root views, and it is one of the three codes that the View[] overload
        // of getDataBinder also handles.
        layoutIdsByCode.put(R.layout.layout_wallet_dashboard_content, 200);
        // Codes 201 to 206 form block 4, handled inline. Block 4 could hold codes up to 250, but
        // only these six are put, so no code above 206 ever comes out of the table.
        layoutIdsByCode.put(R.layout.layout_wallet_dashboard_loading_state, 201);
        // Code 202 is the second of the three layouts whose bindings take a View[]. Both
        // getDataBinder overloads build it.
        layoutIdsByCode.put(R.layout.layout_wallet_dashboard_transactions, 202);
        layoutIdsByCode.put(R.layout.payment_header_prompt_info, 203);
        layoutIdsByCode.put(R.layout.promocode_activity, 204);
        layoutIdsByCode.put(R.layout.view_transaction_details_row, 205);
        // Code 206 is the highest code and the third View[] layout. The table now holds exactly
        // 206 entries.
        layoutIdsByCode.put(R.layout.wallet_dashboard_scrollable_content, 206);
    }

    /**
     * Single-view lookup. It turns the layout id into its code, rejects a root view with no tag,
     * picks the block as (code - 1) / 50, and then switches on the exact code. Every code in the
     * table has a case that either returns a new binding or throws IllegalArgumentException when
     * the tag differs. So a layout known to the table never yields null, and null comes back only
     * when the layout id is absent. Each call creates a new binding object; nothing is cached.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only the block 2 and block 3 branches assign this. Every other path returns or throws
        // directly, so the final return gives either a helper's result or null after a failed code
        // lookup.
        ViewDataBinding viewDataBinding = null;
        // For an id that is not in the table, get yields 0. The code > 0 test then skips straight
        // to returning null.
        int code = layoutIdsByCode.get(layoutId);
        if (code > 0) {
            // The tag is read only after the layout is known to be in the table, so a view of an
            // unknown layout does not need a tag to get a null result here.
            Object tag = view.getTag();
            // With a known layout id, a null tag is not treated as "not ours". It raises the
            // RuntimeException in the else branch instead of returning null.
            if (tag != null) {
                // codes are handled in blocks of 50
                switch ((code - 1) / 50) {
                    // Block 0 holds codes 1 to 50. The inner switch has no default and no break
                    // after it. It relies on every code from 1 to 50 having a case that returns or
                    // throws; a code without one would continue into the block 1 label.
                    case 0:
                        switch (code) {
                            // Every case follows this pattern: compare the expected tag literal
                            // with the received tag, return the matching binding, otherwise throw.
                            // Because equals is called on the literal, a tag that is not a String
                            // simply compares unequal and reaches the throw.
                            case 1:
                                // The expected value has the form layout/<layout name>_0. The
                                // layout name appears in three places that must agree: this
                                // literal, the exception message, and the R.layout entry in the
                                // table. Renaming a layout means changing all three.
                                if ("layout/activity_activate_payments_0".equals(tag)) {
                                    // The binding class name does not echo the layout name here or
                                    // in most other cases. Find a layout's binding through its
                                    // case, not by guessing from class names.
                                    return new PaymentDigitizationBinding(bindingComponent, view);
                                }
                                // The fixed prefix naming the layout and the received tag are both
                                // passed to NonEmptyIdPredicate.concatToString to build the
                                // message. The throw ends the case, so no further tag is tried.
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_activate_payments is invalid. Received: ", tag));
                            case 2:
                                if ("layout/activity_add_loyalty_card_0".equals(tag)) {
                                    return new ActivityAddLoyaltyCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_add_loyalty_card is invalid. Received: ", tag));
                            case 3:
                                if ("layout/activity_bank_transfer_0".equals(tag)) {
                                    return new BankTransferBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_bank_transfer is invalid. Received: ", tag));
                            case 4:
                                if ("layout/activity_business_account_consent_0".equals(tag)) {
                                    // The activity and fragment layouts for the business account
                                    // consent screen have separate codes, 4 and 41, and separate
                                    // cases. Each one is matched only by its own tag.
                                    return new SingleFragmentBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_business_account_consent is invalid. Received: ", tag));
                            case 5:
                                if ("layout/activity_business_account_pending_registration_0".equals(tag)) {
                                    return new FragmentContainerBinding6(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_business_account_pending_registration is invalid. Received: ", tag));
                            case 6:
                                if ("layout/activity_choose_topup_method_0".equals(tag)) {
                                    return new ToolbarListBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_choose_topup_method is invalid. Received: ", tag));
                            case 7:
                                if ("layout/activity_credits_0".equals(tag)) {
                                    return new NavCreditsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_credits is invalid. Received: ", tag));
                            case 8:
                                if ("layout/activity_enter_bank_transfer_sender_address_0".equals(tag)) {
                                    return new AddressFormBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_enter_bank_transfer_sender_address is invalid. Received: ", tag));
                            case 9:
                                if ("layout/activity_free_bank_transfers_prompt_0".equals(tag)) {
                                    return new PlanBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_free_bank_transfers_prompt is invalid. Received: ", tag));
                            case 10:
                                if ("layout/activity_fullscreen_barcode_0".equals(tag)) {
                                    return new BarcodeCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_fullscreen_barcode is invalid. Received: ", tag));
                            case 11:
                                // Example for a short name: a root tagged layout/activity_kyc_0
                                // arrives with code 11. It lands in block 0 because (11 - 1) / 50
                                // = 0, and the equal tag returns the binding.
                                if ("layout/activity_kyc_0".equals(tag)) {
                                    return new KycNavBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_kyc is invalid. Received: ", tag));
                            case 12:
                                if ("layout/activity_manage_loyalty_card_0".equals(tag)) {
                                    return new ManageLoyaltyCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_manage_loyalty_card is invalid. Received: ", tag));
                            case 13:
                                if ("layout/activity_marketing_consents_0".equals(tag)) {
                                    return new MarketingConsentsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_marketing_consents is invalid. Received: ", tag));
                            case 14:
                                if ("layout/activity_my_profile_0".equals(tag)) {
                                    return new MyProfileFragmentBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_my_profile is invalid. Received: ", tag));
                            case 15:
                                if ("layout/activity_occupation_splash_0".equals(tag)) {
                                    return new ContainerBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_occupation_splash is invalid. Received: ", tag));
                            case 16:
                                if ("layout/activity_veltanex_0".equals(tag)) {
                                    return new FragmentCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_veltanex is invalid. Received: ", tag));
                            case 17:
                                if ("layout/activity_personal_iban_0".equals(tag)) {
                                    return new PersonalIbanDetailsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_personal_iban is invalid. Received: ", tag));
                            case 18:
                                if ("layout/activity_plans_0".equals(tag)) {
                                    return new PlansBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_plans is invalid. Received: ", tag));
                            case 19:
                                if ("layout/activity_promo_code_requirements_0".equals(tag)) {
                                    return new FrameContainerBinding3(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_promo_code_requirements is invalid. Received: ", tag));
                            case 20:
                                if ("layout/activity_referral_code_0".equals(tag)) {
                                    return new ToolbarReferralBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_referral_code is invalid. Received: ", tag));
                            case 21:
                                if ("layout/activity_renew_digitization_card_0".equals(tag)) {
                                    return new DaldaLixBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_renew_digitization_card is invalid. Received: ", tag));
                            case 22:
                                if ("layout/activity_submit_source_of_funds_0".equals(tag)) {
                                    return new ActivitySubmitSourceOfFundsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_submit_source_of_funds is invalid. Received: ", tag));
                            case 23:
                                if ("layout/activity_top_up_0".equals(tag)) {
                                    return new TopUpBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_top_up is invalid. Received: ", tag));
                            case 24:
                                if ("layout/activity_top_up_brivatec_tutorial_0".equals(tag)) {
                                    return new FragmentContainerBinding3(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_top_up_brivatec_tutorial is invalid. Received: ", tag));
                            case 25:
                                if ("layout/activity_top_up_prompt_0".equals(tag)) {
                                    return new FragmentHostBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_top_up_prompt is invalid. Received: ", tag));
                            case 26:
                                if ("layout/activity_transaction_history_0".equals(tag)) {
                                    return new RefreshListBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_transaction_history is invalid. Received: ", tag));
                            case 27:
                                if ("layout/activity_user_occupation_0".equals(tag)) {
                                    return new ToolbarFrameBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_user_occupation is invalid. Received: ", tag));
                            case 28:
                                if ("layout/activity_utility_bills_0".equals(tag)) {
                                    return new NavVelreNixBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_utility_bills is invalid. Received: ", tag));
                            case 29:
                                if ("layout/activity_vignettes_0".equals(tag)) {
                                    return new FragmentContainerBinding7(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_vignettes is invalid. Received: ", tag));
                            case 30:
                                if ("layout/activity_wuki_verification_0".equals(tag)) {
                                    return new WukiCardVerificationBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for activity_wuki_verification is invalid. Received: ", tag));
                            case 31:
                                if ("layout/add_to_googlepay_button_dark_0".equals(tag)) {
                                    return new ImageToggleBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for add_to_googlepay_button_dark is invalid. Received: ", tag));
                            case 32:
                                if ("layout/add_utility_bills_provider_dropdown_item_0".equals(tag)) {
                                    return new SpinnerBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for add_utility_bills_provider_dropdown_item is invalid. Received: ", tag));
                            case 33:
                                if ("layout/add_utility_bills_provider_text_item_0".equals(tag)) {
                                    return new TextInputBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for add_utility_bills_provider_text_item is invalid. Received: ", tag));
                            case 34:
                                // The expected literal carries the layout name exactly as the
                                // table entry spells it, even though this name ends in _fragment
                                // rather than starting with fragment_.
                                if ("layout/enter_phone_fragment_0".equals(tag)) {
                                    return new PhoneEntryBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for enter_phone_fragment is invalid. Received: ", tag));
                            case 35:
                                if ("layout/fragment_add_loyalty_card_0".equals(tag)) {
                                    return new LoyaltyCardEditBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_add_loyalty_card is invalid. Received: ", tag));
                            case 36:
                                if ("layout/fragment_add_utility_provider_0".equals(tag)) {
                                    return new AddUtilitySubscriptionBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_add_utility_provider is invalid. Received: ", tag));
                            case 37:
                                if ("layout/fragment_aid_0".equals(tag)) {
                                    return new DonationCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_aid is invalid. Received: ", tag));
                            case 38:
                                if ("layout/fragment_bank_transfer_source_of_funds_info_0".equals(tag)) {
                                    return new VerifyBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_bank_transfer_source_of_funds_info is invalid. Received: ", tag));
                            case 39:
                                if ("layout/fragment_banktransfer_other_plans_0".equals(tag)) {
                                    return new VerificationBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_banktransfer_other_plans is invalid. Received: ", tag));
                            case 40:
                                if ("layout/fragment_bit_credit_calculator_0".equals(tag)) {
                                    return new CreditCalculatorBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_bit_credit_calculator is invalid. Received: ", tag));
                            case 41:
                                if ("layout/fragment_business_account_consent_0".equals(tag)) {
                                    return new BusinessConsentBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_business_account_consent is invalid. Received: ", tag));
                            case 42:
                                if ("layout/fragment_capture_loyalty_card_0".equals(tag)) {
                                    return new BarcodeScannerBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_capture_loyalty_card is invalid. Received: ", tag));
                            case 43:
                                if ("layout/fragment_choose_utility_bill_provider_0".equals(tag)) {
                                    return new SearchProviderBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_choose_utility_bill_provider is invalid. Received: ", tag));
                            case 44:
                                if ("layout/fragment_credit_calculator_0".equals(tag)) {
                                    return new CreditCalculatorBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_credit_calculator is invalid. Received: ", tag));
                            case 45:
                                if ("layout/fragment_credit_details_0".equals(tag)) {
                                    return new RequestedAmountBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_credit_details is invalid. Received: ", tag));
                            case 46:
                                if ("layout/fragment_credit_limit_application_0".equals(tag)) {
                                    return new CreditLimitApplicationBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_credit_limit_application is invalid. Received: ", tag));
                            case 47:
                                if ("layout/fragment_credits_dashboard_0".equals(tag)) {
                                    return new RecyclerBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_credits_dashboard is invalid. Received: ", tag));
                            case 48:
                                if ("layout/fragment_custom_crop_0".equals(tag)) {
                                    return new CropImageBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_custom_crop is invalid. Received: ", tag));
                            case 49:
                                if ("layout/fragment_display_utility_invoices_0".equals(tag)) {
                                    return new UtilityInvoicesBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_display_utility_invoices is invalid. Received: ", tag));
                            case 50:
                                if ("layout/fragment_documents_videos_0".equals(tag)) {
                                    return new CameraOverlayBinding(bindingComponent, view);
                                }
                                // Last case of block 0. With codes 1 to 50 all covered, control
                                // never leaves this inner switch normally.
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_documents_videos is invalid. Received: ", tag));
                        }
                    // Block 1 holds codes 51 to 100, with the same no-default, no-break rule as
                    // block 0. Example: code 75 gives (75 - 1) / 50 = 1 and is matched in this
                    // inner switch.
                    case 1:
                        switch (code) {
                            case 51:
                                // Code 51 is the first code of this block. Its case binds
                                // fragment_edit_loyalty_card; the related
                                // fragment_add_loyalty_card layout has its own code, 35, in block
                                // 0.
                                if ("layout/fragment_edit_loyalty_card_0".equals(tag)) {
                                    return new AddLoyaltyCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_edit_loyalty_card is invalid. Received: ", tag));
                            case 52:
                                if ("layout/fragment_edit_utility_bills_subscription_0".equals(tag)) {
                                    return new EditBillsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_edit_utility_bills_subscription is invalid. Received: ", tag));
                            case 53:
                                if ("layout/fragment_enter_physical_card_delivery_address_0".equals(tag)) {
                                    return new CardDeliveryAddressBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_enter_physical_card_delivery_address is invalid. Received: ", tag));
                            case 54:
                                if ("layout/fragment_enter_physical_card_pin_0".equals(tag)) {
                                    return new ToolbarFragmentBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_enter_physical_card_pin is invalid. Received: ", tag));
                            case 55:
                                if ("layout/fragment_enter_recipient_details_0".equals(tag)) {
                                    return new EditFormBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_enter_recipient_details is invalid. Received: ", tag));
                            case 56:
                                if ("layout/fragment_enter_vignette_details_0".equals(tag)) {
                                    return new VignettePurchaseBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_enter_vignette_details is invalid. Received: ", tag));
                            case 57:
                                if ("layout/fragment_enter_wuki_codes_0".equals(tag)) {
                                    return new WukiCodeEntryBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_enter_wuki_codes is invalid. Received: ", tag));
                            case 58:
                                if ("layout/fragment_expired_id_card_0".equals(tag)) {
                                    return new ExpiredIdCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_expired_id_card is invalid. Received: ", tag));
                            case 59:
                                if ("layout/fragment_feature_services_0".equals(tag)) {
                                    return new RecyclerToolbarBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_feature_services is invalid. Received: ", tag));
                            case 60:
                                if ("layout/fragment_generic_state_container_0".equals(tag)) {
                                    return new FrameBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_generic_state_container is invalid. Received: ", tag));
                            case 61:
                                if ("layout/fragment_generic_state_template_0".equals(tag)) {
                                    return new SectionsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_generic_state_template is invalid. Received: ", tag));
                            case 62:
                                if ("layout/fragment_issue_loyalty_card_0".equals(tag)) {
                                    return new EmptyStateBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_issue_loyalty_card is invalid. Received: ", tag));
                            case 63:
                                if ("layout/fragment_kyc_document_capture_0".equals(tag)) {
                                    return new KycDocumentCaptureBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_kyc_document_capture is invalid. Received: ", tag));
                            case 64:
                                if ("layout/fragment_kyc_documents_needed_0".equals(tag)) {
                                    return new SimpleLayoutBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_kyc_documents_needed is invalid. Received: ", tag));
                            case 65:
                                if ("layout/fragment_kyc_status_0".equals(tag)) {
                                    return new VerificationScreenBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_kyc_status is invalid. Received: ", tag));
                            case 66:
                                if ("layout/fragment_kyc_videos_result_lottie_0".equals(tag)) {
                                    return new ErrorStateBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_kyc_videos_result_lottie is invalid. Received: ", tag));
                            case 67:
                                if ("layout/fragment_loyalty_cards_0".equals(tag)) {
                                    return new ListFabBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_loyalty_cards is invalid. Received: ", tag));
                            case 68:
                                if ("layout/fragment_loyalty_cards_templates_0".equals(tag)) {
                                    return new LoyaltySearchBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_loyalty_cards_templates is invalid. Received: ", tag));
                            case 69:
                                if ("layout/fragment_marketing_consents_0".equals(tag)) {
                                    return new ConsentsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_marketing_consents is invalid. Received: ", tag));
                            case 70:
                                if ("layout/fragment_my_utility_bills_0".equals(tag)) {
                                    return new ManageProvidersBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_my_utility_bills is invalid. Received: ", tag));
                            case 71:
                                if ("layout/fragment_occupation_0".equals(tag)) {
                                    return new OccupationListBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_occupation is invalid. Received: ", tag));
                            case 72:
                                if ("layout/fragment_veltanex_confirmation_0".equals(tag)) {
                                    return new ToolbarBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_veltanex_confirmation is invalid. Received: ", tag));
                            case 73:
                                if ("layout/fragment_veltanex_finished_0".equals(tag)) {
                                    return new DeliveryInfoBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_veltanex_finished is invalid. Received: ", tag));
                            case 74:
                                // Example with a digit in the name: the tag
                                // layout/fragment_payment_cards_v2_0 must match this literal
                                // character for character. Only the trailing _0 comes after the
                                // layout name.
                                if ("layout/fragment_payment_cards_v2_0".equals(tag)) {
                                    return new PaymentCardsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_payment_cards_v2 is invalid. Received: ", tag));
                            case 75:
                                // The 3d in this layout name is part of the name, not a folder
                                // qualifier. The tag still starts with layout/, so getLayoutId
                                // takes its general path for it.
                                if ("layout/fragment_pending_3d_auth_confirmation_0".equals(tag)) {
                                    return new MoneyDetailsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_pending_3d_auth_confirmation is invalid. Received: ", tag));
                            case 76:
                                if ("layout/fragment_plan_preview_0".equals(tag)) {
                                    return new PlanBenefitsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_plan_preview is invalid. Received: ", tag));
                            case 77:
                                if ("layout/fragment_preview_loyalty_card_0".equals(tag)) {
                                    return new LoyaltyCardBinding3(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_preview_loyalty_card is invalid. Received: ", tag));
                            case 78:
                                if ("layout/fragment_profile_0".equals(tag)) {
                                    return new ProfileBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_profile is invalid. Received: ", tag));
                            case 79:
                                if ("layout/fragment_promo_code_redeemed_0".equals(tag)) {
                                    return new BonusSuccessBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_promo_code_redeemed is invalid. Received: ", tag));
                            case 80:
                                if ("layout/fragment_promo_code_requirements_0".equals(tag)) {
                                    return new PromoCodeRequirementsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_promo_code_requirements is invalid. Received: ", tag));
                            case 81:
                                if ("layout/fragment_save_0".equals(tag)) {
                                    return new SaveTabBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_save is invalid. Received: ", tag));
                            case 82:
                                if ("layout/fragment_scan_barcode_0".equals(tag)) {
                                    return new CameraScanBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_scan_barcode is invalid. Received: ", tag));
                            case 83:
                                if ("layout/fragment_select_source_of_funds_0".equals(tag)) {
                                    return new PaymentMethodsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_select_source_of_funds is invalid. Received: ", tag));
                            case 84:
                                if ("layout/fragment_send_to_recipient_0".equals(tag)) {
                                    return new SendMoneyBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_send_to_recipient is invalid. Received: ", tag));
                            case 85:
                                if ("layout/fragment_signup_user_profile_0".equals(tag)) {
                                    return new PersonalDetailsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_signup_user_profile is invalid. Received: ", tag));
                            case 86:
                                if ("layout/fragment_top_up_bank_transfer_0".equals(tag)) {
                                    return new FundsAvailableBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_top_up_bank_transfer is invalid. Received: ", tag));
                            case 87:
                                if ("layout/fragment_top_up_brivatec_0".equals(tag)) {
                                    return new BrivaTecFeeBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_top_up_brivatec is invalid. Received: ", tag));
                            case 88:
                                if ("layout/fragment_top_up_brivatec_tutorial_0".equals(tag)) {
                                    return new TutorialBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_top_up_brivatec_tutorial is invalid. Received: ", tag));
                            case 89:
                                if ("layout/fragment_top_up_prompt_0".equals(tag)) {
                                    return new TopUpPromptBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_top_up_prompt is invalid. Received: ", tag));
                            case 90:
                                if ("layout/fragment_top_up_with_card_0".equals(tag)) {
                                    return new SendFundsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_top_up_with_card is invalid. Received: ", tag));
                            case 91:
                                if ("layout/fragment_update_occupation_0".equals(tag)) {
                                    return new ContainerBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_update_occupation is invalid. Received: ", tag));
                            case 92:
                                if ("layout/fragment_user_profile_0".equals(tag)) {
                                    return new CountriesFormBinding2(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_user_profile is invalid. Received: ", tag));
                            case 93:
                                if ("layout/fragment_video_capture_0".equals(tag)) {
                                    return new PreviewBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_video_capture is invalid. Received: ", tag));
                            case 94:
                                if ("layout/fragment_vignette_details_0".equals(tag)) {
                                    return new DetailsBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignette_details is invalid. Received: ", tag));
                            case 95:
                                if ("layout/fragment_vignette_order_confirmation_0".equals(tag)) {
                                    return new VignetteOrderBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignette_order_confirmation is invalid. Received: ", tag));
                            case 96:
                                if ("layout/fragment_vignettes_0".equals(tag)) {
                                    return new RootConstraintBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignettes is invalid. Received: ", tag));
                            case 97:
                                if ("layout/fragment_vignettes_history_0".equals(tag)) {
                                    return new VignetteHistoryBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignettes_history is invalid. Received: ", tag));
                            case 98:
                                if ("layout/fragment_vignettes_select_duration_0".equals(tag)) {
                                    return new VignettesDurationBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignettes_select_duration is invalid. Received: ", tag));
                            case 99:
                                if ("layout/fragment_vignettes_select_type_0".equals(tag)) {
                                    return new ProviderLegalBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_vignettes_select_type is invalid. Received: ", tag));
                            // This layout accepts two tags, one per resource folder. The plain
                            // layout folder builds PelleLioBinding7 and the sw360dp folder
                            // builds PelleLioBinding8. The concrete type returned therefore
                            // depends on which folder the view was inflated from.
                            case 100:
                                // The plain-folder tag is tested first. Only one of the two
                                // literals can equal a given tag, so the order changes nothing but
                                // readability.
                                if ("layout/fragment_wallet_dashboard_0".equals(tag)) {
                                    return new PelleLioBinding7(bindingComponent, view);
                                }
                                // getLayoutId recognizes this exact sw360dp tag by a direct
                                // comparison and maps it back to fragment_wallet_dashboard.
                                if ("layout-sw360dp/fragment_wallet_dashboard_0".equals(tag)) {
                                    return new PelleLioBinding8(bindingComponent, view);
                                }
                                // Any tag other than the two accepted ones ends here, including a
                                // tag from a folder variant that this case does not list.
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_wallet_dashboard is invalid. Received: ", tag));
                        }
                    // Block 2 holds codes 101 to 150. Example: code 137 gives (137 - 1) / 50 = 2.
                    // bindLayoutsFirstBatch then either returns that layout's binding or throws,
                    // and the break leads to the final return.
                    case 2:
                        viewDataBinding = bindLayoutsFirstBatch(bindingComponent, view, code, tag);
                        break;
                    // Block 3 holds codes 151 to 200. Example: code 151 gives 150 / 50 = 3 and
                    // code 200 gives 199 / 50 = 3, so both go to bindLayoutsSecondBatch.
                    case 3:
                        viewDataBinding = bindLayoutsSecondBatch(bindingComponent, view, code, tag);
                        break;
                    // Block 4 holds codes 201 to 206, handled inline like blocks 0 and 1. Every
                    // code present has a case that returns or throws, so nothing reaches the
                    // default label from here.
                    case 4:
                        switch (code) {
                            // Code 201 gives (201 - 1) / 50 = 4, the first code of this block.
                            case 201:
                                if ("layout/layout_wallet_dashboard_loading_state_0".equals(tag)) {
                                    return new PelleLioCardBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_wallet_dashboard_loading_state is invalid. Received: ", tag));
                            case 202:
                                if ("layout/layout_wallet_dashboard_transactions_0".equals(tag)) {
                                    // This binding is built from an array, so the single view is
                                    // wrapped in a one-element array. The View[] overload builds
                                    // the same class from all root views it is given.
                                    return new PelleLioBinding2(bindingComponent, new View[]{view});
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_wallet_dashboard_transactions is invalid. Received: ", tag));
                            case 203:
                                if ("layout/payment_header_prompt_info_0".equals(tag)) {
                                    // The tag literal and the message name the layout
                                    // payment_header_prompt_info. The binding class name does not
                                    // echo that layout name, so it must not guide renames.
                                    return new RateUsDialogBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for payment_header_prompt_info is invalid. Received: ", tag));
                            case 204:
                                if ("layout/promocode_activity_0".equals(tag)) {
                                    return new PromoCodeBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for promocode_activity is invalid. Received: ", tag));
                            case 205:
                                if ("layout/view_transaction_details_row_0".equals(tag)) {
                                    return new PropertyRowBinding(bindingComponent, view);
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for view_transaction_details_row is invalid. Received: ", tag));
                            case 206:
                                if ("layout/wallet_dashboard_scrollable_content_0".equals(tag)) {
                                    // Code 206 is wrapped in a one-element array for the same
                                    // reason as code 202. It is the highest code in the table.
                                    return new PelleLioBinding4(bindingComponent, new View[]{view});
                                }
                                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for wallet_dashboard_scrollable_content is invalid. Received: ", tag));
                        }
                    // Returns null for any block index outside 0 to 4. With codes limited to 1 to
                    // 206, the index computed above is at most 4.
                    default:
                        return null;
                }
            } else {
                // A missing tag raises a plain RuntimeException, unlike the
                // IllegalArgumentException thrown for a wrong tag. Code that catches only
                // IllegalArgumentException will not catch this case.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached only by the block 2 and block 3 breaks, or by an unknown layout. In the second
        // case the variable is still null.
        return viewDataBinding;
    }

    /**
     * Handles codes 101 to 150 and returns null for any other code. It does not consult the table
     * or check the tag for null itself, so callers pass a code from layoutIdsByCode and a tag
     * already checked. A null tag here would fail every equals and throw IllegalArgumentException.
     */
    public static ViewDataBinding bindLayoutsFirstBatch(DataBindingComponent bindingComponent, View view, int code, Object tag) {
        switch (code) {
            case 101:
                // Code 101 reaches this helper because (101 - 1) / 50 = 2. Its tag must be
                // layout/fragment_wallet_main_0.
                if ("layout/fragment_wallet_main_0".equals(tag)) {
                    return new TabsScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for fragment_wallet_main is invalid. Received: ", tag));
            case 102:
                if ("layout/item_bank_transfer_plans_0".equals(tag)) {
                    return new BankAccountCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for item_bank_transfer_plans is invalid. Received: ", tag));
            case 103:
                if ("layout/item_topup_method_brivatec_0".equals(tag)) {
                    return new CardItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for item_topup_method_brivatec is invalid. Received: ", tag));
            case 104:
                if ("layout/item_topup_method_credit_card_0".equals(tag)) {
                    return new CardLogoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for item_topup_method_credit_card is invalid. Received: ", tag));
            case 105:
                if ("layout/item_topup_method_credits_0".equals(tag)) {
                    return new TopUpTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for item_topup_method_credits is invalid. Received: ", tag));
            case 106:
                if ("layout/layout_bit_credit_calculator_sliders_0".equals(tag)) {
                    return new LoanCalculatorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_bit_credit_calculator_sliders is invalid. Received: ", tag));
            case 107:
                if ("layout/layout_bit_credit_eligible_0".equals(tag)) {
                    return new ChooseOptionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_bit_credit_eligible is invalid. Received: ", tag));
            case 108:
                if ("layout/layout_bit_credit_loading_0".equals(tag)) {
                    return new ContentLoadingBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_bit_credit_loading is invalid. Received: ", tag));
            case 109:
                if ("layout/layout_card_prompt_0".equals(tag)) {
                    return new ContainerItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_card_prompt is invalid. Received: ", tag));
            case 110:
                if ("layout/layout_choose_utility_bill_provider_item_0".equals(tag)) {
                    return new AvatarBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_choose_utility_bill_provider_item is invalid. Received: ", tag));
            case 111:
                if ("layout/layout_choose_utility_provider_category_item_0".equals(tag)) {
                    return new ContentLoadingToggleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_choose_utility_provider_category_item is invalid. Received: ", tag));
            case 112:
                if ("layout/layout_choose_utility_provider_subcategory_item_0".equals(tag)) {
                    return new TextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_choose_utility_provider_subcategory_item is invalid. Received: ", tag));
            case 113:
                if ("layout/layout_credit_calculator_details_0".equals(tag)) {
                    return new LayoutCreditCalculatorDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_calculator_details is invalid. Received: ", tag));
            case 114:
                if ("layout/layout_credit_calculator_item_0".equals(tag)) {
                    // The layout layout_credit_calculator_item is bound by a class whose name does
                    // not follow it. The tag literal and the message are what tie this case to its
                    // layout.
                    return new FreemiumPlansHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_calculator_item is invalid. Received: ", tag));
            case 115:
                if ("layout/layout_credit_calculator_sliders_0".equals(tag)) {
                    return new SliderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_calculator_sliders is invalid. Received: ", tag));
            case 116:
                if ("layout/layout_credit_item_approved_0".equals(tag)) {
                    return new LayoutCreditItemApprovedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_item_approved is invalid. Received: ", tag));
            case 117:
                if ("layout/layout_credit_item_pending_0".equals(tag)) {
                    return new PendingCreditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_item_pending is invalid. Received: ", tag));
            case 118:
                if ("layout/layout_credit_item_rejected_0".equals(tag)) {
                    return new LayoutCreditItemRejectedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_item_rejected is invalid. Received: ", tag));
            case 119:
                if ("layout/layout_credit_limit_item_0".equals(tag)) {
                    return new UsageSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_credit_limit_item is invalid. Received: ", tag));
            case 120:
                if ("layout/layout_details_item_0".equals(tag)) {
                    return new TitleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_details_item is invalid. Received: ", tag));
            case 121:
                if ("layout/layout_due_utility_invoice_0".equals(tag)) {
                    return new ActivatableActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_due_utility_invoice is invalid. Received: ", tag));
            case 122:
                if ("layout/layout_edit_utility_bills_subscription_text_item_0".equals(tag)) {
                    return new TextInputBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_edit_utility_bills_subscription_text_item is invalid. Received: ", tag));
            case 123:
                if ("layout/layout_editable_loyalty_card_0".equals(tag)) {
                    return new LoyaltyCardBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_editable_loyalty_card is invalid. Received: ", tag));
            case 124:
                if ("layout/layout_feature_service_item_0".equals(tag)) {
                    return new FeatureCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_feature_service_item is invalid. Received: ", tag));
            case 125:
                if ("layout/layout_fragment_container_0".equals(tag)) {
                    // The tag literal repeats the layout name in full, including its layout_
                    // prefix, after the layout/ folder part.
                    return new FragmentContainerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_fragment_container is invalid. Received: ", tag));
            case 126:
                if ("layout/layout_freemium_plans_footer_0".equals(tag)) {
                    return new LayoutFreemiumPlansFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_freemium_plans_footer is invalid. Received: ", tag));
            case 127:
                if ("layout/layout_freemium_plans_header_0".equals(tag)) {
                    return new FreemiumPlansBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_freemium_plans_header is invalid. Received: ", tag));
            case 128:
                if ("layout/layout_freemium_plans_header_free_paid_caveat_0".equals(tag)) {
                    return new LabelBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_freemium_plans_header_free_paid_caveat is invalid. Received: ", tag));
            case 129:
                if ("layout/layout_generic_phyre_info_0".equals(tag)) {
                    return new LayoutGenericPhyreInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_generic_phyre_info is invalid. Received: ", tag));
            case 130:
                if ("layout/layout_generic_state_view_buttons_0".equals(tag)) {
                    return new TwoButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_generic_state_view_buttons is invalid. Received: ", tag));
            case 131:
                if ("layout/layout_generic_state_view_image_0".equals(tag)) {
                    return new LayoutDaldaLixViewImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_generic_state_view_image is invalid. Received: ", tag));
            case 132:
                if ("layout/layout_generic_state_view_loading_0".equals(tag)) {
                    return new LoadingOverlayBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_generic_state_view_loading is invalid. Received: ", tag));
            case 133:
                if ("layout/layout_generic_state_view_top_0".equals(tag)) {
                    return new ToolbarMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_generic_state_view_top is invalid. Received: ", tag));
            case 134:
                if ("layout/layout_kyc_documents_video_overlay_0".equals(tag)) {
                    return new BlackOverlayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_kyc_documents_video_overlay is invalid. Received: ", tag));
            case 135:
                if ("layout/layout_kyc_selfie_no_glasses_0".equals(tag)) {
                    return new NoGlassesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_kyc_selfie_no_glasses is invalid. Received: ", tag));
            case 136:
                if ("layout/layout_kyc_selfie_video_overlay_0".equals(tag)) {
                    return new KycSelfieBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_kyc_selfie_video_overlay is invalid. Received: ", tag));
            case 137:
                if ("layout/layout_kyc_statement_video_overlay_0".equals(tag)) {
                    return new SelfieOverlayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_kyc_statement_video_overlay is invalid. Received: ", tag));
            case 138:
                if ("layout/layout_loyalty_card_0".equals(tag)) {
                    return new LoyaltyCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card is invalid. Received: ", tag));
            case 139:
                if ("layout/layout_loyalty_card_empty_state_item_0".equals(tag)) {
                    return new LayoutLoyaltyCardEmptyStateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_empty_state_item is invalid. Received: ", tag));
            case 140:
                if ("layout/layout_loyalty_card_fields_0".equals(tag)) {
                    return new LoyaltyCardBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_fields is invalid. Received: ", tag));
            case 141:
                if ("layout/layout_loyalty_card_item_0".equals(tag)) {
                    return new CardNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_item is invalid. Received: ", tag));
            case 142:
                if ("layout/layout_loyalty_card_loading_item_0".equals(tag)) {
                    return new LayoutLoyaltyCardLoadingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_loading_item is invalid. Received: ", tag));
            case 143:
                if ("layout/layout_loyalty_card_template_header_item_0".equals(tag)) {
                    return new TemplateHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_template_header_item is invalid. Received: ", tag));
            case 144:
                if ("layout/layout_loyalty_card_template_item_0".equals(tag)) {
                    return new LayoutLoyaltyCardTemplateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_template_item is invalid. Received: ", tag));
            case 145:
                if ("layout/layout_loyalty_card_template_loading_item_0".equals(tag)) {
                    return new ShimmerCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_template_loading_item is invalid. Received: ", tag));
            case 146:
                if ("layout/layout_loyalty_card_template_options_bottom_sheet_0".equals(tag)) {
                    return new LinkCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_template_options_bottom_sheet is invalid. Received: ", tag));
            case 147:
                if ("layout/layout_loyalty_card_template_other_item_0".equals(tag)) {
                    return new TemplateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_card_template_other_item is invalid. Received: ", tag));
            case 148:
                if ("layout/layout_loyalty_cards_header_0".equals(tag)) {
                    return new LinearLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_loyalty_cards_header is invalid. Received: ", tag));
            case 149:
                if ("layout/layout_more_item_kyc_0".equals(tag)) {
                    return new VerifyProfileButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_more_item_kyc is invalid. Received: ", tag));
            case 150:
                // Code 150 is the last code this helper serves, since (150 - 1) / 50 = 2.
                if ("layout/layout_my_providers_add_provider_list_item_0".equals(tag)) {
                    return new AddProviderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_my_providers_add_provider_list_item is invalid. Received: ", tag));
            // Any code outside 101 to 150 returns null. Through the single-view binder, only block
            // 2 codes arrive here.
            default:
                return null;
        }
    }

    /**
     * Handles codes 151 to 200 and returns null for others, with the same caller duties as
     * bindLayoutsFirstBatch. It differs in two cases: one layout that accepts a second folder tag,
     * and one binding built from a View[].
     */
    public static ViewDataBinding bindLayoutsSecondBatch(DataBindingComponent bindingComponent, View view, int code, Object tag) {
        switch (code) {
            case 151:
                // Code 151 reaches this helper because (151 - 1) / 50 = 3.
                if ("layout/layout_my_utility_bills_subscriptions_list_item_0".equals(tag)) {
                    return new UtilityBillItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_my_utility_bills_subscriptions_list_item is invalid. Received: ", tag));
            case 152:
                if ("layout/layout_occupation_header_0".equals(tag)) {
                    return new LayoutOccupationHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_occupation_header is invalid. Received: ", tag));
            case 153:
                if ("layout/layout_occupation_item_0".equals(tag)) {
                    return new OccupationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_occupation_item is invalid. Received: ", tag));
            case 154:
                if ("layout/layout_origin_of_funds_item_0".equals(tag)) {
                    return new SingleTextBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_origin_of_funds_item is invalid. Received: ", tag));
            case 155:
                if ("layout/layout_paid_utility_invoice_0".equals(tag)) {
                    return new TransactionDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_paid_utility_invoice is invalid. Received: ", tag));
            case 156:
                if ("layout/layout_parent_dialog_fragment_0".equals(tag)) {
                    return new FrameContainerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_parent_dialog_fragment is invalid. Received: ", tag));
            case 157:
                if ("layout/layout_payment_card_physical_list_item_0".equals(tag)) {
                    return new PaymentCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_physical_list_item is invalid. Received: ", tag));
            case 158:
                // The plain layout folder tag builds one class. The h750dp tag tested next builds
                // another, so the concrete type depends on which folder the view was inflated
                // from.
                if ("layout/layout_payment_card_state_empty_physical_0".equals(tag)) {
                    return new ManageCardBinding2(bindingComponent, view);
                }
                // getLayoutId maps this exact h750dp tag back to
                // layout_payment_card_state_empty_physical by a direct comparison, because the tag
                // does not start with layout/.
                if ("layout-h750dp/layout_payment_card_state_empty_physical_0".equals(tag)) {
                    return new ManageCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_empty_physical is invalid. Received: ", tag));
            case 159:
                if ("layout/layout_payment_card_state_empty_virtual_0".equals(tag)) {
                    return new PaymentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_empty_virtual is invalid. Received: ", tag));
            case 160:
                if ("layout/layout_payment_card_state_existing_physical_0".equals(tag)) {
                    return new CardControlsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_existing_physical is invalid. Received: ", tag));
            case 161:
                if ("layout/layout_payment_card_state_existing_virtual_0".equals(tag)) {
                    return new CardControlsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_existing_virtual is invalid. Received: ", tag));
            case 162:
                if ("layout/layout_payment_card_state_inactive_physical_0".equals(tag)) {
                    return new TextToggleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_inactive_physical is invalid. Received: ", tag));
            case 163:
                if ("layout/layout_payment_card_state_physical_0".equals(tag)) {
                    return new LayoutPaymentCardStatePhysicalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_physical is invalid. Received: ", tag));
            case 164:
                if ("layout/layout_payment_card_state_virtual_0".equals(tag)) {
                    return new CardStateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_state_virtual is invalid. Received: ", tag));
            case 165:
                if ("layout/layout_payment_card_virtual_list_item_0".equals(tag)) {
                    return new CardItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_payment_card_virtual_list_item is invalid. Received: ", tag));
            case 166:
                if ("layout/layout_personal_iban_details_0".equals(tag)) {
                    return new BankDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_personal_iban_details is invalid. Received: ", tag));
            case 167:
                if ("layout/layout_physical_card_pin_info_0".equals(tag)) {
                    return new CardPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_physical_card_pin_info is invalid. Received: ", tag));
            case 168:
                if ("layout/layout_plan_benefit_item_0".equals(tag)) {
                    return new CardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_plan_benefit_item is invalid. Received: ", tag));
            case 169:
                if ("layout/layout_profile_action_item_0".equals(tag)) {
                    return new InfoCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_profile_action_item is invalid. Received: ", tag));
            case 170:
                if ("layout/layout_profile_general_info_item_0".equals(tag)) {
                    return new ProfileDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_profile_general_info_item is invalid. Received: ", tag));
            case 171:
                if ("layout/layout_profile_group_0".equals(tag)) {
                    return new GroupHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_profile_group is invalid. Received: ", tag));
            case 172:
                if ("layout/layout_profile_loading_0".equals(tag)) {
                    return new LoadingGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_profile_loading is invalid. Received: ", tag));
            case 173:
                if ("layout/layout_promo_code_load_requirement_item_0".equals(tag)) {
                    // This binding class is not among the imports, so it is named with its full
                    // package here. Moving that package means changing this line too.
                    return new app.databinding.LoadRequirementItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_promo_code_load_requirement_item is invalid. Received: ", tag));
            case 174:
                if ("layout/layout_promo_code_pay_requirement_item_0".equals(tag)) {
                    return new PromptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_promo_code_pay_requirement_item is invalid. Received: ", tag));
            case 175:
                if ("layout/layout_reissue_card_prompt_physical_0".equals(tag)) {
                    return new CardPromptBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_reissue_card_prompt_physical is invalid. Received: ", tag));
            case 176:
                if ("layout/layout_reissue_card_prompt_virtual_0".equals(tag)) {
                    return new LayoutReissueCardPromptVirtualBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_reissue_card_prompt_virtual is invalid. Received: ", tag));
            case 177:
                if ("layout/layout_rv_item_cardview_container_0".equals(tag)) {
                    return new MaterialCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_rv_item_cardview_container is invalid. Received: ", tag));
            case 178:
                if ("layout/layout_section_header_0".equals(tag)) {
                    return new InvoiceHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_section_header is invalid. Received: ", tag));
            case 179:
                if ("layout/layout_service_category_loading_0".equals(tag)) {
                    return new ContentLoadingBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_service_category_loading is invalid. Received: ", tag));
            case 180:
                if ("layout/layout_service_item_loading_0".equals(tag)) {
                    return new ContentContainersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_service_item_loading is invalid. Received: ", tag));
            case 181:
                if ("layout/layout_single_consent_list_item_0".equals(tag)) {
                    return new ConsentCheckBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_single_consent_list_item is invalid. Received: ", tag));
            case 182:
                if ("layout/layout_spinner_item_0".equals(tag)) {
                    return new DropDownLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_spinner_item is invalid. Received: ", tag));
            case 183:
                if ("layout/layout_top_up_brivatec_tutorial_page_0".equals(tag)) {
                    return new SummaryRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_top_up_brivatec_tutorial_page is invalid. Received: ", tag));
            case 184:
                if ("layout/layout_transaction_detail_item_0".equals(tag)) {
                    return new ValueRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transaction_detail_item is invalid. Received: ", tag));
            case 185:
                if ("layout/layout_transaction_details_0".equals(tag)) {
                    // This is one of the classes in the imports whose name ends in Impl; the case
                    // treats it like every other binding.
                    return new TransactionDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transaction_details is invalid. Received: ", tag));
            case 186:
                if ("layout/layout_transaction_history_item_loading_0".equals(tag)) {
                    return new TransactionHistoryItemLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transaction_history_item_loading is invalid. Received: ", tag));
            case 187:
                if ("layout/layout_transaction_item_0".equals(tag)) {
                    return new TransactionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transaction_item is invalid. Received: ", tag));
            case 188:
                if ("layout/layout_transaction_section_0".equals(tag)) {
                    return new SectionHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transaction_section is invalid. Received: ", tag));
            case 189:
                if ("layout/layout_transactions_header_0".equals(tag)) {
                    return new FrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_transactions_header is invalid. Received: ", tag));
            case 190:
                if ("layout/layout_utility_bills_subscriptions_empty_state_item_0".equals(tag)) {
                    return new LayoutVelreNixSubscriptionsEmptyStateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_utility_bills_subscriptions_empty_state_item is invalid. Received: ", tag));
            case 191:
                if ("layout/layout_verification_image_0".equals(tag)) {
                    return new ItemVisibilityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_verification_image is invalid. Received: ", tag));
            case 192:
                if ("layout/layout_verification_mismatch_0".equals(tag)) {
                    return new TextInputCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_verification_mismatch is invalid. Received: ", tag));
            case 193:
                if ("layout/layout_verification_view_0".equals(tag)) {
                    return new KycStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_verification_view is invalid. Received: ", tag));
            case 194:
                if ("layout/layout_vignette_duration_item_0".equals(tag)) {
                    return new VignetteDurationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignette_duration_item is invalid. Received: ", tag));
            case 195:
                if ("layout/layout_vignette_item_0".equals(tag)) {
                    return new LayoutVignetteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignette_item is invalid. Received: ", tag));
            case 196:
                if ("layout/layout_vignette_item_header_0".equals(tag)) {
                    return new VignettesHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignette_item_header is invalid. Received: ", tag));
            case 197:
                if ("layout/layout_vignette_item_loading_0".equals(tag)) {
                    return new GuidelineLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignette_item_loading is invalid. Received: ", tag));
            case 198:
                if ("layout/layout_vignette_type_item_0".equals(tag)) {
                    return new VehicleCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignette_type_item is invalid. Received: ", tag));
            case 199:
                if ("layout/layout_vignettes_history_empty_state_0".equals(tag)) {
                    return new TitleSubtitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_vignettes_history_empty_state is invalid. Received: ", tag));
            case 200:
                // Code 200 is the last code routed to this helper, since (200 - 1) / 50 = 3.
                if ("layout/layout_wallet_dashboard_content_0".equals(tag)) {
                    // The constructor takes a View[], so the single root is wrapped in a
                    // one-element array. The View[] overload uses the same tag literal and passes
                    // every root view instead.
                    return new WalletTransactionsBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_wallet_dashboard_content is invalid. Received: ", tag));
            // Any code outside 151 to 200 returns null. Through the single-view binder, only block
            // 3 codes arrive here.
            default:
                return null;
        }
    }

    /**
     * Array lookup, used when a layout inflates into several root views. Only codes 200, 202 and
     * 206 are handled, and their bindings receive the whole array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null without touching the table, since there is no first view to
        // read a tag from.
        if (views.length != 0) {
            // As in the single-view binder, an unknown layout id gives code 0 and falls through to
            // null.
            int code = layoutIdsByCode.get(layoutId);
            if (code > 0) {
                // Only the first view's tag is read and checked. The remaining views go to the
                // binding constructor unchecked.
                Object tag = views[0].getTag();
                if (tag == null) {
                    // A known layout whose first root has no tag is an error here too, even if the
                    // code is not one of the three handled below.
                    throw new RuntimeException("view must have a tag");
                }
                // The expected tag is the same literal the single-view binder uses for code 200,
                // so one root view passes the check in either overload.
                if (code == 200) {
                    if ("layout/layout_wallet_dashboard_content_0".equals(tag)) {
                        return new WalletTransactionsBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_wallet_dashboard_content is invalid. Received: ", tag));
                }
                if (code == 202) {
                    if ("layout/layout_wallet_dashboard_transactions_0".equals(tag)) {
                        return new PelleLioBinding2(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_wallet_dashboard_transactions is invalid. Received: ", tag));
                }
                if (code == 206) {
                    if ("layout/wallet_dashboard_scrollable_content_0".equals(tag)) {
                        return new PelleLioBinding4(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for wallet_dashboard_scrollable_content is invalid. Received: ", tag));
                }
            }
        }
        // Any other known code, such as 1 or 150, returns null here even though the single-view
        // binder builds it. Those bindings take one view, not an array.
        return null;
    }

    /**
     * Turns a root tag "layout/<name>_0", or one of the two folder variant tags accepted by the
     * single-view binder, back into the layout id, for layouts of this table only.
     */
    @Override
    public int getLayoutId(String tag) {
        // The two folder-variant tags are tested first. They start with layout- followed by a
        // qualifier, not with layout/, so the prefix test below would reject them and return 0.
        if ("layout-sw360dp/fragment_wallet_dashboard_0".equals(tag)) {
            return R.layout.fragment_wallet_dashboard;
        }
        if ("layout-h750dp/layout_payment_card_state_empty_physical_0".equals(tag)) {
            return R.layout.layout_payment_card_state_empty_physical;
        }
        // Rejects null, any tag without the layout/ prefix, and any tag whose last underscore sits
        // before index 7. Example: layout/abc has no underscore, lastIndexOf gives -1, and the
        // result is 0. The index test also keeps the substring end at or after its start of 7.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        // Looks the layout up by name in this package's R.layout class instead of through a second
        // table.
        try {
            // Cuts between the prefix and the last underscore. Example: for
            // layout/fragment_payment_cards_v2_0, the last underscore is at index 32, substring(7,
            // 32) is fragment_payment_cards_v2, and getInt(null) reads that static field.
            // Characters after the last underscore are not checked.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // A field that exists in R.layout but has no entry in the table still yields 0. Only
            // layouts this mapper binds map back to their id.
            return layoutIdsByCode.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * This module declares no BR ids of its own; the base adapters mapper in the dependencies
     * names the shared ones.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, so no BR id turns into a name through this mapper.
        return null;
    }

    /**
     * Builds a new list and ten new mapper instances on each call. The order of the add calls is
     * the order the caller receives.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 matches the number of add calls below, so the list never grows while
        // it is filled.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(10);
        // The androidx base adapters mapper is listed first. The mappers from other packages
        // follow it.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.iliyangermanov.modernmvp.DataBinderMapperImpl());
        arrayList.add(new com.kennyc.bottomsheet.DataBinderMapperImpl());
        arrayList.add(new com.lorvidor.android.photolibrary.DataBinderMapperImpl());
        // The six mappers from here to the end of the list are sub-packages of this class's own
        // package.
        arrayList.add(new com.galnobex.core.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.domain.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.gpay.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.gson.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.phyre_design.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.util.DataBinderMapperImpl());
        // Returns the mutable ArrayList itself. The list is new on every call, so a caller's
        // changes do not affect later calls.
        return arrayList;
    }
}
