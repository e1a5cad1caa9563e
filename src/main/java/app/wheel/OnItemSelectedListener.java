package app.wheel;

/** Told the index a PickerView settles on after the user scrolls it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
