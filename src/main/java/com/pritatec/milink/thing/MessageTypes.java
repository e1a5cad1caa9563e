/*
 * Protocol path segments and command names for version 1.1 services, plus predicates that classify
 * a response by command. Each isX method delegates to hasType, which compares the response's
 * command string with the given name.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.MLResponse;

public class MessageTypes {

  /**
   * Each path array holds the version, then "service", then the service name.
   */
  public static final String SYS_PATH[] = {"1.1", "service", "sys"};
  /** 消息路径：1.1/service/ctrl */
  public static final String CTRL_PATH[] = {"1.1", "service", "ctrl"};
  /** 消息路径：1.1/service/discover */
  public static final String DISCOVER_PATH[] = {"1.1", "service", "discover"};
  /** 消息路径：1.1/service/eventmsg */
  public static final String EVENT_PATH[] = {"1.1", "service", "eventmsg"};


  /**
   * ResponseDispatcher matches these: dispatchNetDevice accepts only I_AM replies and
   * dispatchSubDevice only I_HAVE replies.
   */
  public static final String I_AM = "i-am";
  public static final String I_HAVE = "i-hav";

  public static final String PROPERTY_CHANGE = "propertychange";
  public static final String STATUS_CHANGE = "statuschange";
  public static final String SERVICE = "service";


  public static final String SET_NET = "setnet";
  public static final String GET_DEV_INFO = "getdevinfo";
  public static final String READ = "read";
  public static final String WRITE = "write";
  public static final String RESET = "reset";

  public static final String SET_MESH = "setmesh";
  public static final String SET_CLOUD = "setcloud";
  public static final String EVENT = "event";
  public static final String WHO_IS = "who-is";
  public static final String WHO_HAVE = "who-hav";
  public static final String VERSION = "1.1";

  public static boolean isPropertyChange(MLResponse<?> msg) {
    return hasType(msg, PROPERTY_CHANGE);
  }

  public static boolean isIAm(MLResponse<?> msg) {
    return hasType(msg, I_AM);
  }

  public static boolean isStatusChange(MLResponse<?> msg) {
    return hasType(msg, STATUS_CHANGE);
  }

  public static boolean isIHave(MLResponse<?> msg) {
    return hasType(msg, I_HAVE);
  }

  public static boolean isEvent(MLResponse<?> msg) {
    return hasType(msg, EVENT);
  }

  /**
   * True only for a CmdResponse whose getCmd equals type exactly, so any other MLResponse, or
   * null, gives false. For example, a CmdResponse with cmd "propertychange" makes isPropertyChange
   * true and isEvent false. type must be non-null because equals is called on it.
   */
  public static boolean hasType(MLResponse<?> msg, String type) {
    if (msg instanceof CmdResponse) {
      return type.equals(((CmdResponse) msg).getCmd());
    }
    return false;
  }

}
