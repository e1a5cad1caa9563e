/*
 * BaseObserver for requests whose reply is not used: the owner argument is ignored, the two flags
 * go to the BaseObserver constructor, and onResult discards the result.
 */
package app.deviceadd;

import com.common.basic.protocol.bean.BaseResult;

import app.observer.BaseObserver;

public class EmptyResultObserver extends BaseObserver<BaseResult> {

    public EmptyResultObserver(DeviceAddPresenter owner, boolean isShowLoading, boolean isShowError) {
        super(isShowLoading, isShowError);
    }

    @Override
    public void onResult(BaseResult apiResponse) {
        // the result is ignored
    }
}
