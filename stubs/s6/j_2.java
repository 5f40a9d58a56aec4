// Stand-in for the numbers library's private integer held for a mantissa or an exponent, backed
// by com.upokecenter.numbers.EInteger.
package s6;

import com.upokecenter.numbers.EInteger;

public final class j_2 {

  public static final j_2 v_3 = new j_2(EInteger.FromInt32(0));

  final EInteger value;

  j_2(EInteger value) {
    this.value = value;
  }

  public static j_2 j(long value) {
    return new j_2(EInteger.FromInt64(value));
  }
}
