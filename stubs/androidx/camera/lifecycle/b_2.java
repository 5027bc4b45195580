// Stand-in for a merged lambda class that R8 placed under CameraX's lifecycle package: kind 1 is the contacts sync's error handler, which tells the picker's load callback that loading failed.
package androidx.camera.lifecycle;

import contactpicker.Presenter;

public final class b_2 implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        ((Presenter.LoadCallback) target).onError();
    }
}
