// Stand-in for the outside SQLite code's open helper.
package r3;

import android.database.sqlite.SQLiteDatabase;

public interface c_2 {

  SQLiteDatabase getWritableDatabase();
}
