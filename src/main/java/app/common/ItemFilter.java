package app.common;

public interface ItemFilter<T> {
    boolean accept(T item, int position);
}
