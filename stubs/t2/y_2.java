// Stand-in for a value of the outside media code that the clock takes; it has no members.
package t2;

public interface y_2 {}
