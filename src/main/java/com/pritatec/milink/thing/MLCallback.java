package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.MLResponse;

/**
 *
 * 回调处理器
 * */
public interface MLCallback<T> {

    /**
     * 接收回调
     *
     * @param msg 响应数据
     */
    void onRespond(MLResponse<T> msg);

}
