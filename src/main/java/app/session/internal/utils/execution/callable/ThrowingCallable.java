/*
 * Work handed to SafeExecutor.executeOrDefault, which returns a value or throws any exception.
 */
package app.session.internal.utils.execution.callable;

/**
 * A callable whose work may throw.
 */
public interface ThrowingCallable<T> {

    T call() throws Exception;

}
