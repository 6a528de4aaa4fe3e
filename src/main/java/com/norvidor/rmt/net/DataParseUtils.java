/*
 * Reflection helpers that move data between plain objects and JSON. getFields walks a class and
 * its superclasses up to a stop class. parseJSONObject uses it to fill each field of an existing
 * object from the key with the same name in an org.json object, and recurses into nested objects
 * and lists of objects.
 */
package com.norvidor.rmt.net;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @title DataParseUtils
 * @description 数据转化工具类
 */
public class DataParseUtils {

    /**
     * Returns the declared fields of clazz, static and private ones included, then those of each
     * superclass, ending before stopClass; stopClass must be an ancestor of clazz, or the walk
     * reaches Object's null superclass and throws.
     */
    public static List<Field> getFields(Class<?> clazz, Class<?> stopClass) {
        List<Field> fieldLinkedList = new ArrayList<Field>();
        if (!clazz.equals(stopClass)) {
            Field[] fds = clazz.getDeclaredFields();
            for (Field field : fds) {
                fieldLinkedList.add(field);
            }
            fieldLinkedList.addAll(getFields(clazz.getSuperclass(), stopClass));
        }
        return fieldLinkedList;
    }

    /**
     * Fills object in place; a key that is missing, JSON null, or whose value prints as an empty
     * string leaves that field as it was.
     */
    public static void parseJSONObject(JSONObject jsonObject, Object object) throws Exception {

        List<Field> fields = DataParseUtils.getFields(object.getClass(), Object.class);
        for (Field field : fields) {

            field.setAccessible(true);
            String name = field.getName();

            if (jsonObject.has(name) && !jsonObject.isNull(name)) {
                if (String.valueOf(jsonObject.get(name)).length() <= 0){
                    continue;
                }
            } else {
                continue;
            }

            // Only fields declared exactly as List get list handling; a field declared as
            // ArrayList falls to the nested-object branch at the end.
            if (List.class.equals(field.getType())) {

                // The element type is read from the field's generic argument, so a raw List field
                // makes this cast throw ClassCastException.
                Class<?> elementClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray jsonArray = jsonObject.getJSONArray(name);

                List<Object> list = new ArrayList<Object>();
                // A non-static class with '$' in its name makes the code call the first declared
                // constructor with object, so that constructor must take the enclosing instance.
                boolean isInnerClass = elementClass.getName().contains("$")
                        && !Modifier.isStatic(elementClass.getModifiers()); //检查元素类型是否为内部类
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object element;
                    JSONObject elementObject = jsonArray.optJSONObject(i);
                    if (elementObject == null) {
                        // Non-object elements such as numbers or strings are stored as-is.
                        element = jsonArray.get(i);
                    } else {
                        if (isInnerClass) {
                            element = elementClass.getDeclaredConstructors()[0].newInstance(object);

                        } else {
                            element = elementClass.newInstance();
                        }
                        parseJSONObject(elementObject, element);
                    }
                    list.add(element);
                }
                field.set(object, list);
            } else if (String.class.equals(field.getType())) {
                field.set(object, jsonObject.getString(name));
            } else if (int.class.equals(field.getType())
                    || Integer.class.equals(field.getType())) {
                // The org.json getters convert compatible values, such as numeric strings, and
                // throw JSONException when a value cannot be converted.
                field.set(object, jsonObject.getInt(name));
            } else if (float.class.equals(field.getType())
                    || Float.class.equals(field.getType())) {
                // Read as a double and then narrowed, so a value beyond float range becomes
                // infinity.
                field.set(object, (float) jsonObject.getDouble(name));
            } else if (double.class.equals(field.getType())
                    || Double.class.equals(field.getType())) {
                field.set(object, jsonObject.getDouble(name));
            } else if (boolean.class.equals(field.getType())
                    || Boolean.class.equals(field.getType())) {
                field.set(object, jsonObject.getBoolean(name));
            } else if (long.class.equals(field.getType())
                    || Long.class.equals(field.getType())) {
                field.set(object, jsonObject.getLong(name));
            } else {
                // Any other field type must hold a JSON object in the data and have a no-arg
                // constructor, or be an inner class of object's class, or this throws.
                JSONObject fieldObject = jsonObject.getJSONObject(name);
                Object objType;
                boolean isInnerClass = field.getType().getName().contains("$")
                        && !Modifier.isStatic(field.getType().getModifiers());
                if (isInnerClass) {
                    objType = field.getType().getDeclaredConstructors()[0].newInstance(object);
                } else {
                    objType = field.getType().newInstance();
                }
                parseJSONObject(fieldObject, objType);
                field.set(object, objType);
            }
        }
    }

}
