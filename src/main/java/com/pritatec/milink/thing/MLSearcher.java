package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.NetDeviceVO;

/**
 * 返参发现设备
 *
 */
public interface MLSearcher {

    /**
     * 发现设备回调
     * */
    void onFind(NetDeviceVO device);

}
