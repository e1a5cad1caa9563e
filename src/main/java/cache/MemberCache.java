package cache;

import app.download.MultiCallback;

import com.oblatix.app.entity.vo.UserInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in member as last stored in the database.
 */
public class MemberCache {

    /**
     * Emits the stored UserInfo of userId and completes; with none stored (or a read error, which
     * is logged) it completes empty, so that a following remote request still runs.
     */
    public static Observable<UserInfo> load(long userId) {
        return Observable.just(userId).subscribeOn(Schedulers.io())
                .flatMap(MultiCallback.userQuery)
                .doOnError(MultiCallback.userQueryError)
                .onErrorResumeNext(Observable.<UserInfo>empty());
    }
}
