/*
 * Loader that builds its query from WhereClause(app, preferences, 7), the same arguments
 * CardLoadTask uses. It keeps the preferences for later use.
 */
package app.loyalty.loader;

import com.galnobex.GalnoBex;

import loaders.BaseLoader;

import query.WhereClause;

import app.settings2.AppPreferences;

import sync.RetailersSyncTask;

public final class CardLoader extends BaseLoader<RetailersSyncTask> {
    public final AppPreferences settings;

    public CardLoader(GalnoBex app, AppPreferences appPreferences) {
        super(app, new WhereClause(app, appPreferences, 7).build());
        this.settings = appPreferences;
    }
}
