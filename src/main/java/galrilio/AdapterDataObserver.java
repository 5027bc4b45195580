/*
 * Forwards adapter data-set events to a GalriLioIndicator by calling its f method.
 */
package galrilio;

import android.database.DataSetObserver;

import ru.tinkoff.scrollingpagerindicator.GalriLioIndicator;

public final class AdapterDataObserver extends DataSetObserver {

    public final GalriLioIndicator indicator;

    public AdapterDataObserver(GalriLioIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onChanged() {
        indicator.f();
    }

    /**
     * Invalidation is handled exactly like a change.
     */
    @Override
    public final void onInvalidated() {
        onChanged();
    }
}
