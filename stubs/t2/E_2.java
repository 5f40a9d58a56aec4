// Stand-in for a value of the outside media code that the clock hands out; it has no members.
package t2;

public interface E_2 {}
