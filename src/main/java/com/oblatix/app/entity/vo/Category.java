/*
 * Groups a list of DeviceModel entries under one tag, with the tag's id, name, icon and sort key
 * all kept as strings.
 */
package com.oblatix.app.entity.vo;

import java.util.List;

public class Category {
    public String sortNo;
    public String tagName;
    public String tagId;
    public String tagIcon;
    public List<DeviceModel> devices;


}
