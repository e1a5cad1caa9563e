/*
 * Runs a greenDAO query over the device model table on each apply, ignoring its input, and wraps
 * the list with Observable.just so it can be chained into a stream. Kind 0 matches TagId exactly;
 * any other kind does a substring match and adds the MultiCallback hooks.
 */
package tag;

import com.oblatix.app.SMApplication;
import com.oblatix.app.db.greendao.DeviceModelDao;
import com.oblatix.app.entity.vo.DeviceModel;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.download.MultiCallback;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Reads the cached device models: kind 0 those of a tag id, 1 those whose title or name holds a
 * keyword.
 */
public final class TagQuery implements Function<Object, Observable<List<DeviceModel>>> {

    public final String value;
    public final int kind;

    public TagQuery(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<List<DeviceModel>> apply(Object o) {
        DeviceModelDao dao = SMApplication.daoSession.deviceModelDao;
        QueryBuilder query = dao.queryBuilder();
        switch (kind) {
            case 0:
                query.where(DeviceModelDao.Properties.TagId.eq(value));
                // query.list() runs inside apply, on apply's thread, before anyone subscribes; the
                // Observable only replays the finished list.
                return Observable.just((List<DeviceModel>) query.list());
            default:
                // With value "lamp" the pattern is "%lamp%", matching the text anywhere in either
                // column. A % or _ inside value still acts as an SQL wildcard.
                String like = "%" + value + "%";
                query.whereOr(DeviceModelDao.Properties.MainTitle.like(like), DeviceModelDao.Properties.ModelName.like(like));
                return Observable.just((List<DeviceModel>) query.list())
                        .doOnNext(MultiCallback.deviceModelQuerySuccess)
                        .doOnError(MultiCallback.keywordQueryFailure);
        }
    }
}
