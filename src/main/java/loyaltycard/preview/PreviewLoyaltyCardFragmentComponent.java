package loyaltycard.preview;

/** Injector of its screen; the app components implement it. */
public interface PreviewLoyaltyCardFragmentComponent {
}
