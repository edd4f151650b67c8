/*
 * Sets up the WeChat, QQ and Weibo SDKs, push, and the greenDAO bookmark session once in onCreate,
 * and keeps them in static fields that the static getters return. It also keeps app-wide audio
 * playback state: the static MediaPlayer, the current PlayBean, the catalog position and the
 * chapter id. getNextPlay, play and releaseMediaPlayer form a loop. When a track ends, the
 * completion listener calls getNextPlay, which releases the old player, fetches the next chapter
 * through PlayModel and, if that chapter is bought, starts a new player. clearMediaInfo ends the
 * loop by dropping the player and all playback state.
 */
package com.lanlevio.readbook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;
import com.igexin.sdk.PushManager;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.greendao.DaoMaster;
import com.lanlevio.readbook.greendao.DaoSession;
import com.lanlevio.readbook.model.PlayModel;
import com.lanlevio.readbook.service.GeTuiIntentService;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The application: sets up the share/login SDKs, push, and the bookmark database at start, and
 * holds the state shared across screens (the main activity, the audio player and what it plays).
 */
public class MyApp extends Application {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WEIBO_SCOPE = "all";

    /**
     * All five statics are set in onCreate; the static getters return null if read before the
     * Application is created.
     */
    private static MyApp instance;
    private static IWXAPI api;
    private static Tencent tencent;
    private static DaoSession daoSession;

    /**
     * 主页面，用于弹出"账号在其他设备登录"对话框
     */
    public static Activity mainActivity;
    public static boolean isAlertOtherLoginDialog;

    /**
     * 有声书播放器及当前播放的内容，离开播放页后仍继续播放
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Index into appPlayBean.catalog of the chapter now playing; getNextPlay advances it by one
     * and clearMediaInfo resets it to 0.
     */
    public static int currentPosition;
    /**
     * Id of the chapter requested last, kept as a string; getNextPlay compares it with the id
     * captured for each request to drop stale replies.
     */
    public static String chapterId;
    public static PlayBean appPlayBean;
    /**
     * Cover image of the audio now playing, taken from the fetched PlayBean's audio.image.
     */
    public static String xuanFuImageUrl;

    /**
     * 书城频道：已选的和未选的频道名
     */
    private List<String> choiceList;
    private List<String> unChoiceList;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first because getContext returns it, and later code such as getNextPlay
        // reads preferences through it.
        instance = this;

        // The WeChat API object is created and registered once here and then shared through
        // getApi.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        WbSdk.install(this, new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));

        // Push is initialized before GeTuiIntentService is registered as the service that receives
        // push events.
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);

        // greenDAO's DevOpenHelper opens or creates bookmark.db and drops and recreates all tables
        // when the schema version rises; the one session made here is shared through getDao.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "bookmark.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();

        // These are the default chosen channels in display order. Both lists are handed out by
        // reference, so in-place edits made elsewhere show up here.
        choiceList = new ArrayList<>();
        choiceList.add("精选");
        choiceList.add("有声");
        choiceList.add("原创");
        choiceList.add("出版");
        choiceList.add("影视");
        unChoiceList = new ArrayList<>();
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, typed as Context.
     */
    public static Context getContext() {
        return instance;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static Tencent getTencent() {
        return tencent;
    }

    public static DaoSession getDao() {
        return daoSession;
    }

    public List<String> getChoiceList() {
        return choiceList;
    }

    public List<String> getUnChoiceList() {
        return unChoiceList;
    }

    /**
     * 播放页已关闭时，当前章节播完后接着播放目录中的下一章；已是最后一章或下一章未购买时停止
     */
    public static void getNextPlay() {
        // The finished player is released first, so nothing keeps playing or holding resources
        // even when there is no next chapter.
        releaseMediaPlayer();
        // With no play bean or no catalog there is nothing to advance to.
        if (appPlayBean == null || appPlayBean.catalog == null) {
            return;
        }
        // For example, with a 10-chapter catalog and currentPosition 9, nextPosition is 10, which
        // is not below the size, so playback stops after the last chapter.
        int nextPosition = currentPosition + 1;
        if (nextPosition >= appPlayBean.catalog.size()) {
            return;
        }
        // Position and chapter id move forward before the request, so readers see the new chapter
        // while the fetch is still pending.
        currentPosition = nextPosition;
        chapterId = "" + appPlayBean.catalog.get(nextPosition).chapterId;
        // Copy of the id for this request; if chapterId changes before the reply arrives, the
        // reply belongs to an older chapter and is ignored.
        final String requestedChapterId = chapterId;
        // The customer id comes from saved preferences and is empty when none was stored.
        String customerId = SharedPreferencesUtils.getSharedPreferences(getContext()).getString("customerIdString", "");
        new PlayModel().getPlayData(chapterId, customerId, new MVPCallBack<PlayBean>() {
            @Override
            public void onSuccess(PlayBean playBean) {
                // Replies with no bean or no audio part are dropped, as are replies for a chapter
                // that is no longer current.
                if (playBean == null || playBean.audio == null || !requestedChapterId.equals(chapterId)) {
                    return;
                }
                // The new bean replaces the old one, so the next completion reads this chapter's
                // catalog.
                appPlayBean = playBean;
                xuanFuImageUrl = playBean.audio.image;
                // 1: 已购，其他类型需要购买，不自动播放
                if (playBean.type == 1) {
                    // Only a bought chapter gets a player; otherwise the chain stops here with
                    // mediaPlayer left null.
                    play(playBean.audio.src);
                }
            }

            // Errors and server error replies are ignored, so auto-play simply stops.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPre(Disposable d) {
            }
        });
    }

    /**
     * Builds a fresh player for src; playback starts only after asynchronous preparation finishes.
     */
    private static void play(String src) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(src);
        } catch (IOException e) {
            e.printStackTrace();
            // If the source can't be set, the half-built player is released so that mediaPlayer
            // goes back to null.
            releaseMediaPlayer();
            return;
        }
        // start is called from the prepared callback because a MediaPlayer cannot start before it
        // is prepared.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Each completion calls getNextPlay again, which chains chapters one after another.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getNextPlay();
            }
        });
        // prepareAsync returns at once, so buffering the source does not block the calling thread.
        mediaPlayer.prepareAsync();
    }

    /**
     * 清除播放器和播放信息
     */
    public static void clearMediaInfo() {
        // The player is released first, then every playback field is reset, with currentPosition
        // back at 0.
        releaseMediaPlayer();
        appPlayBean = null;
        chapterId = null;
        currentPosition = 0;
        xuanFuImageUrl = null;
    }

    /**
     * Does nothing when no player exists; nulling the field afterwards keeps a later call from
     * releasing the same player twice.
     */
    private static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
