/*
 * Provides shared, stateless callback objects that differ only by their kind number, so one object
 * can be passed wherever the code expects a result callback or an RxJava Consumer, Function or
 * Action. The interface method the caller invokes decides what happens. onResult and run ignore
 * their input, accept performs a side effect chosen by kind, and apply unwraps the data field of a
 * BaseResult. StopClickHandler, for one, passes CURTAIN_STOP_RESULT as the callback for a stop
 * command, so the outcome is dropped.
 */
package app.curtain;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.UserInfo;

import app.download.MultiCallback;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.observer.IoMainTransformer;
import io.reactivex.Observable;
import app.sync.DefaultObserver;
import app.util.shape.AppHelper;

import java.util.List;

public final class ActionHandler implements ResultCallback, Consumer, Function, Action {

    public static final ActionHandler CURTAIN_STOP_RESULT = new ActionHandler(0);
    public static final ActionHandler CONTROL_RESULT_1 = new ActionHandler(1);
    public static final ActionHandler CONTROL_RESULT_2 = new ActionHandler(2);
    public static final ActionHandler CONTROL_RESULT_3 = new ActionHandler(3);
    public static final ActionHandler CONTROL_RESULT_4 = new ActionHandler(4);
    public static final ActionHandler CONTROL_RESULT_5 = new ActionHandler(5);
    public static final ActionHandler CONTROL_RESULT_6 = new ActionHandler(6);
    public static final ActionHandler CONTROL_RESULT_7 = new ActionHandler(7);
    public static final ActionHandler CONTROL_RESULT_8 = new ActionHandler(8);
    public static final ActionHandler CONTROL_RESULT_9 = new ActionHandler(9);
    public static final ActionHandler CONTROL_RESULT_10 = new ActionHandler(10);
    public static final ActionHandler CONTROL_RESULT_11 = new ActionHandler(11);
    public static final ActionHandler CONTROL_RESULT_12 = new ActionHandler(12);
    public static final ActionHandler CONTROL_RESULT_13 = new ActionHandler(13);
    public static final ActionHandler CONTROL_RESULT_14 = new ActionHandler(14);
    public static final ActionHandler CONTROL_RESULT_15 = new ActionHandler(15);
    public static final ActionHandler CONTROL_RESULT_16 = new ActionHandler(16);
    public static final ActionHandler IGNORE_RESULT = new ActionHandler(17);
    public static final ActionHandler SKIP_RESULT = new ActionHandler(18);
    public static final ActionHandler PANEL_RESULT = new ActionHandler(19);
    public static final ActionHandler PROFILE_CLICK = new ActionHandler(20);
    public static final ActionHandler USER_INFO_DATA = new ActionHandler(21);
    public static final ActionHandler SAVE_USER_INFO = new ActionHandler(22);
    public static final ActionHandler SET_NET_IGNORE = new ActionHandler(23);
    public static final ActionHandler LIST_DATA = new ActionHandler(24);
    public static final ActionHandler DEVICE_LIST_DATA = new ActionHandler(25);
    public static final ActionHandler CLEAR_START_IMAGES = new ActionHandler(26);
    public static final ActionHandler INSERT_START_IMAGES = new ActionHandler(27);
    public static final ActionHandler CLEAR_SCENE_ICONS = new ActionHandler(28);
    public static final ActionHandler RESET_SCENE_ICONS = new ActionHandler(29);

    /**
     * Selects the branch in accept and apply; each constant above fixes it at construction, and it
     * never changes because it is final.
     */
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object t) {
        // Nothing to do with these results.
    }

    @Override
    public void accept(Object device) {
        // Kinds 20 and 23 do nothing, and 22, 26 and 27 have their own branches. Every other kind
        // falls to the default branch and clears the scene icon config, including 28, 29 and the
        // control-result constants.
        switch (kind) {
            case 20:
                break;
            // The argument must be a UserInfo, otherwise a ClassCastException is thrown before
            // anything is saved.
            case 22: UserInfo userInfo = (UserInfo) device;AppHelper.saveUserInfo(userInfo);
                break;
            case 23:
                break;
            case 26:
                // Wraps the current AppHelper.userId in a one-item Observable. The chain does
                // nothing until subscribe is called, so the DefaultObserver is what makes the
                // doOnNext clear step run.
                Observable.just(AppHelper.userId)
                        .compose(IoMainTransformer.INSTANCE)
                        .doOnNext(MultiCallback.startImgConfigClear)
                        .subscribe(new DefaultObserver());
                break;
            // Here the argument itself, which must be a List, is the item handed to the insert
            // step instead of the user id.
            case 27: List targets2 = (List) device;
                Observable.just(targets2)
                        .compose(IoMainTransformer.INSTANCE)
                        .doOnNext(MultiCallback.startImgConfigInsert)
                        .subscribe(new DefaultObserver());
                break;
            default:
                Observable.just(AppHelper.userId)
                        .compose(IoMainTransformer.INSTANCE)
                        .doOnNext(MultiCallback.sceneIconConfigClear)
                        .subscribe(new DefaultObserver());
                break;
        }
    }

    @Override
    public void run() {
        // Nothing to do on completion.
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object data) {
        // Every branch casts the input to BaseResult and returns its data field. The generic type
        // in each cast is not checked at runtime, so kinds 21 and 25 differ from the default only
        // in the type the caller expects back. A null input, or one that is not a BaseResult,
        // throws.
        switch (kind) {
            case 21: BaseResult<UserInfo> result1 = (BaseResult<UserInfo>) data;
                return result1.data;
            case 25: BaseResult<List<?>> result3 = (BaseResult<List<?>>) data;
                return result3.data;
            default: BaseResult<List<?>> result2 = (BaseResult<List<?>>) data;
                return result2.data;
        }
    }
}
