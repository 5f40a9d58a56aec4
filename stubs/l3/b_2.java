// Stand-in for the outside profile installer's diagnostics: it is told of each install result.
package l3;

import java.io.Serializable;

public interface b_2 {

  void C();

  void d(int code, Serializable data);
}
