package app.zaldevio.codes;

/** Injector of the Wuki codes screen; the fragment graph implements it. */
public interface WukiCodesFragmentInjector {
    void injectEnterWukiCodesFragment(EnterWukiCodesFragment fragment);
}
