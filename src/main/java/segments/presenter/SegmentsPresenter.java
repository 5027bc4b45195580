/*
 * Wires a segments load to the view. The constructor links this presenter into the activity.
 * onCreate subscribes a Single built from SegmentsQuery and hands its value to a SessionConsumer,
 * which wraps a SegmentsLoader holding the callback that decides on tabs. onDestroy drops the
 * view. view is cast to SegmentsActivity, and the interactor object is cast to both
 * SegmentsInteractor and SegmentsComponentProvider, so the objects passed in must have those types
 * or a ClassCastException follows.
 */
package segments.presenter;

import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.entity.SegmentsEntity;
import android.os.Bundle;

import app.db.operation.SegmentsQuery;

import app.db.operation.RetailerCountQuery;

import com.galnobex.ui.save.news.segments.view.SegmentsActivity;

import segmentscontract.SegmentsPresenterContract;
import segmentscontract.SegmentsViewContract;

import app.di2.SessionConsumer;

import functions.SchedulerUtils;

import app.news.segments.SegmentsComponentProvider;
import app.news.segments.SegmentsInteractor;
import app.news.segments.SegmentsLoader;

import tap.lazy.LazyHolders;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import scheduling.Schedulers;

import app.either2.SettingsStore;

import single.ValueSingle;

import java.util.List;

public final class SegmentsPresenter implements SegmentsPresenterContract {

    public SegmentsViewContract view;
    public final SegmentsInteractor interactor;
    public final SettingsStore storage;

    @SuppressWarnings( "ConstantConditions" )
    public SegmentsPresenter(SegmentsViewContract view, SegmentsComponentProvider interactor, SettingsStore storage) {
        this.view = view;
        this.interactor = ( SegmentsInteractor ) interactor;
        this.storage = storage;
        ( ( SegmentsActivity ) view ).presenter = this;
    }

    /** The segments callback that knows its presenter, as SegmentsResultConsumer's error path reads it. */
    public abstract class Callback implements SegmentsInteractor.SegmentsCallback {
        public final SegmentsPresenter presenter = SegmentsPresenter.this;
    }

    @Override
    public void onDestroy() {
        // The callback reads this field when results arrive rather than capturing the view, so it
        // sees whatever value the field holds at that moment.
        view = null;
    }

    @Override
    public void onCreate(Bundle bundledInstance) {

        // The bundle goes to the adapter as savedState only when it carries
        // is_started_from_notification_extra set to true. Otherwise the adapter's state is left
        // unchanged.
        if (bundledInstance != null && bundledInstance.getBoolean("is_started_from_notification_extra", false))
            ( ( SegmentsActivity ) view ).adapter.savedState = bundledInstance;

        SegmentsInteractor.SegmentsCallback callback = new Callback() {
            @Override
            public void onSegmentsLoaded(List<SegmentsEntity> segments) {
                // Runs RetailerCountQuery and truncates the long count to int. A count above 6
                // shows tabs with the segments. Otherwise tabs are hidden and showSegments gets
                // null, so a count of exactly 6 hides them.
                if (( int ) DBOperationExecutor.executeOperation(new RetailerCountQuery()).longValue() > 6) {
                    ( ( SegmentsActivity ) view ).showTabs();
                    ( ( SegmentsActivity ) view ).showSegments(segments);
                } else {
                    ( ( SegmentsActivity ) view ).hideTabs();
                    ( ( SegmentsActivity ) view ).showSegments(null);
                }
            }
        };

        SegmentsComponentProvider provider = ( SegmentsComponentProvider ) interactor;
        Scheduler scheduler = Schedulers.io();
        SegmentsQuery source = new SegmentsQuery();
        Single single = new ValueSingle<>(source);
        // Subscribe on the held scheduler only when one is set; results are observed on the main thread.
        Single observed = (scheduler != null ? single.subscribeOn(scheduler) : single).observeOn(Schedulers.mainThread());
        SegmentsLoader loader = new SegmentsLoader(callback, provider);
        SessionConsumer consumer = new SessionConsumer(loader, 9);
        SchedulerUtils.ErrorHandler errorHandler = SchedulerUtils.errorHandler;
        // ConsumerSingleObserver passes a success value to consumer and any error to
        // SchedulerUtils.errorHandler.
        observed.subscribe(new ConsumerSingleObserver<>(consumer, errorHandler));
    }
}
