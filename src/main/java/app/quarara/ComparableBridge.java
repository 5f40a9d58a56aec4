/*
 * Implements several interfaces in one class. The numeric queries and conversions on Comparable
 * values branch on kind. In the kind 9 branch they decode IEEE 754 fields straight from the long
 * bits and call one another: q and L screen out special values first, and truncateMantissa drops
 * fractions before range checks. The key methods keep one RSA pair in the Android key store under
 * a fixed alias, and encryptString and decryptString both go through loadKeyStore, which
 * regenerates the pair when either half is missing. The rest wraps media codec lookups, elapsed
 * time, install-result logging, a line Path builder, and builders that pass color lists and stops
 * to n0.I_2.
 */
package app.quarara;

import android.app.Application;
import android.content.Context;
import android.graphics.Path;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import com.upokecenter.numbers.EFloat;
import com.upokecenter.numbers.EInteger;
import com.upokecenter.numbers.ERational;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import kotlin.Pair;

/**
 * One class serves several interfaces. The numeric methods switch on kind: 9 treats each
 * Comparable as a boxed Long holding raw IEEE 754 double bits, and every other kind casts it to
 * EFloat. A mismatched argument fails with ClassCastException.
 */
public final class ComparableBridge implements A_2, j.b_2, l2.x_2, l3.b_2, s4.b_2, r6.i_2, r3.b_2, t2.o_2, z4.a_2 {

  public static ComparableBridge instance;
  /**
   * Set once at construction. The value 9 selects the raw-double-bits branch of each switching
   * numeric method, and any other value selects the EFloat branch.
   */
  public final int kind;

  public ComparableBridge(int value) {
    this.kind = value;
  }

  public ComparableBridge(Context context) {
    // Fixes kind to 1, so numeric calls take the EFloat branch; the application context is fetched
    // but no reference to it is kept.
    this.kind = 1;
    context.getApplicationContext();
  }

  @Override
  public boolean m() {
    return false;
  }

  @Override
  public boolean L(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          // Clearing the sign bit leaves an all-ones exponent with an empty fraction only for the
          // two infinities, so NaNs, which keep fraction bits, return false. Example: -infinity is
          // 0xfff0_0000_0000_0000, which masks to 0x7ff0_0000_0000_0000 and returns true.
          long bits = (long) number;
          return (bits & Long.MAX_VALUE) == 0x7ff0_0000_0000_0000L;
        }
      default:
        {
          return ((EFloat) number).IsInfinity();
        }
    }
  }

  @Override
  public boolean G(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          // Reads only the sign bit, so -0.0, and any NaN with its sign bit set, count as
          // negative.
          return ((long) number) >> 63 != 0;
        }
      default:
        {
          return ((EFloat) number).isNegative();
        }
    }
  }

  // Clears the fractional bits of the double's bits, rounding toward zero.
  public static long truncateMantissa(long bits) {
    long magnitude = bits & Long.MAX_VALUE;
    if (magnitude == 0) {
      return bits;
    }
    // An all-ones exponent marks infinity or NaN, which is returned as is.
    if (magnitude >= 0x7ff0_0000_0000_0000L) {
      return bits;
    }
    final long exponent = magnitude >> 52;
    // A biased exponent of 1075 (bias 1023 plus 52 fraction bits) or more means the magnitude is
    // at least 2^52, so there are no fraction bits left to clear.
    if (exponent >= 1075) {
      return bits;
    }
    // At 1022 or less the magnitude is below 1, so only a zero with the original sign remains.
    if (exponent <= 1022) {
      return bits >> 63 != 0 ? Long.MIN_VALUE : 0;
    }
    // Example: 2.75 has biased exponent 1024, so shift is 51; bit 51 of its fraction is 0, so
    // clearing the low 51 bits leaves 2.0.
    final int unbiasedExponent = (int) exponent - 1023;
    int shift = 52 - unbiasedExponent;
    long mask = (1L << 52) - 1;
    long low = bits & mask;
    return (bits & ~mask) | ((low >> shift) << shift);
  }

  @Override
  public long M(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long raw = (long) number;
          if (q(number) || L(number)) {
            throw new ArithmeticException("This Object's value is out of range");
          }
          long normalized = truncateMantissa(raw);
          boolean neg = ((normalized) >> 63 != 0);
          normalized = normalized & Long.MAX_VALUE;
          if (normalized == 0) {
            return 0;
          } else {
            // After truncation, -2^63 (biased exponent 1086, empty fraction) is the one value at
            // that magnitude that still fits, as Long.MIN_VALUE.
            if (neg && normalized == 0x43E0_0000_0000_0000L) {
              return Long.MIN_VALUE;
            } else {
              long expField = normalized >> 52;
              // Biased exponent 1086 means a magnitude of 2^63 or more, past Long.MAX_VALUE.
              if (expField >= 1086) {
                throw new ArithmeticException("This Object's value is out of range");
              }
              long mantissa = normalized & ((1L << 52) - 1);
              mantissa |= (1L << 52);
              // A nonzero truncated value has exponent 1023 or more, so shift is at most 52, and
              // it goes negative above 2^53, where the mantissa shifts left. Example: -3.5
              // truncates to -3.0 with exponent 1024 and shift 51, and 0x18000000000000 >> 51 is
              // 3, negated to -3.
              int shift = 52 - ((int) expField - 1023);
              long result = shift < 0 ? mantissa << -shift : mantissa >> shift;
              return neg ? -result : result;
            }
          }
        }
      default:
        {
          EFloat value = (EFloat) number;
          // isInRange screens out non-finite and oversized values before ToInt64Checked, and
          // ToEInteger drops any fraction first.
          if (!isInRange(number)) {
            throw new ArithmeticException("This Object's value is out of range");
          }
          return value.ToEInteger().ToInt64Checked();
        }
    }
  }

  @Override
  public boolean N(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          // Only integral values pass t, so truncateMantissa changes nothing here. The checks
          // mirror M but return false instead of throwing, and zero ends with exponent field 0 and
          // returns true.
          if (!t(number) || q(number) || L(number)) {
            return false;
          }
          long normalized = truncateMantissa((Long) number);
          boolean neg = ((normalized) >> 63 != 0);
          normalized = normalized & Long.MAX_VALUE;
          if (neg && normalized == 0x43E0_0000_0000_0000L) {
            return true;
          }
          long expField = normalized >> 52;
          return expField < 1086;
        }
      default:
        {
          return t(number) && isInRange(number);
        }
    }
  }

  @Override
  public ERational f(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          return ERational.FromEFloat(EFloat.FromDoubleBits(bits));
        }
      default:
        {
          EFloat value = (EFloat) number;
          return ERational.FromEFloat(value);
        }
    }
  }

  @Override
  public boolean n(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          if (q(number)) {
            return true;
          }
          long bits = (long) number;
          // Values for which q holds return true before r6.h_2.h sees the bits.
          return r6.h_2.h(bits);
        }
      default:
        {
          EFloat value = (EFloat) number;
          // A finite value passes only if a round trip through float leaves it equal. Example: 1 +
          // 2^-30 needs more than the 24 significant bits of a float, rounds to 1.0, and returns
          // false.
          if (!value.isFinite()) {
            return true;
          }
          return (value.compareTo(EFloat.FromSingle(value.ToSingle())) == 0);
        }
    }
  }

  public boolean isInRange(Object number) {
    // Casts its argument to EFloat, so it serves only the EFloat branches. It accepts values whose
    // integer part, with the fraction dropped, fits in a long.
    EFloat value = (EFloat) number;
    if (!value.isFinite()) {
      return false;
    }
    if (value.isZero()) {
      return true;
    } else {
      // A nonzero value with exponent 65 or more has magnitude at least 2^65, so it is rejected
      // before ToEInteger builds a large integer.
      if (value.getExponent().compareTo(EInteger.FromInt64(65L)) >= 0) {
        return false;
      }
      if (value.ToEInteger().CanFitInInt64()) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public int b(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          if (q(number)) {
            return 2;
          } else {
            // Zero counts as positive and -0.0 as negative. Values for which q holds get 2.
            return (((long) number) >> 63 != 0) ? -1 : 1;
          }
        }
      default:
        {
          EFloat value = (EFloat) number;
          // Unlike kind 9, zero here yields 0 from signum, while NaN still yields 2.
          return value.IsNaN() ? 2 : value.signum();
        }
    }
  }

  @Override
  public float E(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          return Float.intBitsToFloat(r6.h_2.j(bits));
        }
      default:
        {
          EFloat value = (EFloat) number;
          return value.ToSingle();
        }
    }
  }

  @Override
  public double O(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          return Double.longBitsToDouble(bits);
        }
      default:
        {
          EFloat value = (EFloat) number;
          return Double.longBitsToDouble(value.ToDoubleBits());
        }
    }
  }

  @Override
  public int z(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          // Values for which q or L holds cannot become an int.
          if (q(number) || L(number)) {
            throw new ArithmeticException("This Object's value is out of range");
          }
          long normalized = truncateMantissa((long) number);
          boolean neg = ((normalized) >> 63 != 0);
          normalized = normalized & Long.MAX_VALUE;
          if (normalized == 0) {
            return 0;
          } else {
            long expField = normalized >> 52;
            // At 1075 or above the magnitude is at least 2^52, far beyond int. Below that, shift
            // is at least 1, so only a right shift is needed.
            if (expField >= 1075) {
              throw new ArithmeticException("This Object's value is out of range");
            }
            long mantissa = normalized & ((1L << 52) - 1);
            mantissa |= (1L << 52);
            int shift = 52 - ((int) expField - 1023);
            long result = mantissa >> shift;
            if (neg) {
              result = -result;
            }
            // Checking after negation accepts -2^31 and rejects +2^31. Example: 2147483648.0 has
            // exponent 1054 and shift 21, and 2^52 >> 21 gives 2^31, which is too large when
            // positive.
            if (result < Integer.MIN_VALUE || result > Integer.MAX_VALUE) {
              throw new ArithmeticException("This Object's value is out of range");
            }
            return (int) result;
          }
        }
      default:
        {
          EFloat value = (EFloat) number;
          // h decides whether the truncated value fits before ToInt32Checked converts it.
          if (h(number)) {
            int truncated = value.ToEInteger().ToInt32Checked();
            if (truncated >= Integer.MIN_VALUE && truncated <= Integer.MAX_VALUE) {
              return truncated;
            }
          }
          throw new ArithmeticException("This Object's value is out of range");
        }
    }
  }

  @Override
  public boolean t(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          long magnitude = bits & Long.MAX_VALUE;
          if (magnitude == 0) {
            return true;
          }
          if (magnitude >= 0x7ff0_0000_0000_0000L) {
            return false;
          }
          long expField = magnitude >> 52;
          // From 2^52 up there are no fraction bits, so the value is integral.
          if (expField >= 1075) {
            return true;
          }
          // Nonzero values below 1 are never integral.
          if (expField <= 1022) {
            return false;
          }
          // The low shift bits of the fraction hold the part below 1, and the value is integral
          // only when they are all zero. Example: 2.5 has exponent 1024 and shift 51, and its
          // fraction's bit 50 is set, so clearing the low 51 bits changes it and the result is
          // false.
          int unbiasedExponent = (int) expField - 1023;
          int shift = 52 - unbiasedExponent;
          long mantissa = bits & ((1L << 52) - 1);
          long low = mantissa >> shift;
          return ((low << shift) == mantissa);
        }
      default:
        {
          EFloat value = (EFloat) number;
          if (!value.isFinite()) {
            return false;
          }
          // A non-negative exponent makes mantissa times 2^exponent an integer. A negative
          // exponent can still give one, so the value is compared with its truncation: 6 × 2^-1 is
          // 3 and returns true.
          var exp = value.getExponent().signum();
          if (exp < 0) {
            var difference = EFloat.FromEInteger(value.ToEInteger()).compareTo(value);
            return (difference == 0);
          }
          return true;
        }
    }
  }

  @Override
  public EInteger u(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          // Builds the integer from the double's mantissa and shifts it by its binary exponent.
          int low = (int) (bits & 0xffffffffL);
          int high = (int) (bits >> 32 & 0xffffffffL);
          int exponent = high >> 20 & 0x7ff;
          boolean neg = high >> 31 != 0;
          // Exponent field 2047 marks infinity or NaN, which have no integer value.
          if (exponent == 2047) {
            throw new ArithmeticException("Value is infinity or NaN");
          }
          int mantissaHigh = high & 0xfffff;
          // Subnormals use exponent 1 without the implicit bit, and normal numbers set bit 52,
          // which is 0x100000 in the high word.
          if (exponent == 0) {
            exponent++;
          } else {
            mantissaHigh |= 0x100000;
          }
          // Trailing zero bits move into the exponent. The nonzero guard matters, because with a
          // zero mantissa the loop would never end.
          if ((mantissaHigh | low) != 0) {
            while ((low & 1) == 0) {
              low = low >> 1 & Integer.MAX_VALUE | mantissaHigh << 31;
              mantissaHigh >>= 1;
              exponent++;
            }
          }
          // Subtracting 1075 (bias 1023 plus 52 fraction bits) leaves the power of two that scales
          // the integer mantissa.
          exponent -= 1075;
          // The bytes are little-endian. Seven hold the mantissa, and the two zero top bytes keep
          // the value non-negative.
          EInteger result = EInteger.FromBytes(new byte[] {
              (byte) (low & 0xff),
              (byte) (low >> 8 & 0xff),
              (byte) (low >> 16 & 0xff),
              (byte) (low >> 24 & 0xff),
              (byte) (mantissaHigh & 0xff),
              (byte) (mantissaHigh >> 8 & 0xff),
              (byte) (mantissaHigh >> 16 & 0xff),
              0,
              0
          }, true);
          if (exponent == 0) {
            if (neg) {
              result = result.Negate();
            }
          } else if (exponent > 0) {
            result = result.ShiftLeft(exponent);
            if (neg) {
              result = result.Negate();
            }
          } else {
            // The right shift drops the fraction from the magnitude before negation, so results
            // truncate toward zero. Example: -2.5 leaves mantissa 5 with exponent -1, and 5 >> 1
            // is 2, negated to -2.
            result = result.ShiftRight(-exponent);
            if (neg) {
              result = result.Negate();
            }
          }
          return result;
        }
      default:
        {
          EFloat value = (EFloat) number;
          return value.ToEInteger();
        }
    }
  }

  @Override
  public s6.d_2 v(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          // Splits the double's bits into two 32-bit words, then into a mantissa and a binary exponent.
          int[] words = new int[2];
          int low = (int) (bits & 0xffffffffL);
          words[0] = low;
          int high = (int) (bits >> 32 & 0xffffffffL);
          words[1] = high;
          int exponent = high >> 20 & 0x7ff;
          int negative = high >> 31 != 0 ? 1 : 0;
          s6.d_2 result;
          if (exponent == 2047) {
            if ((high & 0xfffff) == 0 && low == 0) {
              result = negative != 0 ? s6.d_2.w : s6.d_2.z;
            } else {
              // For NaN, bit 51 (0x80000 in the high word) is the quiet flag and the lower 51 bits
              // are the payload. The flags combine 4 for quiet or 8 for signaling with the sign in
              // bit 0, and a positive NaN with an empty payload reuses a constant instead.
              int quiet = (0x80000 & high) != 0 ? 1 : 0;
              words[1] = high & 0x7ffff;
              long payload = (long) words[1] << 32 | low & 0xffffffffL;
              int flags = (quiet != 0 ? 4 : 8) | negative;
              result = payload == 0L && negative == 0
                  ? quiet != 0 ? s6.d_2.v : s6.d_2.A
                  : new s6.d_2(s6.j_2.j(payload), s6.j_2.v_3, (byte) flags);
            }
          } else {
            words[1] = high & 0xfffff;
            // As in u, subnormals take exponent 1, and normal numbers gain the implicit bit 52.
            if (exponent == 0) {
              exponent++;
            } else {
              words[1] |= 0x100000;
            }
            int mantissaHigh = words[1];
            if ((mantissaHigh | low) != 0) {
              int shift = s6.n_2.c(low);
              // The nonzero guard matters: with shift 0, shift - 1 is -1, which Java reads as a
              // shift by 31, giving mask 0. The mask clears the sign copies that the arithmetic
              // right shift brings in.
              if (shift != 0) {
                if (shift < 32) {
                  int mask = Integer.MAX_VALUE >> shift - 1;
                  words[0] = low >> shift & mask | mantissaHigh << 32 - shift;
                  words[1] = mantissaHigh >> shift & mask;
                } else {
                  int highShift = s6.n_2.c(mantissaHigh);
                  // Java reduces int shift counts modulo 32, so a count of 32 would leave the word
                  // unchanged; that case is set to 0 directly.
                  if (highShift == 32) {
                    words[0] = 0;
                  } else if (highShift > 0) {
                    words[0] = mantissaHigh >> highShift & Integer.MAX_VALUE >> highShift - 1;
                  } else {
                    words[0] = mantissaHigh;
                  }
                  words[1] = 0;
                  shift = highShift + 32;
                }
              }
              // scale is the power of two still applied to the shifted mantissa: the exponent plus
              // the bits dropped, minus 1075.
              int scale = exponent + shift - 1075;
              long mantissa = (long) words[1] << 32 | 0xffffffffL & words[0];
              if (scale == 0) {
                result = s6.d_2.h(negative != 0 ? -mantissa : mantissa);
              } else if (scale > 0) {
                EInteger magnitude = EInteger.FromInt64(mantissa).ShiftLeft(scale);
                result = s6.d_2.g(negative != 0 ? magnitude.Negate() : magnitude);
              } else {
                EInteger magnitude = EInteger.FromInt64(mantissa).Multiply(s6.n_2.k(-scale));
                result = s6.d_2.c(negative != 0 ? magnitude.Negate() : magnitude, EInteger.FromInt32(scale));
              }
            } else {
              // A zero mantissa, from +0.0 or -0.0, picks a constant by sign alone.
              result = negative != 0 ? s6.d_2.x : s6.d_2.C;
            }
          }
          return result;
        }
      default:
        {
          EFloat value = (EFloat) number;
          return s6.d_2.f(value);
        }
    }
  }

  @Override
  public boolean q(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          // M, N, z and h reject values for which q holds, while n and b give them special
          // results.
          return r6.h_2.f(bits);
        }
      default:
        {
          EFloat value = (EFloat) number;
          return value.IsNaN();
        }
    }
  }

  @Override
  public EFloat H(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          long bits = (long) number;
          return EFloat.FromDoubleBits(bits);
        }
      default:
        {
          EFloat value = (EFloat) number;
          // Returns the argument itself, not a new object.
          return value;
        }
    }
  }

  @Override
  public boolean h(Comparable number) {
    switch (this.kind) {
      case 9:
        {
          if (q(number) || L(number)) {
            return false;
          }

          long normalized = truncateMantissa((long) number);
          boolean neg = ((normalized) >> 63 != 0);
          normalized = normalized & Long.MAX_VALUE;

          // 0x41E0_0000_0000_0000 is 2^31 (biased exponent 1054), and its negation,
          // Integer.MIN_VALUE, is the one value of that magnitude that fits.
          if (neg && normalized == 0x41E0_0000_0000_0000L) {
            return true;
          }

          long expField = normalized >> 52;
          // Below 1054 the truncated magnitude is under 2^31. Example: 2147483647.9 truncates to
          // 2147483647 with exponent 1053, so it returns true.
          if (expField < 1054) {
            return true;
          }

          return false;
        }
      default:
        {
          EFloat value = (EFloat) number;
          if (!value.isFinite()) {
            return false;
          }
          if (value.isZero()) {
            return true;
          }
          EInteger exponent = value.getExponent();
          // A nonzero value with exponent 33 or more is at least 2^33 and cannot fit; smaller ones
          // are checked after the fraction is dropped.
          if (exponent.compareTo(EInteger.FromInt64(33L)) >= 0) {
            return false;
          } else {
            return value.ToEInteger().CanFitInInt32();
          }
        }
    }
  }

  @Override
  public Object get() {
    // Each call creates a new single-thread executor rather than sharing one.
    return new P3.b_2(4, Executors.newSingleThreadExecutor());
  }

  @Override
  public void g() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void a(l1_2 value) {}

  @Override
  public t2.E_2 x(int lanes, int cells) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void I(t2.y_2 value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public r3.c_2 j(r3.a_2 configuration) {
    return new s3.f_2(
        configuration.a,
        configuration.b,
        configuration.c,
        configuration.d,
        configuration.e
    );
  }

  public synchronized void createKeyPair(final Application application) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
    // Synchronized on this, like the other key methods, so generation and lookup do not
    // interleave; the certificate runs from now to 1000 years later.
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    end.add(Calendar.YEAR, 1000);
    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(application)
        .setAlias("io.quarara")
        .setSubject(new X500Principal("CN=Quarara"))
        .setSerialNumber(BigInteger.ONE)
        .setStartDate(start.getTime())
        .setEndDate(end.getTime())
        .build();
    final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
    generator.initialize(spec);
    // The returned pair is not kept, because the AndroidKeyStore provider stores it under the
    // alias, where getPrivateKey and loadKeyStore find it.
    generator.generateKeyPair();
  }

  public synchronized PrivateKey getPrivateKey(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
    Key key = keyStore.getKey("io.quarara", null);
    // Returns null when the alias is absent or holds something other than a private key.
    return key instanceof PrivateKey ? (PrivateKey) key : null;
  }

  public synchronized KeyStore loadKeyStore(final Application application) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
    final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
    // A KeyStore must be loaded before any lookup, and the platform store takes no input stream.
    keyStore.load(null);
    boolean exists = keyStore.containsAlias("io.quarara");
    if (exists) {
      final PrivateKey privateKey = getPrivateKey(keyStore);
      PublicKey publicKey = null;
      synchronized (this) {
        final Certificate certificate = keyStore.getCertificate("io.quarara");
        if (certificate != null) {
          publicKey = certificate.getPublicKey();
        }
      }
      // An entry missing either half is deleted, so the same alias can receive a full new pair.
      if (privateKey == null || publicKey == null) {
        keyStore.deleteEntry("io.quarara");
        exists = false;
      }
    }
    if (!exists) {
      createKeyPair(application);
    }
    return keyStore;
  }

  public String decryptString(Application application, String ciphertext) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    byte[] encoded = ciphertext.getBytes(StandardCharsets.UTF_8);
    // DEFAULT decoding accepts the line breaks that DEFAULT encoding in encryptString inserts.
    final byte[] encrypted = Base64.decode(encoded, Base64.DEFAULT);
    final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    // loadKeyStore may replace an incomplete pair, and text encrypted under a deleted key cannot
    // be decrypted with the new one.
    final PrivateKey key = getPrivateKey(loadKeyStore(application));
    cipher.init(Cipher.DECRYPT_MODE, key);
    final byte[] raw = cipher.doFinal(encrypted);
    // Uses the platform default charset, which on Android is UTF-8, matching encryptString.
    return new String(raw);
  }

  public String encryptString(Application application, String message) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // PKCS#1 v1.5 padding takes 11 bytes, so the UTF-8 message must be at most the key's modulus
    // length minus 11 bytes, or doFinal throws.
    final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    final KeyStore keyStore = loadKeyStore(application);
    PublicKey key;
    synchronized (this) {
      // The public key is read from the certificate stored with the private key.
      final Certificate certificate = keyStore.getCertificate("io.quarara");
      key = certificate == null ? null : certificate.getPublicKey();
    }
    cipher.init(Cipher.ENCRYPT_MODE, key);
    byte[] encoded = message.getBytes(StandardCharsets.UTF_8);
    final byte[] encrypted = cipher.doFinal(encoded);
    final byte[] response = Base64.encode(encrypted, Base64.DEFAULT);
    return new String(response);
  }

  @Override
  public int i() {
    // Together with c, lets callers walk every codec by index, from 0 to i() - 1.
    return MediaCodecList.getCodecCount();
  }

  @Override
  public MediaCodecInfo c(int index) {
    return MediaCodecList.getCodecInfoAt(index);
  }

  @Override
  public boolean e(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
    return false;
  }

  @Override
  public boolean k(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
    // Reports only secure-playback, and only for video/avc; every other feature or type gets
    // false.
    return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
  }

  @Override
  public long l() {
    // Milliseconds since boot, counting deep sleep, so wall-clock changes do not move it.
    return SystemClock.elapsedRealtime();
  }

  @Override
  public void C() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public void d(int code, Serializable data) {
    String optionalMessage = "";
    switch (code) {
      case 1:
        optionalMessage = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        optionalMessage = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        optionalMessage = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        optionalMessage = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        optionalMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        optionalMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        optionalMessage = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        optionalMessage = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        optionalMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        optionalMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
    }
    // Codes 6 to 8 cast data to Throwable, so those codes must be passed a Throwable. Codes
    // without a case, such as 9, log an empty message.
    if (code == 6 || code == 7 || code == 8) {
      // data is read only for these three codes; every other code logs at debug level and ignores
      // it.
      Log.e("ProfileInstaller", optionalMessage, (Throwable) data);
    } else {
      Log.d("ProfileInstaller", optionalMessage);
    }
  }

  public static Path makeLinePath(final float x1, final float y1, final float x2, final float y2) {
    // Builds a new Path holding one straight segment.
    Path path = new Path();
    path.moveTo(x1, y1);
    path.lineTo(x2, y2);
    return path;
  }

  public static n0.I_2 horizontalBounds(List colors) {
    // Both endpoints come from x0.c_2.b, with positive infinity as the first argument of the end.
    // Null is passed where boundsFromSteps passes its stop list.
    long start = x0.c_2.b(0f, 0f);
    long end = x0.c_2.b(Float.POSITIVE_INFINITY, 0f);
    return new n0.I_2(colors, null, start, end);
  }

  public static n0.I_2 verticalBounds(List colors) {
    // Same as horizontalBounds, except that infinity is the second argument of the end.
    long start = x0.c_2.b(0f, 0f);
    long end = x0.c_2.b(0f, Float.POSITIVE_INFINITY);
    return new n0.I_2(colors, null, start, end);
  }

  public static n0.I_2 boundsFromSteps(Pair[] steps) {
    // The loops read a copy of the array. Each step's second must be an n0.v_2 and its first a
    // Number, and both lists keep the steps' order.
    Pair[] copy = Arrays.copyOf(steps, steps.length);
    // Same endpoints as verticalBounds. A null array throws at steps.length, and an empty one
    // gives two empty lists.
    long start = x0.c_2.b(0f, 0f);
    long end = x0.c_2.b(0f, Float.POSITIVE_INFINITY);
    int length = copy.length;
    ArrayList colors = new ArrayList(length);
    for (int i = 0; i < length; i++) {
      // Each color is rebuilt as a new n0.v_2 from field a of the step's color.
      colors.add(new n0.v_2(((n0.v_2) copy[i].getSecond()).a));
    }
    ArrayList stops = new ArrayList(length);
    for (int index = 0; index < length; index++) {
      stops.add(((Number) copy[index].getFirst()).floatValue());
    }
    return new n0.I_2(colors, stops, start, end);
  }
}
