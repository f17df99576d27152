/*
 * Gives access to the app-wide DataRepository and the Android Context.
 */
package app.context;

import android.content.Context;

import data.DataRepository;

public interface AppContextProvider {
    DataRepository getRepository();

    Context getContext();
}
