// Stand-in for the outside CBOR code's arbitrary-precision integer: a thin holder of
// com.upokecenter.numbers.EInteger that hands every member on to it.
package s6;

import com.upokecenter.numbers.EInteger;

public final class f_2 {

  final EInteger value;

  f_2(EInteger value) {
    this.value = value;
  }

  public static f_2 D(long value) {
    return new f_2(EInteger.FromInt64(value));
  }

  public static f_2 C(int value) {
    return new f_2(EInteger.FromInt32(value));
  }

  public static f_2 B(byte[] bytes, boolean littleEndian) {
    return new f_2(EInteger.FromBytes(bytes, littleEndian));
  }

  /** To long; throws ArithmeticException when it doesn't fit. */
  public long A0() {
    return value.ToInt64Checked();
  }

  /** To int; throws ArithmeticException when it doesn't fit. */
  public int y0() {
    return value.ToInt32Checked();
  }

  public boolean n() {
    return value.CanFitInInt64();
  }

  public boolean m() {
    return value.CanFitInInt32();
  }

  public int I0(f_2 other) {
    return value.compareTo(other.value);
  }

  public f_2 l0(int bits) {
    return new f_2(value.ShiftLeft(bits));
  }

  public f_2 n0(int bits) {
    return new f_2(value.ShiftRight(bits));
  }

  public f_2 a0(f_2 other) {
    return new f_2(value.Multiply(other.value));
  }

  public f_2 b0() {
    return new f_2(value.Negate());
  }

  public int M0() {
    return value.signum();
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
