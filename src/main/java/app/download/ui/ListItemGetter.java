/*
 * Holds a list and an index code, and its invoke takes a numeric argument. It converts that
 * argument to an int, calls items.get with it, discards the element and returns null.
 */
package app.download.ui;

import java.util.List;

public final class ListItemGetter implements x8.l_2 {

    public final int index;
    public final List items;

    public ListItemGetter(List items, int index) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object a) {

        // All four cases do the same thing, so the index field changes nothing about the result.
        switch (index) {
            case 0 -> {
                int idx = ((Number) a).intValue();
                items.get(idx);
            }
            case 1 -> {
                int idx = ((Number) a).intValue();
                items.get(idx);
            }
            case 2 -> {
                int idx = ((Number) a).intValue();
                items.get(idx);
            }
            default -> {
                int idx = ((Number) a).intValue();
                items.get(idx);
            }
        }

        // The result is always null. The only observable effect is the exception List.get throws
        // when the position is outside the list.
        return null;
    }
}
