// Stand-in for the number interface of the outside CBOR code: the queries and conversions that
// ComparableBridge answers for one kind of Comparable number.
package r6;

public interface i_2 {

  boolean L(Comparable value);

  boolean G(Comparable value);

  long M(Comparable value);

  boolean N(Comparable value);

  s6.g_2 f(Comparable value);

  boolean n(Comparable value);

  int b(Comparable value);

  float E(Comparable value);

  double O(Comparable value);

  int z(Comparable value);

  boolean t(Comparable value);

  s6.f_2 u(Comparable value);

  s6.d_2 v(Comparable value);

  boolean q(Comparable value);

  s6.e_2 H(Comparable value);

  boolean h(Comparable value);
}
