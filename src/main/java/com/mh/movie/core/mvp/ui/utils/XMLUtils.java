/*
 * Looks up countries in a bundled XML asset and converts between JSON and Java maps, collections
 * and objects with Gson. getCountryGroup parses default_country.xml and keeps its root in a static
 * field that searchCountryByName queries, so it must succeed before any search; releaseRootElement
 * drops that root again. The JSON helpers share no state, and json2Map reads numbers through
 * MapDeserializerDoubleAsIntFix.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.jaxen.SimpleVariableContext;

public class XMLUtils {

    /**
     * Root of the last parsed country document. It is null before loading and after release, and a
     * search then throws NullPointerException.
     */
    private static Element rootElement;

    //根据国家名城查找
    public static List<String> searchCountryByName(String name) {
        // Matches names by prefix on the name attribute and returns the text of each matching
        // country element in document order, or an empty list when none match. A null name becomes
        // the string "null".
        List<String> countryList = new ArrayList<>();
        // the name is bound as an XPath variable so quotes in it cannot alter the query
        XPath xpath = rootElement.createXPath("//country[starts-with(@name,$name)]");
        SimpleVariableContext variables = new SimpleVariableContext();
        variables.setVariableValue("name", String.valueOf(name));
        xpath.setVariableContext(variables);
        List<Node> nodeList = xpath.selectNodes(rootElement);
        for (int i = 0; i < nodeList.size(); i++) {
            countryList.add(nodeList.get(i).getText());
        }
        return countryList;
    }

    public static List<Node> getCountryGroup(Context context) {
        SAXReader saxReader = new SAXReader();
        try {
            // Returns every group node. On failure it returns null and leaves rootElement as it
            // was.
            Document doc = saxReader.read(context.getAssets().open("default_country.xml"));
            rootElement = doc.getRootElement();
            return rootElement.selectNodes("//group");
        } catch (Exception e) {
            // unreadable asset: fall through and return null
        }
        return null;
    }

    public static void releaseRootElement() {
        rootElement = null;
    }


    /**
     * map转换为json字符串
     */
    public static <K, T> String map2Json(Map<K, T> map) {
        // Each of these helpers builds a new default Gson on every call.
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 集合转换为json字符串
     */
    public static <E> String set2Json(Collection<E> collection) {
        Gson gson = new Gson();
        return gson.toJson(collection);
    }

    /**
     * json字符串转换为map
     */
    public static <K, T> Map<K, T> json2Map(String json) {
        // Returns an empty map when fromJson yields null, as for null or empty input, and returns
        // the initial empty map when parsing throws.
        Map<K, T> map = new HashMap<>();
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(new TypeToken<Map<K, T>>() {
            }.getType(), new MapDeserializerDoubleAsIntFix());
            Gson gson = builder.create();
            map = gson.fromJson(json, new TypeToken<Map<K, T>>() {
            }.getType());
            if (map == null) {
                return new HashMap<>();
            }
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return map;
    }

    public static <T> String bean2Json(T obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Rebuilds a JSON tree into plain Java values: arrays become ArrayList, objects become a
     * key-ordered LinkedTreeMap, and whole numbers become Long. So {"a":1,"b":[2.5,true]} gives
     * a=1L and b=[2.5, true], and JSON null gives null.
     */
    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
        @SuppressWarnings(value = {"unchecked"})
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return (Map<String, Object>) read(json);
        }

        public Object read(JsonElement in) {
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                for (JsonElement anJsonArray : in.getAsJsonArray()) {
                    list.add(read(anJsonArray));
                }
                return list;
            } else if (in.isJsonObject()) {
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                for (Map.Entry<String, JsonElement> entry : in.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            } else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // this solution will transform 3.0 float to long values
                    if (num.doubleValue() == num.longValue())
                        return num.longValue();
                    else {
                        return num.doubleValue();
                    }
                }
            }
            return null;
        }
    }

}
