// Stand-in for the numbers library's private number helpers.
package s6;

import com.upokecenter.numbers.EInteger;

public final class n_2 {

  private n_2() {}

  /** The count of trailing zero bits; 32 for 0. */
  public static int c(int value) {
    return Integer.numberOfTrailingZeros(value);
  }

  /** 5 to the power n. */
  public static EInteger k(int n) {
    return EInteger.FromInt32(5).Pow(n);
  }
}
