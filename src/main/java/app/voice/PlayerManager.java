/*
 * Single shared holder of a view state and a listener. Calling stop resets the state to 0 and
 * reports it to the listener, if one is set.
 */
package app.voice;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

public class PlayerManager {

    public OnViewChangeListener listener;

    private static PlayerManager instance;

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * Only stop writes this field in the code here, and it always writes 0.
     */
    private int viewState = 0;

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }


    public void notifyChange() {

    }

    /** Stops the voice being played: back to idle, and tells the view. */
    public void stop() {
        viewState = 0;
        if (listener != null) {
            listener.onViewChange(viewState);
        }
    }

}
