// Stand-in for the outside SQLite code's open-helper callback: the schema version, and what
// creates or upgrades the schema.
package r3;

import android.database.sqlite.SQLiteDatabase;

public abstract class Callback {

  public final int version;

  protected Callback(int version) {
    this.version = version;
  }

  public abstract void onCreate(SQLiteDatabase db);

  public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
