/*
 * Provider that builds a BackendFactory on each get call. It pulls the application context and a
 * CreationContextFactory from its two injected providers. The second provider is a
 * CreationContextFactoryFactory, whose own get builds a new factory, so each BackendFactory gets
 * its own CreationContextFactory.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.b_2;

import app.inject.ValueProvider;

public final class BackendFactoryFactory implements b_2 {
    private final ValueProvider<Context> applicationContextProvider;
    private final ValueProvider<CreationContextFactory> creationContextFactoryProvider;

    public BackendFactoryFactory(
            ValueProvider<Context> applicationContextProvider,
            CreationContextFactoryFactory creationContextFactoryProvider
    ) {
        this.applicationContextProvider = applicationContextProvider;
        this.creationContextFactoryProvider = creationContextFactoryProvider;
    }

    @Override
    public BackendFactory get() {
        // Each call reads both providers again and returns a fresh BackendFactory; nothing is
        // cached here.
        return new BackendFactory(
                applicationContextProvider.get(),
                creationContextFactoryProvider.get());
    }
}
