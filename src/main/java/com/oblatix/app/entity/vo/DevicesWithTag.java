/*
 * Names a tag and holds the Category groups listed under it.
 */
package com.oblatix.app.entity.vo;

import java.util.List;

public class DevicesWithTag {
    public String tagName;
    public List<Category> devices;
}
