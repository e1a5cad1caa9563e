package com.pritatec.milink.thing;

import android.content.Context;

import com.pritatec.milink.thing.entity.DevIdAO;
import com.pritatec.milink.thing.entity.DeviceEventVO;
import com.pritatec.milink.thing.entity.DeviceExtraVO;
import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.DeviceStatusVO;
import com.pritatec.milink.thing.entity.DiscoverAO;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.ReadAO;
import com.pritatec.milink.thing.entity.SetCloudAO;
import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.entity.SetNetAO;
import com.pritatec.milink.thing.entity.SubDeviceVO;
import com.pritatec.milink.thing.entity.WriteAO;

import com.google.gson.JsonElement;

/**
 * SDK 业务层接口
 */
public interface MLClient {

    /**
     * Supplies the Android context. SdkContext.getAppContext throws until a context has been set,
     * so call this before the other methods.
     */
    void initialize(Context context);
    /**
     * Starts device search; each device found is passed to searcher.onFind.
     */
    void startSearch(MLSearcher searcher);
    /**
     * Ends the search started by startSearch.
     */
    void stopSearch();
    /**
     * 订阅自定义事件
     *
     * @param devId 目标设备ID
     * @param as    自定义事件回调处理器
     * @return 订阅信息：可通过{@link MLSubscriber#cancel()}方法取消订阅
     */
    MLSubscriber subscribeEvent(String devId, MLCallback<DeviceEventVO> as);

    /**
     * 通过 AP 配网
     *
     * @param ssid_and_pwd 设备所连wifi热点名及密码
     * @param callback     回调处理器
     */
    void setNetByAP(SetNetAO ssid_and_pwd, MLCallback<NetDeviceVO> callback);

    /**
     * 重置设备
     *
     * @param devId    目标设备ID
     * @param callback 回调处理器
     */
    void reset(String devId, DevIdAO entity, MLCallback<JsonElement> callback);

    /**
     * 查询设备信息
     *
     * @param devId    目标设备ID
     * @param callback 回调处理器
     */
    void getDevInfo(String devId, DevIdAO entity, MLCallback<DeviceExtraVO> callback);

    /**
     * 微网络配网
     *
     * @param devId    目标设备ID
     * @param entity   微网络配置
     * @param callback 回调处理器
     */
    void setMesh(String devId, SetMeshAO entity, MLCallback<JsonElement> callback);

    /**
     * 云端参数设置
     *
     * @param devId    目标设备ID
     * @param entity   云端配置
     * @param callback 回调处理器
     */
    void setCloud(String devId, SetCloudAO entity, MLCallback<JsonElement> callback);

    /**
     * <p>
     * 获取设备所有属性数据
     * </p>
     *
     * @param devId    目标设备ID
     * @param callback 回调处理器
     */
    void read(String devId, ReadAO entity, MLCallback<DevicePropertyVO> callback);

    /**
     * 设置属性数据
     *
     * @param devId    目标设备ID
     * @param entity   设置数据
     * @param callback 回调处理器
     */
    void write(String devId, WriteAO entity, MLCallback<JsonElement> callback);

    /**
     * 订阅属性值变更
     *
     * @param devId 目标设备ID
     * @param as    属性变更回调处理器
     * @return 订阅信息：可通过{@link MLSubscriber#cancel()}方法取消订阅
     */
    MLSubscriber subscribeProperty(String devId, MLCallback<DevicePropertyVO> as);

    /**
     * 订阅状态变更
     *
     * @param devId 目标设备ID
     * @param as    状态变更回调处理器
     * @return 订阅信息：可通过{@link MLSubscriber#cancel()}方法取消订阅
     */
    MLSubscriber subscribeStatus(String devId, MLCallback<DeviceStatusVO> as);

    /**
     * 扫描发现可配网设备
     *
     * @param devId    目标设备ID
     * @param filters  发现条件
     * @param callback 回调处理器
     */
    MLSubscriber subscribeNetDevice(String devId, DiscoverAO filters, MLCallback<NetDeviceVO> callback);

    /**
     * 扫描发现有线子设备
     *
     * @param devId    目标设备ID
     * @param filters  发现条件
     * @param callback 回调处理器
     */
    MLSubscriber subscribeSubDevice(String devId, DiscoverAO filters, MLCallback<SubDeviceVO> callback);

}
