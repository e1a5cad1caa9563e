package com.oblatix.app.entity.po;

/**
 *  实体类
 */
public class PoObject {
}
