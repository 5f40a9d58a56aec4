// Stand-in for the outside graphics code's colour value.
package n0;

public final class v_2 {

  public final long a;

  public v_2(long a) {
    this.a = a;
  }
}
