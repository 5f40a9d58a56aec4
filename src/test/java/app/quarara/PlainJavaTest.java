/*
 * Covers the bridge roles that run without Android: the executor it hands out, the gradient
 * builders, and PlaceholderSnapshotList's padding and index checks. INFINITE_X and INFINITE_Y are
 * packed offsets in the x0.c_2.b layout, with float positive infinity in the x half or in the y
 * half.
 */
package app.quarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import org.junit.Test;

public class PlainJavaTest {

  private static final long INFINITE_X = 0x7f80_0000_0000_0000L;
  private static final long INFINITE_Y = 0x7f80_0000L;

  @Test
  public void executorRunsATask() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    ((Executor) new ComparableBridge(1).get()).execute(done::countDown);
    // If the task never runs, await gives up after five seconds and returns false, so the test
    // fails instead of hanging.
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void gradientsCarryColoursStopsAndPackedBounds() {
    // horizontalBounds must keep the very same list (assertSame), leave stops null, start at 0 and
    // end at x infinity; verticalBounds ends at y infinity instead.
    List colors = Arrays.asList(new n0.v_2(1L), new n0.v_2(2L));
    n0.I_2 horizontal = ComparableBridge.horizontalBounds(colors);
    assertSame(colors, horizontal.colors);
    assertNull(horizontal.stops);
    assertEquals(0L, horizontal.start);
    assertEquals(INFINITE_X, horizontal.end);
    assertEquals(INFINITE_Y, ComparableBridge.verticalBounds(colors).end);

    // Each Pair holds a stop and a colour; the Integer 1 must become 1f next to the Double 0.25,
    // and the gradient ends at y infinity, as a vertical one does.
    n0.I_2 steps = ComparableBridge.boundsFromSteps(new Pair[] {
        new Pair(0.25, new n0.v_2(0xffff0000L)), new Pair(1, new n0.v_2(0xff00ff00L))});
    assertEquals(0xffff0000L, ((n0.v_2) steps.colors.get(0)).a);
    assertEquals(0xff00ff00L, ((n0.v_2) steps.colors.get(1)).a);
    assertEquals(Arrays.asList(0.25f, 1f), steps.stops);
    assertEquals(0L, steps.start);
    assertEquals(INFINITE_Y, steps.end);
  }

  @Test
  public void snapshotListPadsItemsWithPlaceholders() {
    PlaceholderSnapshotList list = new PlaceholderSnapshotList(new ArrayList(Arrays.asList("a", "b", "c")), 2, 1);
    assertEquals(6, list.size());
    // Two leading nulls, the three items, then one trailing null, for a size of 2 + 3 + 1 = 6.
    assertEquals(Arrays.asList(null, null, "a", "b", "c", null), list);
    // Both the index just below 0 and the index equal to the size must throw with this exact
    // message.
    for (int index : new int[] {-1, 6}) {
      try {
        list.get(index);
        fail();
      } catch (IndexOutOfBoundsException e) {
        assertEquals("Illegal attempt to access index " + index + " in ItemSnapshotList of size 6", e.getMessage());
      }
    }
  }
}
