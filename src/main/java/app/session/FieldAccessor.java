/*
 * Looks up a field declared on a given class and makes it accessible, as a deferred
 * ThrowingCallable.
 */
package app.session;

import app.session.internal.utils.execution.callable.ThrowingCallable;

import java.lang.reflect.Field;

public final class FieldAccessor implements ThrowingCallable {

    public final Class targetClass;
    public final String fieldName;

    public FieldAccessor(Class clazz, String fieldName) {
        this.targetClass = clazz;
        this.fieldName = fieldName;
    }

    @Override
    public Object call() throws Exception {
        // getDeclaredField finds only fields declared on targetClass itself, not inherited ones,
        // and throws NoSuchFieldException otherwise.
        Field field = targetClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        // Returns the Field object itself, not its value.
        return field;
    }

}
