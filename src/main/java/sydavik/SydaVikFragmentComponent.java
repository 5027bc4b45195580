package sydavik;

import com.galnobex.kyc.pep.declaration.ui.SydaVikFragment;

/** Injector of its screen; the app components implement it. */
public interface SydaVikFragmentComponent {
    void inject(SydaVikFragment fragment);
}
