/*
 * Turns JSON text into objects, lists and maps using Gson, and reads single keys using org.json.
 * Each method builds its own parser, so there is no shared state and calls can come in any order.
 * Most methods catch parse errors and return null, an empty value or a partial value instead of
 * throwing; gsonToMaps is the exception.
 */
package com.cn.melvono.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {


    /**
     * Returns null if content cannot be mapped to clazz, so callers must check for null.
     */
    public static <T> T getPerson(String content, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(content, clazz);
        } catch (Exception e) {
            Log.i("utils", e.toString());
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns an empty list when content is not a JSON array. If one element fails to convert, the
     * elements already added are still returned.
     */
    public static <T> List<T> getPersons(String content, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            JsonParser parser = new JsonParser();

            // getAsJsonArray throws on an object or primitive root, and that exception is caught
            // below.
            JsonArray array = parser.parse(content).getAsJsonArray();

            Gson gson = new Gson();
            for (JsonElement obj : array) {

                T entity = gson.fromJson(obj, clazz);

                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("utils", e.toString());
        }


        return list;
    }

    public static List<Map<String, Object>> listKeyMaps(String content) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {

            Gson gson = new Gson();
            // Untyped values follow Gson's defaults, so a number such as 5 arrives as the Double
            // 5.0.
            list = gson.fromJson(content,
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            if (list == null) {
                list = new ArrayList<Map<String, Object>>(); // empty or blank content
            }
        } catch (Exception e) {
            // unparsable content yields an empty list
        }

        return list;

    }

    public static Map<String, Object> getResultMap(String content) {
        Map<String, Object> map = null;
        // TextUtils.isEmpty is also true for null, so both null and "" return null without
        // parsing.
        if (TextUtils.isEmpty(content)) {
            return map;
        }
        try {

            Gson gson = new Gson();
            // Raw Map parsing also turns numbers into Double, for example {"id":3} gives 3.0.
            map = gson.fromJson(content, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Json格式转换成Map对象
     *
     */

    public static <T> Map<String, T> gsonToMaps(String content) {

        // There is no try block here, so malformed JSON throws to the caller.
        Gson gson = new Gson();
        Map<String, T> map = gson.fromJson(content,
                new TypeToken<Map<String, T>>() {
                }.getType());

        return map;
    }


    public static String getJsondata(String content, String key) {
        String data = "";
        try {

            JSONObject json_obj = new JSONObject(content);

            // optString gives "" for a missing key, and a failed parse also leaves "".
            data = json_obj.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return data;
    }

}
