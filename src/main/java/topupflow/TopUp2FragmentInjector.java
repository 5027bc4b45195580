package topupflow;

/** Injector of its screen; the app components implement it. */
public interface TopUp2FragmentInjector {
}
