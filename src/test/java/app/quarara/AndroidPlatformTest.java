/*
 * Runs ComparableBridge on Robolectric's simulated Android platform, with one test for each
 * platform role the bridge fills: the codec list, the clock, the profile-installer diagnostics,
 * the SQLite open-helper factory and the line path builder. Each test first sets up shadow state,
 * such as a registered codec, an advanced clock or captured logs. It then checks the bridge's
 * answers against that state. JUnit builds a new instance for every test method, so the app and
 * bridge fields are fresh each time, and Robolectric resets its shadows between tests.
 */
package app.quarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlatformTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The bridge is built from the Robolectric application, so it sees the same sandboxed context
   * and shadows that the tests set up.
   */
  private final ComparableBridge bridge = new ComparableBridge(app);

  @Test
  public void codecListReadsThePlatformList() {
    // One AVC decoder at 640x480 with the flexible YUV 4:2:0 colour format; the same capabilities
    // object is passed to k and e below, so their answers refer to exactly what was registered.
    MediaCodecInfo.CodecCapabilities avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 640, 480))
        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build();
    // Registering the codec with the shadow list is what makes i() report 1 and c(0) return this
    // decoder.
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
        .setName("test.avc.decoder").setCapabilities(avc).build());
    assertEquals(1, bridge.i());
    assertEquals("test.avc.decoder", bridge.c(0).getName());
    // Together with the next line, these checks tie k to the feature and the MIME type at once:
    // true only for secure-playback with video/avc, false when either one changes.
    assertTrue(bridge.k("secure-playback", "video/avc", avc));
    assertFalse(bridge.k("secure-playback", "video/hevc", avc) || bridge.k("tunneled-playback", "video/avc", avc));
    // Both e and m must be false here, so a true from either one fails the test.
    assertFalse(bridge.e("test.avc.decoder", avc) || bridge.m());
  }

  @Test
  public void clockFollowsElapsedRealtime() {
    // l is read before and after the shadow clock moves by three seconds, and the difference must
    // be exactly 3000, so l counts milliseconds of the simulated clock.
    long before = bridge.l();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    assertEquals(before + 3000, bridge.l());
  }

  @Test
  public void diagnosticsLogUnderProfileInstaller() {
    IOException failure = new IOException("disk");
    // C and the three d calls must leave four entries under the ProfileInstaller tag, in call
    // order.
    bridge.C();
    // As the asserts below check, code 1 logs RESULT_INSTALL_SUCCESS at DEBUG, code 7 logs
    // RESULT_IO_EXCEPTION at ERROR with the very IOException passed in, and code 9 logs an empty
    // message.
    bridge.d(1, null);
    bridge.d(7, failure);
    bridge.d(9, null);
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
    // One entry from C plus one for each d call; a missing or extra log line would shift every
    // index checked below.
    assertEquals(4, logs.size());
    assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
    assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
    assertEquals(Log.DEBUG, logs.get(1).type);
    assertEquals("RESULT_IO_EXCEPTION", logs.get(2).msg);
    assertEquals(Log.ERROR, logs.get(2).type);
    assertSame(failure, logs.get(2).throwable);
    assertEquals("", logs.get(3).msg);
  }

  @Test
  public void openHelperCreatesTheSchemaInTheNoBackupFolder() {
    // A version-1 schema with a single table; onUpgrade stays empty because each test starts
    // without an existing database.
    r3.Callback schema = new r3.Callback(1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (body TEXT)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    };
    // The a_2 flags ask for the no-backup folder and turn off deleting a file that will not open;
    // getWritableDatabase runs onCreate on first open, so the insert below finds the table.
    SQLiteDatabase db = bridge.j(new r3.a_2(app, "notes.db", schema, true, false)).getWritableDatabase();
    ContentValues row = new ContentValues();
    row.put("body", "hello");
    db.insert("notes", null, row);
    try (Cursor cursor = db.query("notes", new String[] {"body"}, null, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      assertEquals("hello", cursor.getString(0));
    }
    // The file must exist in getNoBackupFilesDir, which shows that the no-backup flag decided
    // where the database was placed.
    assertTrue(new File(app.getNoBackupFilesDir(), "notes.db").exists());
  }

  @Test
  public void linePathBoundsSpanBothEnds() {
    RectF bounds = new RectF();
    // The endpoints (1, 22) and (11, 2) are given in mixed order; exact bounds must still come out
    // as left 1, top 2, right 11, bottom 22, so the path has to hold both points.
    ComparableBridge.makeLinePath(1f, 22f, 11f, 2f).computeBounds(bounds, true);
    assertEquals(new RectF(1f, 2f, 11f, 22f), bounds);
  }
}
