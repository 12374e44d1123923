/*
 * Reads a field by reflection, searching the instance's class and then its superclasses, and
 * returns a default chosen by type when the read fails.
 */
package com.ad.pushcore;

import java.lang.reflect.Field;

public class ReflectUtils {
    /**
     * 获取私有成员变量的值
     * @param clazz Class type
     * @param fieldName 字段名称
     */
    public final static <T>Object getFieldValue(Object instance, Class clazz, String fieldName) {
        try {
            // The search starts at the runtime class of instance; clazz only selects the fallback
            // below.
            Field declaredField = findField(instance.getClass(), fieldName);
            if (declaredField != null) {
                declaredField.setAccessible(true);
                return declaredField.get(instance);
            }
        } catch (Throwable e) {
        }
        // 基本类型需要返回默认值
        if (clazz == String.class) {
            // Any failure ends here, such as a null instance or a missing field: String gets an
            // empty String, boolean false, int -1, long -1L, and other types null.
            return "";
        } else if (clazz == boolean.class) {
            return false;
        } else if (clazz == int.class) {
            return -1;
        } else if (clazz == long.class) {
            // Boxed as a Long -1.
            return -1L;
        }
        return null;
    }

    public static final Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Class current = clazz;

        while (true) {
            try {
                // getDeclaredField finds private fields but only in the current class, so the loop
                // walks up the superclass chain.
                Field e = current.getDeclaredField(fieldName);
                e.setAccessible(true);
                return e;
            } catch (Throwable e) {
                if (current == Object.class) {
                    // Reaching Object without a match ends the search with NoSuchFieldException.
                    throw new NoSuchFieldException("Cannot find field " + fieldName + " in class " + clazz.getName() + " and its super classes.");
                }
                current = current.getSuperclass();
            }
        }
    }

}
