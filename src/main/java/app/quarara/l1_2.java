package app.quarara;

/**
 * A value handed to A_2.a; it has no members of its own.
 */
public interface l1_2 {}
