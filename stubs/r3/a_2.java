// Stand-in for the outside SQLite code's open-helper configuration.
package r3;

import android.content.Context;

public final class a_2 {

  public final Context a;
  /** The database name; null for a database in memory. */
  public final String b;
  public final Callback c;
  /** The file lies in the context's no-backup folder. */
  public final boolean d;
  /** A database file that will not open is deleted and opened afresh. */
  public final boolean e;

  public a_2(Context a, String b, Callback c, boolean d, boolean e) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }
}
