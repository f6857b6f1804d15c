/*
 * Reads a field's value reflectively through a shared SafeExecutor created once in the static
 * initializer.
 */
package app.session;

import app.session.internal.utils.execution.callable.ThrowingCallable;
import app.session.internal.utils.execution.executor.safe.SafeExecutor;

import java.lang.reflect.Field;

public class ReflectionHelper {

    public static final SafeExecutor executor;

    static {
        executor = new SafeExecutor();
        // The tag is set once, before any getFieldValue call can use the executor.
        executor.setTag("ReflectionUtils");
    }

    public static Object getFieldValue(Field field, Object instance) {
        // The read runs inside the executor with null passed as the default value.
        return executor.executeOrDefault(new ThrowingCallable<Object>() {
            @Override
            public Object call() throws Exception {
                // For a static field the instance is ignored by Field.get, so null may be passed.
                return field.get(instance);
            }
        }, null);
    }

}
