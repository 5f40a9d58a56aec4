// Stand-in for the device's keystore, which Robolectric does not provide: a provider named
// "AndroidKeyStore" with a KeyStore and an RSA KeyPairGenerator. Pairs come from the JDK's own RSA
// generator and live as long as the process. The host registers it with Security.addProvider.
package keystore;

import android.security.KeyPairGeneratorSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {

  private static final Map<String, KeyPair> ENTRIES = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "Stand-in for the device's keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyPairGenerator.RSA", Generator.class.getName());
  }

  /** The certificate of a stored pair: it only hands out the public key. */
  private static final class PairCertificate extends Certificate {

    private final PublicKey publicKey;

    PairCertificate(PublicKey publicKey) {
      super("X.509");
      this.publicKey = publicKey;
    }

    @Override
    public PublicKey getPublicKey() {
      return publicKey;
    }

    @Override
    public byte[] getEncoded() {
      // This certificate cannot be encoded or verified, unlike the platform keystore, which
      // returns a self-signed X.509 certificate for each generated pair.
      throw new UnsupportedOperationException();
    }

    @Override
    public void verify(PublicKey key) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void verify(PublicKey key, String sigProvider) {
      throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
      return "certificate of " + publicKey;
    }
  }

  public static final class Store extends KeyStoreSpi {

    @Override
    public void engineLoad(InputStream stream, char[] password) {}

    @Override
    public boolean engineContainsAlias(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
      KeyPair pair = ENTRIES.get(alias);
      return pair == null ? null : pair.getPrivate();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      KeyPair pair = ENTRIES.get(alias);
      return pair == null ? null : new PairCertificate(pair.getPublic());
    }

    @Override
    public void engineDeleteEntry(String alias) {
      ENTRIES.remove(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      // This throws, while the platform keystore returns the pair's certificate chain.
      throw new UnsupportedOperationException();
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Enumeration<String> engineAliases() {
      // Listing aliases, counting entries and reading creation dates all throw here, while the
      // platform keystore answers them.
      throw new UnsupportedOperationException();
    }

    @Override
    public int engineSize() {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }
  }

  public static final class Generator extends KeyPairGeneratorSpi {

    private KeyPairGeneratorSpec spec;

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      // Only a KeyPairGeneratorSpec is taken; the platform generator also accepts a
      // KeyGenParameterSpec, which fails here with ClassCastException.
      this.spec = (KeyPairGeneratorSpec) params;
    }

    @Override
    public void initialize(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException();
    }

    @Override
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
        KeyPair pair = rsa.generateKeyPair();
        // The spec's subject, serial number and validity dates are ignored, while the platform
        // writes them into the pair's certificate.
        ENTRIES.put(spec.getKeystoreAlias(), pair);
        return pair;
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
