package subscription;

/** Injector of its screen; the app components implement it. */
public interface SubscriptionFragmentInjector {
}
