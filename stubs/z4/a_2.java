// Stand-in for an outside marker interface; it has no members.
package z4;

public interface a_2 {}
