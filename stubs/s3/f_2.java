// Stand-in for the outside SQLite code's open helper on the platform's SQLiteOpenHelper.
package s3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;

public final class f_2 extends SQLiteOpenHelper implements r3.c_2 {

  private final Context context;
  private final r3.Callback callback;
  private final boolean allowDataLossOnRecovery;

  public f_2(Context context, String name, r3.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
    super(context, name != null && useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
    this.context = context;
    this.callback = callback;
    this.allowDataLossOnRecovery = allowDataLossOnRecovery;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    callback.onCreate(db);
  }

  /**
   * Unlike the library's helper, this stub does not override onDowngrade, so an older schema
   * version gets the platform default, which throws SQLiteException.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    callback.onUpgrade(db, oldVersion, newVersion);
  }

  @Override
  public SQLiteDatabase getWritableDatabase() {
    try {
      return super.getWritableDatabase();
    } catch (SQLiteException e) {
      if (!allowDataLossOnRecovery || getDatabaseName() == null) {
        throw e;
      }
      SQLiteDatabase.deleteDatabase(context.getDatabasePath(getDatabaseName()));
      return super.getWritableDatabase();
    }
  }
}
