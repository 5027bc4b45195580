/*
 * Keeps one process-wide DBHelper in a static field, which startDb fills and closeDb or
 * closeDbAndPost empties. getHelper throws until startDb has run, or until the thread started by
 * the callback form has set the field. Starting and closing both hold the class lock, and
 * callbacks are always posted to the main thread.
 */
package android.melon.com.database.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.j256.ormlite.dao.DaoManager;

import java.util.Optional;

public class DBStartUpConnector {
    private static DBHelper mHelper;

    public static DBHelper peekHelper() {
        return mHelper;
    }

    public static void setHelper(final DBHelper helper) {
        mHelper = helper;
    }

    public static void closeDb(final Context context, final Runnable runAfterDbClosed) {
        // The close runs on a new thread; closeDbAndPost closes on the caller's thread.
        new Thread(() -> doCloseDb(runAfterDbClosed)).start();
    }

    public static void closeDbAndPost(final Runnable runAfterDatabaseClosed) {
        doCloseDb(runAfterDatabaseClosed);
    }

    public static Handler getMainHandler() {
        return getUiHandler();
    }

    public synchronized static DBHelper getHelper() {
        if (mHelper == null)
            throw new IllegalStateException("You must first call startDb(Context)");
        return mHelper;
    }

    private static Handler getUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public synchronized static boolean isInitialized() {
        return mHelper != null;
    }

    /**
     * The helper is taken out of the field under the lock and closed outside it. Concurrent closes
     * therefore close it only once, and getHelper fails afterwards until startDb runs again.
     */
    private static void doCloseDb(Runnable runnable) {
        DBHelper dbHelperCopy;
        synchronized (DBStartUpConnector.class) {
            if (mHelper != null) {
                dbHelperCopy = mHelper;
                mHelper = null;
            } else {
                dbHelperCopy = null;
            }
        }
        Optional.ofNullable(dbHelperCopy).ifPresent(dbHelper -> dbHelper.close());
        DaoManager.clearCache();
        // The runnable is posted to the main looper even when no helper was open.
        getUiHandler().post(runnable);
    }

    public synchronized static void startDb(final Context context) {
        if (mHelper == null) {
            // DBHelper.getInstance returns the instance it keeps itself, so starting again after a
            // close reuses that same object.
            mHelper = DBHelper.getInstance(context);
        }

    }

    public static void startDb(final Context context, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DBStartUpConnector.class) {
                    if (peekHelper() == null) {
                        setHelper(DBHelper.getInstance(context));
                    }
                }
                getMainHandler().post(callback);
            }
        }).start();
    }
}
