/*
 * Validation step that runs a NewsSyncFlow for the inherited state, used as a Context. It filters
 * with a WhereClause built with argument 7 from the same preferences. The listener gets a
 * completion call through LoadCallbackAdapter whether the flow succeeds or fails.
 */
package app.loyalty.loader;

import android.content.Context;

import com.galnobex.GalnoBex;

import news.sync.NewsSyncFlow;

import query.WhereClause;

import app.settings2.AppPreferences;

import syncjob.SyncJob$Listener;

import validation.ValidationContext;

public final class CardLoadTask extends ValidationContext {
    public final AppPreferences settings;

    public CardLoadTask(GalnoBex galnoBex, AppPreferences appPreferences) {
        super(galnoBex);
        this.settings = appPreferences;
    }

    @Override
    public void visit(SyncJob$Listener listener) {
        new NewsSyncFlow((Context) this.state, this.settings, new WhereClause((Context) this.state, this.settings, 7).build()).execute(new LoadCallbackAdapter(listener));
    }
}
