/*
 * Returns whether to accept an item, given the item and its position.
 */
package app.common;

public interface ItemFilter<T> {
    boolean accept2(T item, int position);
}
