package com.lorvono.ttwg.lithttp.core.http.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps JSON onto bean classes and beans onto JSON by their fields (the JSON key is the field
 * name), on org.json. Handles nested and inner bean classes, List/Set/Map and array fields with
 * their generic element types, primitives, boxed types, String and enums. Static, transient and
 * synthetic fields are left out; a key the JSON lacks leaves the field as it is.
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    /**
     * Parses json into the type (a Class, or a generic type from TypeToken.getType()). Returns
     * null when json is null or empty, is not JSON, or does not fit the type.
     */
    @SuppressWarnings("unchecked")
    public <T> T parse(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return (T) fromJsonValue(value, type, null);
        } catch (JSONException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /** The JSON text of a bean (or String, number, list, map...). Null fields are left out. */
    public String toJson(Object object) {
        Object value = toJsonValue(object);
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    // ---- JSON to Java ----

    private Object fromJsonValue(Object value, Type type, Object outer) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawType(type);
        if (raw == Object.class) {
            return plain(value);
        }
        if (raw == String.class) {
            return value instanceof String ? value : value.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            return number(value).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return number(value).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return number(value).doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return number(value).floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return number(value).shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return number(value).byteValue();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (raw == char.class || raw == Character.class) {
            String s = value.toString();
            return s.length() == 0 ? null : s.charAt(0);
        }
        if (raw == BigDecimal.class) {
            return new BigDecimal(value.toString());
        }
        if (raw.isEnum()) {
            return enumValue(raw, value.toString());
        }
        if (raw.isArray()) {
            JSONArray array = (JSONArray) value;
            Type componentType = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object result = Array.newInstance(raw.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Object item = fromJsonValue(array.opt(i), componentType, outer);
                if (item != null || !raw.getComponentType().isPrimitive()) {
                    Array.set(result, i, item);
                }
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            JSONArray array = (JSONArray) value;
            Type itemType = typeArgument(type, 0);
            Collection<Object> result = Set.class.isAssignableFrom(raw)
                    ? new LinkedHashSet<Object>() : new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                result.add(fromJsonValue(array.opt(i), itemType, outer));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(raw)) {
            JSONObject object = (JSONObject) value;
            Type valueType = typeArgument(type, 1);
            Map<String, Object> result = raw.isAssignableFrom(LinkedHashMap.class)
                    ? new LinkedHashMap<String, Object>() : new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, fromJsonValue(object.opt(key), valueType, outer));
            }
            return result;
        }
        return bean((JSONObject) value, type, raw, outer);
    }

    private Object bean(JSONObject object, Type type, Class<?> raw, Object outer) throws JSONException {
        Object bean = newInstance(raw, outer);
        Map<TypeVariable<?>, Type> typeArguments = new HashMap<TypeVariable<?>, Type>();
        bindTypeArguments(type, typeArguments);
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            bindTypeArguments(c.getGenericSuperclass(), typeArguments);
            for (Field field : c.getDeclaredFields()) {
                if (skip(field) || !object.has(field.getName())) {
                    continue;
                }
                Type fieldType = resolve(field.getGenericType(), typeArguments);
                Object value = fromJsonValue(object.opt(field.getName()), fieldType, bean);
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(bean, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return bean;
    }

    /** A new bean; an inner (non-static) class gets the enclosing bean, or a new one. */
    private Object newInstance(Class<?> raw, Object outer) {
        try {
            Class<?> enclosing = raw.getEnclosingClass();
            if (enclosing != null && raw.isMemberClass() && !Modifier.isStatic(raw.getModifiers())) {
                Object enclosingInstance = enclosing.isInstance(outer) ? outer : newInstance(enclosing, null);
                Constructor<?> constructor = raw.getDeclaredConstructor(enclosing);
                constructor.setAccessible(true);
                return constructor.newInstance(enclosingInstance);
            }
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + raw.getName(), e);
        }
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return new BigDecimal(value.toString().trim());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> raw, String name) {
        return Enum.valueOf((Class<? extends Enum>) raw, name);
    }

    /** JSON value for an untyped (Object) field: maps, lists, strings, numbers, booleans. */
    private static Object plain(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value;
    }

    // ---- types ----

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawType(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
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

    private static void bindTypeArguments(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        TypeVariable<?>[] variables = ((Class<?>) parameterized.getRawType()).getTypeParameters();
        Type[] arguments = parameterized.getActualTypeArguments();
        for (int i = 0; i < variables.length && i < arguments.length; i++) {
            bindings.put(variables[i], resolve(arguments[i], bindings));
        }
    }

    /** The type with the bound type variables of the bean's class hierarchy put in. */
    private static Type resolve(Type type, final Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound != null ? bound : Object.class;
        }
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterized = (ParameterizedType) type;
            Type[] arguments = parameterized.getActualTypeArguments();
            final Type[] resolved = new Type[arguments.length];
            for (int i = 0; i < arguments.length; i++) {
                resolved[i] = resolve(arguments[i], bindings);
            }
            if (Arrays.equals(arguments, resolved)) {
                return type;
            }
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return resolved.clone();
                }

                @Override
                public Type getRawType() {
                    return parameterized.getRawType();
                }

                @Override
                public Type getOwnerType() {
                    return parameterized.getOwnerType();
                }
            };
        }
        if (type instanceof GenericArrayType) {
            Type component = resolve(((GenericArrayType) type).getGenericComponentType(), bindings);
            if (component instanceof Class) {
                return Array.newInstance((Class<?>) component, 0).getClass();
            }
        }
        return type;
    }

    private static boolean skip(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
    }

    // ---- Java to JSON ----

    private Object toJsonValue(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        if (object instanceof String || object instanceof Number || object instanceof Boolean) {
            return object;
        }
        if (object instanceof Character || object instanceof Enum) {
            return object instanceof Enum ? ((Enum<?>) object).name() : object.toString();
        }
        try {
            if (object instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    if (entry.getValue() != null) {
                        json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                    }
                }
                return json;
            }
            if (object instanceof Collection) {
                JSONArray json = new JSONArray();
                for (Object item : (Collection<?>) object) {
                    json.put(toJsonValue(item));
                }
                return json;
            }
            if (object.getClass().isArray()) {
                JSONArray json = new JSONArray();
                for (int i = 0, n = Array.getLength(object); i < n; i++) {
                    json.put(toJsonValue(Array.get(object, i)));
                }
                return json;
            }
            JSONObject json = new JSONObject();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (skip(field) || json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        json.put(field.getName(), toJsonValue(value));
                    }
                }
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
