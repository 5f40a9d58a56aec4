// Stand-in for the outside CBOR code's binary float: a thin holder of
// com.upokecenter.numbers.EFloat that hands every member on to it.
package s6;

import com.upokecenter.numbers.EFloat;

public final class e_2 implements Comparable<e_2> {

  final EFloat value;

  /** The exponent. */
  public final j_2 s;

  e_2(EFloat value) {
    this.value = value;
    this.s = new j_2(value.getExponent());
  }

  /** From raw double bits. */
  public static e_2 f(long bits) {
    return new e_2(EFloat.FromDoubleBits(bits));
  }

  public static e_2 g(f_2 integer) {
    return new e_2(EFloat.FromEInteger(integer.value));
  }

  public static e_2 h(float value) {
    return new e_2(EFloat.FromSingle(value));
  }

  public boolean i() {
    return value.IsInfinity();
  }

  public boolean j() {
    return value.IsNaN();
  }

  public boolean u() {
    return value.isFinite();
  }

  public boolean v() {
    return value.isNegative();
  }

  public boolean w() {
    return value.isZero();
  }

  public int x() {
    return value.signum();
  }

  /** To an integer, truncating toward zero. */
  public f_2 p() {
    return new f_2(value.ToEInteger());
  }

  public float q() {
    return value.ToSingle();
  }

  public long o() {
    return value.ToDoubleBits();
  }

  public int s(e_2 other) {
    return value.compareTo(other.value);
  }

  @Override
  public int compareTo(e_2 other) {
    return s(other);
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
