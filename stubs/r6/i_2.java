// Stand-in for the number interface of the outside CBOR code: the queries and conversions that
// ComparableBridge answers for one kind of Comparable number.
package r6;

import com.upokecenter.numbers.EFloat;
import com.upokecenter.numbers.EInteger;
import com.upokecenter.numbers.ERational;

public interface i_2 {

  boolean L(Comparable value);

  boolean G(Comparable value);

  long M(Comparable value);

  boolean N(Comparable value);

  ERational f(Comparable value);

  boolean n(Comparable value);

  int b(Comparable value);

  float E(Comparable value);

  double O(Comparable value);

  int z(Comparable value);

  boolean t(Comparable value);

  EInteger u(Comparable value);

  s6.d_2 v(Comparable value);

  boolean q(Comparable value);

  EFloat H(Comparable value);

  boolean h(Comparable value);
}
