// Stand-in for the outside graphics code's linear gradient: colours, stops and the packed start
// and end offsets.
package n0;

import java.util.List;

public final class I_2 {

  public final List colors;
  /** Null spreads the colours evenly. */
  public final List stops;
  public final long start;
  public final long end;

  public I_2(List colors, List stops, long start, long end) {
    this.colors = colors;
    this.stops = stops;
    this.start = start;
    this.end = end;
  }
}
