// Stand-in for the outside code's string helper.
package g;

public final class e_2 {

  private e_2() {}

  /** before, then value, then after. */
  public static StringBuilder n(int value, String before, String after) {
    return new StringBuilder(before).append(value).append(after);
  }
}
