/*
 * Presents headCount leading nulls, then the items, then tailCount trailing nulls; only middle
 * indices read the backing ArrayList, which is held rather than copied.
 */
package app.quarara;

import java.util.ArrayList;

import kotlin.collections.AbstractList;

public final class PlaceholderSnapshotList extends AbstractList {

    public final int headCount;
    public final int tailCount;
    public final ArrayList items;

    public PlaceholderSnapshotList(ArrayList items, int headCount, int tailCount) {
        this.headCount = headCount;
        this.tailCount = tailCount;
        this.items = items;
    }

    @Override
    public final int getSize() {
        return this.items.size() + this.headCount + this.tailCount;
    }

    @Override
    public final Object get(int index) {
        // Example: headCount 2, three items and tailCount 1 give size 6. Indices 0, 1 and 5 return
        // null, 2 to 4 map to items 0 to 2, and -1 or 6 throw.
        if (index < 0 || index >= headCount) {
            if (index >= items.size() + headCount || headCount > index) {
                int snapshotSize = items.size();
                if (index >= this.getSize() || headCount + snapshotSize > index) {
                    throw new IndexOutOfBoundsException(g.e_2.n(index, "Illegal attempt to access index ", " in ItemSnapshotList of size ").append(getSize()).toString());
                }
            } else {
                return items.get(index - headCount);
            }

        }

        return null;
    }
}
