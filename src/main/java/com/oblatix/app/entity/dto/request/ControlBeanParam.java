/*
 * Request holding the DeviceParam entries for a device control call.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

/**
 * 控制设备请求参数
 */
public class ControlBeanParam {
    public List<DeviceParam> controlBeanList;
}
