/*
 * Declares one abstract class that joins the application component with many entry-point and
 * dependency interfaces, such as those for sync tasks, contacts, retailers, segments, news sync
 * and the pay widget, plus GeneratedComponent. It has no body, so every abstract method of these
 * interfaces has to be supplied by a concrete subclass.
 */
package com.galnobex;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.sync2.SyncComponent;
import com.galnobex.widget.PayWidget;
import dagger.hilt.internal.GeneratedComponent;
import app.contacts.ContactComponent;
import dagger.hilt.android.internal.managers.c_2;
import dagger.hilt.android.internal.managers.g_2;
import app.di2.AppInitializer;
import news.sync.NewsSyncFlow;
import notifications.PayloadHandler;
import app.home.retailers.RetailerRepository;
import app.news.segments.SegmentsComponentProvider;
import sync.CategorySyncTask;
import sync.RetailersSyncTask;
import sync.SegmentsSyncTask;

public abstract class GalnoBexBase
        implements
        GalnoBex.AppComponent,
        AppInitializer,
        PayloadHandler,
        SyncComponent,
        NewsSyncFlow.NewsDependencies,
        CategorySyncTask.CategoriesProvider,
        RetailersSyncTask.RetailersProvider,
        SegmentsSyncTask.SegmentsProvider,
        ContactComponent,
        RetailerRepository.RepositoryComponent,
        SegmentsComponentProvider.SegmentsEntryPoint,
        PayWidget.PayWidgetDependencies,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        c_2.a_2,
        g_2.a_2,
        GeneratedComponent {
}
