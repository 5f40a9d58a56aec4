/*
 * A callback with one method that takes an l1_2 value and returns nothing.
 */
package app.quarara;

/**
 * A receiver of l1_2 values; ComparableBridge takes them and does nothing.
 */
public interface A_2 {

  void a(l1_2 value);
}
