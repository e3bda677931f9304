/*
 * Resolves a text signature such as a.b.C.run(long, boolean) to a reflective Method. findMethod
 * splits the text into class name, method name and parameter list, and resolves each parameter
 * name through forName. It then looks the method up among those the class itself declares, public
 * or not.
 */
package org.quademex.core.util;

import java.lang.reflect.Method;

public class ClassUtils {

    /**
     * Class.forName cannot load primitives by name, so forName matches these first.
     */
    private static final Class<?>[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class,
            int.class, long.class, float.class, double.class};

    /**
     * 按签名查找方法, 如 package.Class.method(long, boolean), 包括非public方法
     *
     * @throws IllegalArgumentException 类或方法不存在
     */
    public static Method findMethod(String signature) {
        int open = signature.indexOf('(');
        // Searching back from the '(' finds the dot before the method name: a.b.C.run(long) gives
        // class a.b.C and method run.
        int dot = signature.lastIndexOf('.', open);
        String params = signature.substring(open + 1, signature.lastIndexOf(')')).trim();
        // Empty parentheses give no parameter types, so only a no-argument method can match.
        String[] names = params.isEmpty() ? new String[0] : StringUtils.toArray(params, ',');
        try {
            Class<?>[] types = new Class<?>[names.length];
            for (int index = 0; index < names.length; index++) {
                types[index] = forName(names[index]);
            }
            // getDeclaredMethod does not search superclasses, so an inherited method is not found
            // here.
            return Class.forName(signature.substring(0, dot)).getDeclaredMethod(signature.substring(dot + 1, open), types);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("method not found: " + signature, e);
        }
    }

    private static Class<?> forName(String name) throws ClassNotFoundException {
        for (Class<?> primitive : PRIMITIVES) {
            if (primitive.getName().equals(name)) {
                return primitive;
            }
        }
        return Class.forName(name);
    }

}
