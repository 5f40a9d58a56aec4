// Stand-in for the outside CBOR code's integer held for a mantissa or an exponent, backed by
// com.upokecenter.numbers.EInteger.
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

  public f_2 p() {
    return new f_2(value);
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
