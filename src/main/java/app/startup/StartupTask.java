/*
 * Wraps one StartupInitializer and a Context as a Callable, so the initializer can be handed to an
 * executor or called directly.
 */
package app.startup;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs the startup initializer with the given context when called.
 */
public final class StartupTask implements Callable<Void> {

    public final StartupInitializer initializer;

    public final Context context;

    public StartupTask(StartupInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public Void call() {
        // Passes both stored values to the static run; any unchecked exception from it propagates
        // out of call.
        StartupInitializer.run(initializer, context);
        // Callable<Void> needs a return value, and null is the only Void value.
        return null;
    }
}
