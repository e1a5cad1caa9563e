/*
 * Reads the line separator from Logger2.INSTANCE once, when this class initializes.
 */
package app.log2;

public class LineSeparatorHolder {
    public static String lineSeparator = Logger2.INSTANCE.getLineSeparator();
}
