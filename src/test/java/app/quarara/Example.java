/*
 * A command-line demo that turns one double into its raw bits and prints what a kind-9 bridge
 * makes of those bits. It then prints what a kind-1 bridge makes of the same value given as an
 * EFloat. It ends with a PlaceholderSnapshotList of two items, padded by one placeholder before
 * them and two after.
 */
package app.quarara;

import com.upokecenter.numbers.EFloat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

/** Prints what both number kinds make of a double: mvn -B -ntp -q test-compile exec:java ... */
public final class Example {

  public static void main(String[] args) {
    // With no argument the value is 2.5; an argument that is not a number makes parseDouble throw
    // NumberFormatException and ends the run.
    double value = Double.parseDouble(args.length > 0 ? args[0] : "2.5");
    long bits = Double.doubleToRawLongBits(value);
    print("kind 9, raw bits " + Long.toHexString(bits), new ComparableBridge(9), bits);
    print("kind 1, EFloat", new ComparableBridge(1), EFloat.FromDoubleBits(bits));
    System.out.println("snapshot: " + new PlaceholderSnapshotList(new ArrayList(Arrays.asList("a", "b")), 1, 2));
  }

  private static void print(String title, ComparableBridge bridge, Comparable number) {
    System.out.println(title);
    // Only M and u go through attempt, because they throw ArithmeticException for values out of
    // range; an exception from t, v, f or E ends the run.
    System.out.println("  M = " + attempt(bridge::M, number));
    System.out.println("  t = " + bridge.t(number));
    System.out.println("  u = " + attempt(bridge::u, number));
    System.out.println("  v = " + bridge.v(number));
    System.out.println("  f = " + bridge.f(number));
    System.out.println("  E = " + bridge.E(number));
  }

  private static Object attempt(Function<Comparable, Object> query, Comparable number) {
    try {
      return query.apply(number);
    } catch (ArithmeticException e) {
      return "ArithmeticException: " + e.getMessage();
    }
  }
}
