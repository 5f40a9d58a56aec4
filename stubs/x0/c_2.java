// Stand-in for the outside graphics code's offset packing.
package x0;

public final class c_2 {

  private c_2() {}

  /** The raw bits of x in the high half and of y in the low half. */
  public static long b(float x, float y) {
    return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
  }
}
