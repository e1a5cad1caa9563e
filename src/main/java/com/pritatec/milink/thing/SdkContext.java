/*
 * Static store for the application Context. setAppContext must run before getAppContext, which
 * throws RuntimeException when nothing is set. NetDiscovery.getInstance depends on it.
 */
package com.pritatec.milink.thing;

import android.annotation.SuppressLint;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SDK 全局上下文，用于管理 appContext。
 */
public final class SdkContext {

  // 使用 applicationContext，避免内存泄漏
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  public static Context getAppContext() {
    // A missing context is logged as an error before the exception is thrown.
    if (appContext == null) {
      Logger log = LoggerFactory.getLogger("mili_link");
      log.error("SDK 未初始化！");
      throw new RuntimeException("SDK 未初始化！");
    }
    return appContext;
  }

  public static void setAppContext(Context context) {
    if (context == null) {
      Logger log = LoggerFactory.getLogger("mili_link");
      log.error("Context 不能为空！");
      throw new RuntimeException("Context 不能为空！");
    }
    // The application context is stored rather than the argument, so a passed Activity or Service
    // is not kept.
    appContext = context.getApplicationContext();
  }
}
