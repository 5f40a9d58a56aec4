// Stand-in for the outside CBOR code's helpers on raw double bits, written here because that
// library keeps its own helpers private.
package r6;

public final class h_2 {

  private h_2() {}

  /** The bits are a NaN: an all-ones exponent with a nonzero fraction. */
  public static boolean f(long bits) {
    return (bits & Long.MAX_VALUE) > 0x7ff0_0000_0000_0000L;
  }

  /** The double keeps its exact value when narrowed to a float. */
  public static boolean h(long bits) {
    double value = Double.longBitsToDouble(bits);
    return (double) (float) value == value;
  }

  /** The double rounded to the nearest float, as float bits. */
  public static int j(long bits) {
    return Float.floatToRawIntBits((float) Double.longBitsToDouble(bits));
  }
}
