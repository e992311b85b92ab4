package com.talrera.ecapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtil {

    /**
     * 根据json串生成实例
     *
     * @param clazz 类型
     * @param json  json串
     * @return 实例对象
     */
    public static Object getInstanceByJson(Class<?> clazz, String json) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * 从json串中解析T[]
     *
     * @param jsonStr json字符串
     * @param class1  class
     * @return list<T>
     */
    public static <T> List<T> jsonToList(String jsonStr, Class<T[]> class1) {
        T[] obj = new Gson().fromJson(jsonStr, class1);
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
        // result throws UnsupportedOperationException.
        return Arrays.asList(obj);
    }

    public static <T> ArrayList<T> jsonToArrayList(String jsonStr, Class<T> class1) {

        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        // Elements are parsed as JsonObject first and mapped one by one to class1, because the
        // erased T cannot be put into a TypeToken.
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(jsonStr, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObj : jsonObjs) {
            T t = new Gson().fromJson(jsonObj, class1);
            arrayList.add(t);
        }
        return arrayList;
    }

    /**
     * The "code" of a JSON reply, or null when the reply is no JSON object or has no code.
     */
    public static String codeOf(String json) {
        try {
            return new JSONObject(json).optString("code", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
