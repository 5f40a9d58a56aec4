// Stand-in for the outside CBOR code's rational number: a thin holder of
// com.upokecenter.numbers.ERational that hands every member on to it.
package s6;

import com.upokecenter.numbers.ERational;

public final class g_2 {

  final ERational value;

  g_2(ERational value) {
    this.value = value;
  }

  public static g_2 g(e_2 number) {
    return new g_2(ERational.FromEFloat(number.value));
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
