/*
 * Callback contract for a music player to report start and end of preparation, end of playback,
 * errors and duration.
 */
package com.lanlevio.readbook.listenerinterface;

public interface MusicPlayerStatus {
    void startPrepare();
    void prepareComplete();
    void playComplete();
    void playError(Exception e);
    void getDuration(int time);
}
