// Stand-in for an outside interface with one action.
package l2;

public interface x_2 {

  void g();
}
