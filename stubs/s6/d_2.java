// Stand-in for the numbers library's EDecimal, written because ComparableBridge calls its
// constructor from a mantissa, an exponent and flags, which that library keeps private: a thin
// holder of com.upokecenter.numbers.EDecimal that hands every member on to it.
package s6;

import com.upokecenter.numbers.EDecimal;
import com.upokecenter.numbers.EFloat;
import com.upokecenter.numbers.EInteger;

public final class d_2 {

  public static final d_2 v = new d_2(EDecimal.NaN);
  public static final d_2 A = new d_2(EDecimal.SignalingNaN);
  public static final d_2 z = new d_2(EDecimal.PositiveInfinity);
  public static final d_2 w = new d_2(EDecimal.NegativeInfinity);
  public static final d_2 C = new d_2(EDecimal.Zero);
  public static final d_2 x = new d_2(EDecimal.NegativeZero);

  final EDecimal value;

  d_2(EDecimal value) {
    this.value = value;
  }

  /** Flags: 1 negative, 4 quiet NaN (the mantissa is its payload), 8 signaling NaN. */
  public d_2(j_2 mantissa, j_2 exponent, byte flags) {
    boolean negative = (flags & 1) != 0;
    if ((flags & 12) != 0) {
      this.value = EDecimal.CreateNaN(mantissa.value, (flags & 8) != 0, negative, null);
    } else {
      EDecimal number = EDecimal.Create(mantissa.value, exponent.value);
      this.value = negative ? number.Negate() : number;
    }
  }

  public static d_2 h(long value) {
    return new d_2(EDecimal.FromInt64(value));
  }

  public static d_2 g(EInteger integer) {
    return new d_2(EDecimal.FromEInteger(integer));
  }

  public static d_2 c(EInteger mantissa, EInteger exponent) {
    return new d_2(EDecimal.Create(mantissa, exponent));
  }

  public static d_2 f(EFloat number) {
    return new d_2(EDecimal.FromEFloat(number));
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
