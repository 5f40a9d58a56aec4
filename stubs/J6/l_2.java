// Stand-in for the outside code's pair.
package J6;

public final class l_2 {

  public final Object s;
  public final Object t;

  public l_2(Object s, Object t) {
    this.s = s;
    this.t = t;
  }
}
