// Stand-in for the outside media code's clock.
package t2;

public interface o_2 {

  /** Milliseconds since boot. */
  long l();

  E_2 x(int lanes, int cells);

  void I(y_2 value);
}
