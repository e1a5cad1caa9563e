/*
 * Carries the tag text shown as a title row by DeviceModelTitleProvider.
 */
package app.category;

public class DeviceModelTitleItem {
    public String tag;
}
