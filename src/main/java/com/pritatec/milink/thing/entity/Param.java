package com.pritatec.milink.thing.entity;

/**
 * 业务请求参数对象
 */
public interface Param {

}
