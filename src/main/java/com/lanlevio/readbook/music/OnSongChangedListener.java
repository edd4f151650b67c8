/*
 * Callback interface through which music playback reports a new song and each playback state
 * change.
 */
package com.lanlevio.readbook.music;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * 音乐播放更新的回调接口
 */
public interface OnSongChangedListener {

    void onSongChanged(Song song);

    void onPlayBackStateChanged(PlaybackStateCompat state);
}
