/*
 * Runs audio playback in a bound service: the static bind helpers put a file path, start offset
 * and optional play length into the intent, onBind stores them, and the returned binder lets the
 * client prepare, play, pause, seek or swap the source. Preparation is asynchronous; once the
 * player is ready it reports the duration to the registered MusicPlayerStatus, seeks, starts, and
 * may schedule a pause after playLength milliseconds on the shared handler. Each new preparation,
 * source drop and onDestroy clears that handler, so a timed pause left over from one track cannot
 * hit the next. A status listener set before preparing receives the start, ready, completion and
 * error callbacks.
 */
package com.lanlevio.readbook.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.lanlevio.readbook.listenerinterface.MusicPlayerStatus;

import java.io.IOException;

public class MusicPlayerService extends Service {
    /**
     * Intent extra keys shared by bindMusicPlayerService, which writes them, and onBind, which
     * reads them back.
     */
    private static final String PATH = "path";
    private static final String SEEKTO = "seekTo";
    private static final String PLAYLENGTH = "playLength";
    private MediaPlayer mMediaPlayer;
    private String audioPath;
    private int audioSeekTO;
    /**
     * Milliseconds to play before auto-pausing; -1 means play to the end.
     */
    private int audioPlayLength;
    private MusicPlayerStatus musicPlayerStatus;
    private MusicPlayerBinder musicPlayerBinder = new MusicPlayerBinder();
    /**
     * Posts the delayed auto-pause to the looper of the thread that created the service.
     */
    private final Handler mHandler = new Handler();

    public static void bindMusicPlayerService(Context context, ServiceConnection serviceConnection, String audioPath) {
        MusicPlayerService.bindMusicPlayerService(context, serviceConnection, audioPath, 0);
    }

    /**
     * Defaults playLength to -1, so playback is not cut short.
     */
    public static void bindMusicPlayerService(Context context, ServiceConnection serviceConnection, String audioPath, int seekTo) {
        MusicPlayerService.bindMusicPlayerService(context, serviceConnection, audioPath, seekTo, -1);

    }

    public static void bindMusicPlayerService(@NonNull final Context context, @NonNull ServiceConnection serviceConnection, @NonNull final String audioPath, int seekTo, int playLength) {
        Intent intent = new Intent(context, MusicPlayerService.class);
        intent.putExtra(PATH, audioPath);
        intent.putExtra(SEEKTO, seekTo);
        intent.putExtra(PLAYLENGTH, playLength);
        // BIND_AUTO_CREATE creates the service if it is not running yet.
        context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    public static void unBindtRecorderService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Missing extras fall back to seek 0 and play length -1, matching the defaults of the
        // shorter bind overloads.
        audioPath = intent.getStringExtra(PATH);
        audioSeekTO = intent.getIntExtra(SEEKTO, 0);
        audioPlayLength = intent.getIntExtra(PLAYLENGTH, -1);
        return musicPlayerBinder;
    }

    public void setMusicPlayerStatus(MusicPlayerStatus musicPlayerStatus) {
        this.musicPlayerStatus = musicPlayerStatus;
    }

    private void getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
    }

    private void startPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Sets the source on the current or a new player and starts asynchronous preparation; the
     * listeners do the rest. Example: seekTo 5000 and playLength 10000 start playback at 5 s and
     * pause it 10 s after the start, at about 15 s of audio.
     */
    private void prepareAudio(String path, final int seekTo, final int playLength) throws IOException {

        // Cancels any auto-pause still pending from a previous track.
        mHandler.removeCallbacksAndMessages(null);
        getMediaPlayer();
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IllegalStateException e) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
        }
        if (musicPlayerStatus != null) {
            musicPlayerStatus.startPrepare();
        }
        mMediaPlayer.prepareAsync();//prepare之后自动播放
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (musicPlayerStatus != null) {
                    musicPlayerStatus.prepareComplete();
                }
                if (musicPlayerStatus != null) {
                    musicPlayerStatus.getDuration(mMediaPlayer.getDuration());
                }
                // Seeks only when an offset was given; both branches then start playback.
                if (0 != seekTo) {
                    mMediaPlayer.seekTo(seekTo);
                    startPlay();
                } else {
                    startPlay();
                }
                if (playLength != -1) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                            }
                        }
                    }, playLength);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (musicPlayerStatus != null) {
                    musicPlayerStatus.playComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending auto-pause before the player is released.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Handed to clients by onBind; every method acts on the service's single MediaPlayer field.
     */
    public class MusicPlayerBinder extends Binder {


        public MusicPlayerService getMusicPlayerService() {
            return MusicPlayerService.this;
        }

        public int getProgress() {
            return mMediaPlayer.getCurrentPosition();
        }

        /**
         * Prepares the path, seek and length received in onBind, or the offset from a later
         * setSeekTO; IO failures go to playError.
         */
        public void prepareAudioAfterStart() {
            try {
                prepareAudio(audioPath, audioSeekTO, audioPlayLength);
            } catch (IOException e) {
                if (musicPlayerStatus != null) {
                    musicPlayerStatus.playError(e);
                }
            }

        }

        public boolean isPlaying() {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPlaying();
            }
            return false;
        }

        public void startAudio() {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }

        }

        public void pauseAudio() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        /**
         * Acts only while playing. It pauses and rewinds to the start instead of calling
         * MediaPlayer.stop, so the player can be started again without re-preparing.
         */
        public void stopAudio() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            }
        }

        public void switchDataSource(String path) {
            switchDataSource(path, 0);
        }

        public void switchDataSource(String path, int seekTo) {
            switchDataSource(path, seekTo, -1);
        }

        /**
         * Has no effect until a player exists. A playing player is released and replaced;
         * otherwise prepareAudio reuses the player and falls back to a new one if it already has a
         * source.
         */
        public void switchDataSource(String path, int seekTo, int playLength) {
            if (mMediaPlayer != null) {
                try {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        mMediaPlayer = new MediaPlayer();
                    }

                    prepareAudio(path, seekTo, playLength);
                } catch (IOException e) {
                    if (musicPlayerStatus != null) {
                        musicPlayerStatus.playError(e);
                    }
                }
            }
        }

        /**
         * Cancels a pending auto-pause and swaps in a new idle player with no source; a later
         * switchDataSource loads the next track.
         */
        public void switchDataSourceNoAutoPlay() {
            mHandler.removeCallbacksAndMessages(null);
            if (mMediaPlayer != null) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    mMediaPlayer = new MediaPlayer();
                }
            }
        }

        /**
         * Saves the offset for a later prepareAudioAfterStart and, if a player exists, seeks it
         * and starts playback.
         */
        public void setSeekTO(int seekTO) {
            audioSeekTO = seekTO;
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(seekTO);
                startPlay();
            }
        }
    }
}
