// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks Android for runtime permissions through a headless fragment and answers as RxJava 2 streams.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();
    static final Object TRIGGER = new Object();

    private final FragmentManager fragmentManager;
    private PermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** The headless fragment, added to the host on first use. */
    private PermissionsFragment fragment() {
        if (fragment == null) {
            fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    public void setLogging(boolean logging) {
        fragment().logging = logging;
    }

    /** Each upstream item asks for the permissions and gives true when all of them are granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> answers(permissions)
                .all(permission -> permission.granted)
                .toObservable());
    }

    /** Each upstream item asks for the permissions and gives one Permission for each of them. */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> answers(permissions));
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.just(TRIGGER).compose(ensure(permissions));
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.just(TRIGGER).compose(ensureEach(permissions));
    }

    private Observable<Permission> answers(final String[] permissions) {
        return Observable.defer(() -> Observable.concat(fragment().answers(permissions)));
    }
}
