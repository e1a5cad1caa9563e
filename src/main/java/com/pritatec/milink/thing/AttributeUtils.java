package com.pritatec.milink.thing;

import coap.CoapMessage;
import coap.HeaderOption;
import coap.HeaderOptions;

import java.util.Collections;
import java.util.List;

public class AttributeUtils {

  public static final int ATTR_NAME = 56;
  public static final int ATTR_TYPE = 55;



  /**
   * Returns the first option in others with this number, or null. The binary search needs
   * getSortedList sorted in HeaderOption order, and it only decides whether the scan runs.
   */
  public static HeaderOption findEntry(CoapMessage jo, int value) {
    HeaderOptions attrs = jo.getOptions();
    if(Collections.binarySearch(attrs.getSortedList(), new HeaderOption(value)) >= 0) {
      // 在其余选项中取出该编号的选项
      List<HeaderOption> others = attrs.others;
      // A null others list is treated as empty.
      for (HeaderOption item : others == null ? Collections.<HeaderOption>emptyList() : Collections.unmodifiableList(others)) {
        if (item.number == value) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * 获取 ATTR_NAME 选项的字符串值，不存在时返回空串
   * */
  public static String getStringValue(CoapMessage jo) {
    HeaderOption entry = findEntry(jo, ATTR_NAME);
    if(entry == null) return "";
    return entry.getStringValue();
  }



}
