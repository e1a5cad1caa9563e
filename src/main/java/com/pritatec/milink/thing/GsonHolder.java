package com.pritatec.milink.thing;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import t3.AdapterFactory;
import t3.FieldExclusion;
import t3.FieldInfo;
import t3.JsonCodec;
import t3.LongPolicy;
import t3.NamingPolicy;
import t3.NumberPolicy;

import app.annotation.SerializeField;

public final class GsonHolder {

    public static JsonCodec gson;

    private static JsonCodec createGson() {
        Excluder defaultExcluder = Excluder.f;
        LongPolicy longPolicy = LongPolicy.DEFAULT;
        NamingPolicy namingPolicy = NamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<AdapterFactory> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        NumberPolicy objectPolicy = NumberPolicy.DOUBLE;
        NumberPolicy numberPolicy = NumberPolicy.LAZILY_PARSED_NUMBER;
        // 序列化时仅保留标注了SerializeField且serialize为true的字段
        Excluder excluder = defaultExcluder.g(new FieldExclusion() {
            @Override
            public boolean shouldSkipField(FieldInfo fieldAttributes) {
                SerializeField annotation = fieldAttributes.field.getAnnotation(SerializeField.class);
                boolean needSerialize = annotation != null && annotation.serialize();
                return !needSerialize;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }, true, false);
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        boolean sqlTypesSupported = com.google.gson.internal.sql.a_2.a;
        AdapterFactory sqlFactory = null;
        AdapterFactory dateFactory = com.google.gson.internal.bind.a_2.b_2.b.a("yyyy-MM-dd HH:mm:ss");
        AdapterFactory secondSqlFactory;
        if (sqlTypesSupported) {
            sqlFactory = com.google.gson.internal.sql.a_2.c.a("yyyy-MM-dd HH:mm:ss");
            secondSqlFactory = com.google.gson.internal.sql.a_2.b.a("yyyy-MM-dd HH:mm:ss");
        } else {
            secondSqlFactory = null;
        }
        allFactories.add(dateFactory);
        if (sqlTypesSupported) {
            allFactories.add(sqlFactory);
            allFactories.add(secondSqlFactory);
        }
        return new JsonCodec(excluder, namingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longPolicy, "yyyy-MM-dd HH:mm:ss", 2, 2, factories, hierarchyFactories, allFactories, objectPolicy,
                numberPolicy);
    }

    public static JsonCodec getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    public static void setGson(JsonCodec gson) {
        GsonHolder.gson = gson;
    }

}
