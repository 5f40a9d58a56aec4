// Stand-in for the outside code's provider: it hands out a value.
package j;

public interface b_2 {

  Object get();
}
