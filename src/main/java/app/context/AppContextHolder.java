/*
 * Lazily created process-wide holder that answers AppContextProvider calls by forwarding to a
 * delegate provider; both getters return null while the delegate is unset.
 */
package app.context;

import android.content.Context;

import data.DataRepository;

public class AppContextHolder implements AppContextProvider {

    private static AppContextHolder instance;
    private AppContextProvider delegate;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        // Uses double-checked creation, so the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public DataRepository getRepository() {
        if (delegate == null) return null;
        return delegate.getRepository();
    }

    @Override
    public Context getContext() {
        if (delegate == null) return null;
        return delegate.getContext();
    }
}
