/*
 * Looks up CoAP options by number on a Californium message. findEntry first checks that the number
 * is present using a binary search over the sorted option list, then scans getOthers() for the
 * matching Option. getStringValue applies that lookup to option 56.
 */
package com.pritatec.milink.thing;

import org.eclipse.californium.core.coap.Message;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.OptionSet;

import java.util.Collections;
import java.util.List;

public class AttributeUtils {

  public static final int ATTR_NAME = 56;
  public static final int ATTR_TYPE = 55;



  /**
   * Only options held in getOthers() can be returned. A number that the binary search finds but
   * that is absent from others yields null, as does a null others list.
   */
  public static Option findEntry(Message jo, int value) {
    OptionSet attrs = jo.getOptions();
    if(Collections.binarySearch(attrs.asSortedList(), new Option(value)) >= 0) {
      // 在其余选项中取出该编号的选项
      List<Option> others = attrs.getOthers();
      for (Option item : others == null ? Collections.<Option>emptyList() : Collections.unmodifiableList(others)) {
        if (item.getNumber() == value) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * 获取 ATTR_NAME 选项的字符串值，不存在时返回空串
   * */
  public static String getStringValue(Message jo) {
    Option entry = findEntry(jo, ATTR_NAME);
    if(entry == null) return "";
    return entry.getStringValue();
  }



}
