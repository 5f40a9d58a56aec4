// Stand-in for the outside SQLite code's open-helper factory.
package r3;

public interface b_2 {

  c_2 j(a_2 configuration);
}
