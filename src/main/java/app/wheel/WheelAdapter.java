package app.wheel;

/** The items a PickerView shows. */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
