/*
 * One schema upgrade step, which DBHelper.onUpgrade runs with the helper.
 */
package android.melon.com.database.core;

public interface IUpdateOperation {
    void execute(DBHelper dbHelper);
}
