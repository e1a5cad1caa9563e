/*
 * Base adapter for supplying pages to a pager. Subclasses must give a page count and match views
 * to page objects, and must override instantiateItem and destroyItem, whose defaults throw
 * UnsupportedOperationException. The remaining hooks default to no-ops or null, and mObservable
 * holds a DataSetObservable for data-set observers.
 */
package app.pager;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();
    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Null means the page has no title.
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * Null means there is no state to save, and restoreState by default ignores whatever it is
     * given.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
