/*
 * Implements every player status callback with an empty body, so a subclass can override only the
 * events it needs.
 */
package com.lanlevio.readbook.listenerinterface;

public class MusicPlayerStatusImpl implements MusicPlayerStatus{
    @Override
    public void startPrepare() {

    }

    @Override
    public void prepareComplete() {

    }

    @Override
    public void playComplete() {

    }

    @Override
    public void playError(Exception e) {

    }

    @Override
    public void getDuration(int t) {

    }
}
