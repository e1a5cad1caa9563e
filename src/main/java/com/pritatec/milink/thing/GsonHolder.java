/*
 * Lazily builds and shares one Gson that formats dates as yyyy-MM-dd HH:mm:ss and, when
 * serializing, writes only fields annotated @SerializeField with serialize true. The exclusion
 * applies only to writing, so parsing still fills unannotated fields. setGson replaces the shared
 * instance for later callers of getGson.
 */
package com.pritatec.milink.thing;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.annotation.SerializeField;

public final class GsonHolder {

    public static Gson gson;

    private static Gson createGson() {
        // 序列化时仅保留标注了SerializeField且serialize为true的字段
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                SerializeField annotation = fieldAttributes.getAnnotation(SerializeField.class);
                // A field with no annotation is skipped, so plain fields never reach the output
                // JSON.
                boolean needSerialize = annotation != null && annotation.serialize();
                return !needSerialize;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        };
        return new GsonBuilder().addSerializationExclusionStrategy(strategy).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    public static void setGson(Gson gson) {
        GsonHolder.gson = gson;
    }

}
