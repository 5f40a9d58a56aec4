// Stand-in for the outside code's executor wrapper: it runs each task on the executor it holds.
package P3;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {

  private final Executor executor;

  /** The int picks the caller's variant; this stand-in has one. */
  public b_2(int variant, Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(Runnable task) {
    executor.execute(task);
  }
}
