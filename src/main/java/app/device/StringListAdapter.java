/*
 * Adapts a plain list to the wheel picker's adapter interface, showing each entry as its string.
 */
package app.device;

import java.util.List;
import app.wheel.WheelAdapter;

public class StringListAdapter implements WheelAdapter {
    public final List items;

    public StringListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * Entries must be Strings; the cast throws for any other type.
     */
    @Override
    public Object getItem(int index) {
        return (String) items.get(index);
    }
}
