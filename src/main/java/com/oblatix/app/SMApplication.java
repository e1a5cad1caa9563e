package com.oblatix.app;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.common.AppContext;
import app.crash.CrashHandler;
import app.db.schema.DaoSession;
import app.db.schema.DatabaseSchema;
import app.db.schema.DatabaseUpgradeHelper;
import app.eventbus.SubscriberIndex;

import com.pritatec.milink.thing.MLClientImpl;

import gateway.ApplicationHolder;

/** The application class: app context, LAN SDK context, database, event bus index and crash handler. */
public class SMApplication extends Application {

    public static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        MLClientImpl.getInstance().initialize(this);
        ApplicationHolder.context = this;
        daoSession = new DatabaseSchema(new DatabaseUpgradeHelper(this, "shome.db").getWritableDb()).newSession();
        try {
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // one bus per process: a host that creates the application again keeps the first
        }
        CrashHandler crashHandler = CrashHandler.DefaultHolder.INSTANCE;
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
