package com.garvator.bluesharktv.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps entities to and from org.json by reflection.
 * <p>
 * A field annotated with {@link FieldName} is read from and written to the JSON key the
 * annotation names; any other non-final instance field is mapped under its own name, provided its
 * type is one the mapper handles (text, numbers, booleans, lists, maps and entity classes). Fields of the
 * superclasses are included. Keys missing from the JSON, nulls and values that do not convert
 * (for example "abc" for an int) leave the field at its initial value.
 */
public class EntityJsonMapper {

    private static final String TAG = "EntityJsonMapper";

    /**
     * Parses JSON text into an entity of the given class. Text that is empty or not a JSON object
     * gives null.
     */
    public static <T> T parseEntity(Class<T> cls, String json) {
        if (cls == null || TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parseEntity(cls, new JSONObject(json));
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON object for " + cls.getName(), e);
            return null;
        }
    }

    /**
     * Builds an entity of the given class from the object. A null object, or a class that cannot
     * be built (no no-argument constructor), gives null. Map.class gives the object as a Map.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseEntity(Class<T> cls, JSONObject json) {
        if (cls == null || json == null) {
            return null;
        }
        return (T) fromJson(cls, json);
    }

    /**
     * Converts each element of the array to the given class (entities, or plain values such as
     * String.class). A null array gives an empty list; an element that does not convert is added
     * as null, so positions are kept.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseEntityList(Class<T> cls, JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add((T) fromJson(cls, array.opt(i)));
        }
        return list;
    }

    /**
     * Writes the entity's mapped fields into a new JSONObject; null fields are left out. A null
     * entity gives an empty object.
     */
    public static JSONObject toJson(Object entity) {
        JSONObject json = new JSONObject();
        if (entity == null) {
            return json;
        }
        for (Field field : mappedFields(entity.getClass())) {
            try {
                Object value = toJsonValue(field.get(entity));
                if (value != null) {
                    json.put(keyOf(field), value);
                }
            } catch (IllegalAccessException | JSONException e) {
                Log.w(TAG, "field " + field.getName() + " not written", e);
            }
        }
        return json;
    }

    // ---------- JSON -> Java ----------

    /**
     * Converts one JSON value to the given type, or returns null when there is nothing to set.
     */
    private static Object fromJson(Type type, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == String.class || raw == CharSequence.class) {
            return String.valueOf(value);
        }
        if (raw == Object.class) {
            return plain(value);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class
                || raw == Character.class) {
            return toPrimitive(raw, value);
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof JSONArray) || !raw.isAssignableFrom(ArrayList.class)) {
                return null;
            }
            Type elementType = typeArgument(type, 0);
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(elementType, array.opt(i)));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof JSONObject) || !raw.isAssignableFrom(HashMap.class)) {
                return null;
            }
            Type valueType = typeArgument(type, 1);
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(valueType, object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONObject && isEntityClass(raw)) {
            return toEntity(raw, (JSONObject) value);
        }
        return null;
    }

    private static Object toEntity(Class<?> cls, JSONObject json) {
        Object entity;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "cannot create " + cls.getName(), e);
            return null;
        }
        for (Field field : mappedFields(cls)) {
            String key = keyOf(field);
            if (!json.has(key)) {
                continue;
            }
            Object value = fromJson(field.getGenericType(), json.opt(key));
            if (value == null) {
                continue;
            }
            try {
                field.set(entity, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Log.w(TAG, "field " + field.getName() + " not set", e);
            }
        }
        return entity;
    }

    /**
     * Numbers may arrive as JSON numbers or as text ("12", "12.0"); booleans as true/false, "1"/"0"
     * or numbers.
     */
    private static Object toPrimitive(Class<?> raw, Object value) {
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue() != 0;
            }
            String text = value.toString().trim();
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return Boolean.FALSE;
            }
            return null;
        }
        if (raw == char.class || raw == Character.class) {
            String text = value.toString();
            return text.length() == 1 ? text.charAt(0) : null;
        }
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            String text = value.toString().trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                number = Long.parseLong(text);
            } catch (NumberFormatException e) {
                try {
                    number = Double.parseDouble(text);
                } catch (NumberFormatException e2) {
                    return null;
                }
            }
        }
        if (raw == int.class || raw == Integer.class) {
            return number.intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return number.longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return number.doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return number.floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return number.shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return number.byteValue();
        }
        return null;
    }

    /**
     * A JSON value as plain Java: objects become maps, arrays lists.
     */
    private static Object plain(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return fromJson(value instanceof JSONObject ? Map.class : List.class, value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    // ---------- Java -> JSON ----------

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof CharSequence || value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                Object element = toJsonValue(item);
                array.put(element == null ? JSONObject.NULL : element);
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object element = toJsonValue(entry.getValue());
                object.put(String.valueOf(entry.getKey()), element == null ? JSONObject.NULL : element);
            }
            return object;
        }
        if (isEntityClass(value.getClass())) {
            return toJson(value);
        }
        return null;
    }

    // ---------- fields and types ----------

    /**
     * Instance fields of the class and its superclasses, superclass fields first, each made
     * accessible. Unannotated fields are kept only when their type can be mapped.
     */
    private static List<Field> mappedFields(Class<?> cls) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic()) {
                    continue;
                }
                if (field.getAnnotation(FieldName.class) == null && !isMappable(field.getGenericType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String keyOf(Field field) {
        FieldName name = field.getAnnotation(FieldName.class);
        return name != null && !TextUtils.isEmpty(name.fieldName()) ? name.fieldName() : field.getName();
    }

    private static boolean isMappable(Type type) {
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            // Object and type variables such as T may hold anything: mapped only when annotated.
            return false;
        }
        if (raw.isPrimitive() || raw == String.class || Number.class.isAssignableFrom(raw)
                || raw == Boolean.class || raw == Character.class) {
            return true;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            return raw.isAssignableFrom(ArrayList.class) && isMappable(typeArgument(type, 0));
        }
        if (Map.class.isAssignableFrom(raw)) {
            return raw.isAssignableFrom(HashMap.class);
        }
        return isEntityClass(raw);
    }

    /**
     * The app's own data classes: BaseEntity subclasses, and other concrete Serializable classes
     * outside the platform packages.
     */
    private static boolean isEntityClass(Class<?> cls) {
        if (BaseEntity.class.isAssignableFrom(cls)) {
            return true;
        }
        String name = cls.getName();
        return Serializable.class.isAssignableFrom(cls) && !cls.isInterface() && !cls.isArray()
                && !cls.isEnum() && !Modifier.isAbstract(cls.getModifiers())
                && !name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.");
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }
}
