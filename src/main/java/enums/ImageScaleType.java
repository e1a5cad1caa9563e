package enums;

/** The kinds of placeholder picture ImageLoader shows while, or instead of, loading a picture. */
public enum ImageScaleType {
    NONE, DEVICE, AVATAR, CATEGORY, SCENE;

    public static ImageScaleType[] holderValues() {
        return values();
    }

    /** The index of the kind the callers pass as an int (1 device .. 4 scene; others none). */
    public static int ordinal(int kind) {
        return kind > 0 && kind < values().length ? kind : 0;
    }
}
