// Stand-in for the outside collections code's list base: its size is b().
package K6;

import java.util.AbstractList;

public abstract class d_2 extends AbstractList {

  public abstract int b();

  @Override
  public int size() {
    return b();
  }
}
