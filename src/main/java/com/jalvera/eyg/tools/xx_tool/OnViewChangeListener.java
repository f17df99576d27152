package com.jalvera.eyg.tools.xx_tool;

/**
 * The app-wide callback from a view, popup or dialog to its host: what happened, and its data.
 */
public interface OnViewChangeListener {

    void onViewChange(int what, Object... args);
}
