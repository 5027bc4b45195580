package capture;

import com.galnobex.core.camera.video.VideoCaptureFragment;

/** Injector of its screen; the app components implement it. */
public interface CaptureFragmentInjector {
    void inject(VideoCaptureFragment fragment);
}
