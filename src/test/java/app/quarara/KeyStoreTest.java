/*
 * Checks ComparableBridge's string encryption against a keystore provider registered around each
 * test. A string sealed by one bridge must be opened by a second bridge, and a message that is too
 * long must fail. The provider is added before every test and removed after it, so the JVM-wide
 * Security list does not keep it between tests.
 */
package app.quarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import java.security.Security;
import javax.crypto.IllegalBlockSizeException;
import keystore.AndroidKeyStoreProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void addTheHostKeyStore() {
    Security.addProvider(new AndroidKeyStoreProvider());
  }

  @After
  public void removeTheHostKeyStore() {
    Security.removeProvider("AndroidKeyStore");
  }

  @Test
  public void anotherBridgeDecryptsWithTheStoredPair() throws Exception {
    String message = "Grüße aus Köln, naïve café";
    String sealed = new ComparableBridge(app).encryptString(app, message);
    // The sealed text must not contain a word of the plaintext, and the umlauts and accents check
    // that non-ASCII characters survive the round trip.
    assertFalse(sealed.contains("Köln"));
    assertEquals(message, new ComparableBridge(app).decryptString(app, sealed));
  }

  @Test(expected = IllegalBlockSizeException.class)
  public void messageLongerThanTheKeyAllowsFails() throws Exception {
    // The test expects 200 copies of a non-ASCII character to be more than the stored key can
    // encrypt, so encryption ends in IllegalBlockSizeException.
    new ComparableBridge(app).encryptString(app, "ü".repeat(200));
  }
}
