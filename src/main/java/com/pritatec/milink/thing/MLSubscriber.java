package com.pritatec.milink.thing;

/**
 * 订阅
 * */
public interface MLSubscriber {

    /**
     * 取消订阅
     * */
    void cancel();

}
