/* Stand-in for the IDE host: creates an instance of a class named in a manifest's hook data. */
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class LazyClassAdapter {
    private final HashStructure hash;

    private LazyClassAdapter(HashStructure hash) {
        this.hash = hash;
    }

    public static LazyClassAdapter getInstance(HashStructure hash) {
        return new LazyClassAdapter(hash);
    }

    /** Loads the class named at path (e.g. "migrator-class/#text") and creates it by its no-argument constructor. */
    public Object createInstance(Class<?> type, String path) {
        String className = hash.getString(path);
        if (className == null || className.trim().isEmpty()) {
            throw new IllegalStateException("No class name at " + path);
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = LazyClassAdapter.class.getClassLoader();
            }
            Class<?> cls = Class.forName(className.trim(), true, loader);
            if (!type.isAssignableFrom(cls)) {
                throw new IllegalStateException(className + " is not a " + type.getName());
            }
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
