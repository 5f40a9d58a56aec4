/*
 * Fixes the number queries and conversions of ComparableBridge for two kinds: kind 9 takes raw
 * double bits held in a long, and kind 1 takes EFloat values. Kind 9 is first checked by hand at
 * special values and at the edges of int and long. It is then checked against the numbers
 * library's own FromDoubleBits conversions for every entry of SAMPLES. Kind 1 must then match kind
 * 9 on every sample, down to identical exception messages. outcome turns an ArithmeticException
 * into text, so a value and an error can be compared with one assertEquals.
 */
package app.quarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.upokecenter.numbers.EDecimal;
import com.upokecenter.numbers.EFloat;
import com.upokecenter.numbers.ERational;
import java.util.function.Supplier;
import org.junit.Test;

public class NumberKindsTest {

  /**
   * The text that outcome must produce for every out-of-range failure in these tests.
   */
  private static final String RANGE = "ArithmeticException: This Object's value is out of range";
  /**
   * The exponent is all ones, the quiet bit is set and the payload is nonzero, so this is a quiet
   * NaN whose payload must come through truncateMantissa unchanged.
   */
  private static final long NAN_PAYLOAD = 0x7ff8_0000_0001_2345L;
  /**
   * The samples cover the smallest subnormal (1L), fractions, values far beyond long range, -0.0,
   * an infinity and three NaNs (quiet with a payload, signaling, negative quiet), plus the edges
   * of long and int: plus and minus 2^63, 2^64, plus and minus 2^31, -2^31 - 0.5 and 3 * 2^31.
   */
  private static final long[] SAMPLES = {
    1L, bits(0.1), bits(0x1p70), bits(-2.75), bits(1e300), bits(-0.0), bits(Double.NEGATIVE_INFINITY),
    NAN_PAYLOAD, 0x7ff0_0000_0001_2345L, 0xfff8_0000_0000_0000L,
    bits(0x1p63), bits(-0x1p63), bits(0x1p64), bits(0x1p31), bits(-0x1p31), bits(-0x1p31 - 0.5), bits(3 * 0x1p31)
  };

  private final ComparableBridge bits9 = new ComparableBridge(9);
  private final ComparableBridge floats = new ComparableBridge(1);

  /**
   * The raw form keeps each NaN's exact bits; doubleToLongBits would fold every NaN into one
   * pattern and hide payloads and signs.
   */
  private static long bits(double value) {
    return Double.doubleToRawLongBits(value);
  }

  /** The value's toString, or the exception's class and message. */
  private static String outcome(Supplier<Object> query) {
    try {
      // Only ArithmeticException is turned into text; any other exception still fails the test.
      return String.valueOf(query.get());
    } catch (ArithmeticException e) {
      return "ArithmeticException: " + e.getMessage();
    }
  }

  @Test
  public void kind9QueriesSpecialValues() {
    long nan = bits(Double.NaN);
    long negativeZero = bits(-0.0);
    assertTrue(bits9.L(bits(Double.POSITIVE_INFINITY)) && bits9.L(bits(Double.NEGATIVE_INFINITY)));
    assertFalse(bits9.L(nan) || bits9.L(bits(1.0)));
    // G is true for -0.0 and for a negative NaN but false for +0.0, so a plain comparison with
    // zero would not pass.
    assertTrue(bits9.G(negativeZero) && bits9.G(0xfff8_0000_0000_0000L));
    assertFalse(bits9.G(0L));
    assertTrue(bits9.q(nan));
    assertFalse(bits9.q(bits(Double.POSITIVE_INFINITY)));
    // b gives 2 for NaN, and for zeros it follows the sign: -1 for -0.0 and 1 for +0.0.
    assertEquals(2, bits9.b(nan));
    assertEquals(-1, bits9.b(negativeZero));
    assertEquals(1, bits9.b(0L));
    assertEquals(-1, bits9.b(bits(Double.NEGATIVE_INFINITY)));
    // t accepts only finite whole values: -0.0, 3.0 and 2^60 pass, while fractions, NaN and
    // infinity do not.
    assertTrue(bits9.t(negativeZero) && bits9.t(bits(3.0)) && bits9.t(bits(0x1p60)));
    assertFalse(bits9.t(bits(2.5)) || bits9.t(bits(0.5)) || bits9.t(nan) || bits9.t(bits(Double.POSITIVE_INFINITY)));
  }

  @Test
  public void kind9ToJavaIntegersAtTheEdges() {
    // M truncates toward zero (-2.75 gives -2, 0.5 gives 0); -2^63 fits exactly, while 2^63 is one
    // past Long.MAX_VALUE and throws, and so do NaN and the infinities.
    assertEquals(Long.MIN_VALUE, bits9.M(bits(-0x1p63)));
    assertEquals(1L << 60, bits9.M(bits(0x1p60)));
    assertEquals(-2L, bits9.M(bits(-2.75)));
    assertEquals(0L, bits9.M(bits(0.5)));
    assertEquals(RANGE, outcome(() -> bits9.M(bits(0x1p63))));
    assertEquals(RANGE, outcome(() -> bits9.M(bits(Double.NaN))));
    assertEquals(RANGE, outcome(() -> bits9.M(bits(Double.NEGATIVE_INFINITY))));
    // Unlike M, N is false for the fraction 2.5; -2^63 and 2^62 are in range and 2^63 is not.
    assertTrue(bits9.N(bits(-0x1p63)) && bits9.N(bits(0x1p62)));
    assertFalse(bits9.N(bits(0x1p63)) || bits9.N(bits(2.5)) || bits9.N(bits(Double.NaN)));

    // z also truncates toward zero, so -2^31 - 0.5 still gives Integer.MIN_VALUE; 2^31 is one past
    // Integer.MAX_VALUE and throws.
    assertEquals(Integer.MIN_VALUE, bits9.z(bits(-0x1p31)));
    assertEquals(Integer.MIN_VALUE, bits9.z(bits(-0x1p31 - 0.5)));
    assertEquals(-2, bits9.z(bits(-2.75)));
    assertEquals(RANGE, outcome(() -> bits9.z(bits(0x1p31))));
    assertEquals(RANGE, outcome(() -> bits9.z(bits(0x1p53))));
    assertEquals(RANGE, outcome(() -> bits9.z(bits(Double.NaN))));
    // h accepts 2.5, so it checks whether the value is in int range after truncation, not whether
    // it is whole; 2^31 - 1 is the last value that passes.
    assertTrue(bits9.h(bits(-0x1p31)) && bits9.h(bits(0x1p31 - 1)) && bits9.h(bits(2.5)));
    assertFalse(bits9.h(bits(0x1p31)) || bits9.h(bits(Double.NaN)) || bits9.h(bits(Double.POSITIVE_INFINITY)));

    // truncateMantissa takes bits and returns bits, dropping the fraction but keeping the sign:
    // 2.5 gives 2.0, -0.5 gives -0.0, the smallest subnormal gives +0, a NaN comes back unchanged
    // and the already whole 2^60 + 256 stays as it is.
    assertEquals(bits(2.0), ComparableBridge.truncateMantissa(bits(2.5)));
    assertEquals(bits(-2.0), ComparableBridge.truncateMantissa(bits(-2.75)));
    assertEquals(bits(-0.0), ComparableBridge.truncateMantissa(bits(-0.5)));
    assertEquals(0L, ComparableBridge.truncateMantissa(1L));
    assertEquals(NAN_PAYLOAD, ComparableBridge.truncateMantissa(NAN_PAYLOAD));
    assertEquals(bits(0x1p60 + 256), ComparableBridge.truncateMantissa(bits(0x1p60 + 256)));
  }

  @Test
  public void kind9ConversionsMatchTheNumbersLibrary() {
    // Each sample's hex bits are the assertion message, so a failure names its input.
    for (long value : SAMPLES) {
      EFloat expected = EFloat.FromDoubleBits(value);
      String at = Long.toHexString(value);
      // Both sides go through outcome, so for NaN and the infinities u must throw with the same
      // message as ToEInteger.
      assertEquals(at, outcome(expected::ToEInteger), outcome(() -> bits9.u(value)));
      assertEquals(at, EDecimal.FromDoubleBits(value).toString(), bits9.v(value).toString());
      assertEquals(at, ERational.FromDoubleBits(value).toString(), bits9.f(value).toString());
      assertEquals(at, expected.toString(), bits9.H(value).toString());
      // A delta of zero demands the same float, though JUnit's delta compare still lets NaN match
      // NaN and -0.0 match +0.0.
      assertEquals(at, expected.ToSingle(), bits9.E(value), 0f);
      assertEquals(at, Double.longBitsToDouble(expected.ToDoubleBits()), bits9.O(value), 0d);
      // n is expected true for infinities and NaNs, and for a finite value only when narrowing it
      // to float loses nothing; for example 0.1 and the subnormal 1L give false, and -2.75 gives
      // true.
      boolean exactAsFloat = !expected.isFinite() || EFloat.FromSingle(expected.ToSingle()).compareTo(expected) == 0;
      assertEquals(at, exactAsFloat, bits9.n(value));
    }
  }

  @Test
  public void kind1AgreesWithKind9AndKeepsItsErrors() {
    for (long value : SAMPLES) {
      EFloat number = EFloat.FromDoubleBits(value);
      String at = Long.toHexString(value);
      // Kind 1 gets the EFloat built from the same bits, so every query must answer as kind 9 does
      // on the raw long.
      assertEquals(at, bits9.L(value), floats.L(number));
      assertEquals(at, bits9.G(value), floats.G(number));
      assertEquals(at, bits9.q(value), floats.q(number));
      assertEquals(at, bits9.t(value), floats.t(number));
      assertEquals(at, bits9.N(value), floats.N(number));
      assertEquals(at, bits9.h(value), floats.h(number));
      assertEquals(at, bits9.n(value), floats.n(number));
      // Through outcome, kind 1 must throw ArithmeticException with the same message at exactly
      // the samples where kind 9 does.
      assertEquals(at, outcome(() -> bits9.M(value)), outcome(() -> floats.M(number)));
      assertEquals(at, outcome(() -> bits9.z(value)), outcome(() -> floats.z(number)));
      assertEquals(at, outcome(() -> bits9.u(value)), outcome(() -> floats.u(number)));
      assertEquals(at, bits9.v(value).toString(), floats.v(number).toString());
      assertEquals(at, bits9.f(value).toString(), floats.f(number).toString());
      // Comparing strings makes NaN equal to NaN and keeps -0.0 apart from 0.0.
      assertEquals(at, String.valueOf(bits9.E(value)), String.valueOf(floats.E(number)));
      assertEquals(at, String.valueOf(bits9.O(value)), String.valueOf(floats.O(number)));
    }
    // Unlike kind 9, kind 1 gives 2 for a NaN and 0 for a zero.
    assertEquals(2, floats.b(EFloat.FromDoubleBits(NAN_PAYLOAD)));
    assertEquals(0, floats.b(EFloat.FromDoubleBits(bits(-0.0))));
    assertEquals(-1, floats.b(EFloat.FromDoubleBits(bits(-2.75))));
    // The loop only compares the two kinds with each other; this pins the exact message for 2^64
    // itself.
    assertEquals(RANGE, outcome(() -> floats.M(EFloat.FromDoubleBits(bits(0x1p64)))));
  }

  @Test(expected = ClassCastException.class)
  public void kind1RejectsRawBits() {
    // A boxed Long given to kind 1 must end in ClassCastException instead of being read as raw
    // bits.
    floats.q(bits(1.0));
  }
}
