/*
 * Plays one video URL at a time in a SurfaceView and keeps the top and bottom control bars in step
 * with a single MediaPlayer. setParams or swichVideo stores the URL. Once the surface exists,
 * initMediaPalyer prepares the player asynchronously, and onPrepared then starts playback through
 * play(). While the video plays, a one-second Handler tick calls updateTime, which pushes the
 * position to the bottom bar and the VideoListener and counts toward hiding the bars. The bars
 * call back into this class through their listener interfaces, and stop() releases the player when
 * the video completes or when the surface is destroyed.
 */
package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.player.listener.VideoPlayerBtmBarListener;
import com.example.bzc.myteacher.reader.player.listener.VideoPlayerTopBarListener;
import com.example.bzc.myteacher.reader.player.model.VideoParam;

import java.io.IOException;

/**
 * 自定义播放视频的控制面板
 */
public class VideoPlayer extends BasePlayer
        implements VideoPlayerBtmBarListener, VideoPlayerTopBarListener
{
    private static final String TAG = VideoPlayer.class.getSimpleName();

    private Context mContext;

    private SurfaceView surfaceView;

    /**
     * Optional outside callback; every use is null-checked, so the player works without one.
     */
    private VideoListener listener;

    // 视频实际播放参数
    private MediaPlayer mediaPlayer;
    /**
     * Source handed to setDataSource; setParams or swichVideo must set it before a player is
     * prepared.
     */
    private String videoUrl;
    private String videoTitle;
    /**
     * Position in milliseconds that the next play() seeks to. pause() saves the current position
     * here, setPlayTime sets it, and onPrepared resets it to 0 before autoplay.
     */
    private int playLength = 0;

    // 布局参数
    private ImageView videoCoverImg;                // 视频封面图片
    private VideoPlayerTopBar topBar;               // 播放器顶部控制面板
    private VideoPlayerBtmBar btmBar;               // 播放器底部控制面板

    private ImageView playControl;
    private TextView timeTipTv;

    // 显示规则
    private boolean barShown = true;
    /**
     * Counts update ticks, one per second while playing, since the bars were last shown; at 5
     * updateTime hides them.
     */
    private int hideBarCounter = 0;
    /**
     * Read only by showBar, so a change through setPlayBtnCanShow takes effect the next time the
     * bars are shown.
     */
    private boolean playBtnShow = true; // 是否显示播放暂停按钮

    // 屏幕宽高
    private int screenWidth;
    private int screenHeight;
    // 标示是否视频点击播放暂停按钮
    private boolean isPause = true;
    // 标示播放器是否已准备完毕
    private boolean isPrepared = false;

    /**
     * Built with no Looper argument, so it posts to the thread that constructs this view.
     */
    private Handler updateTimeHandler = new Handler();
    private Runnable updateTimeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            updateTime();

            // Re-posts on every run, so the tick repeats until pause, stop or a seek calls
            // removeCallbacks. updateTime alone never stops it.
            updateTimeHandler.postDelayed(updateTimeRunnable, UPDATE_DURATION);
        }
    };

    private static final int UPDATE_DURATION = 1000;
    private static final int INIT_DURATION = 1 * 1000;

    // 初始化任务，等待surfaceview开启完毕
    private Handler initHandler = new Handler();
    /**
     * Polls once per INIT_DURATION until surfaceCreated has set isSurfaceViewCreated, because
     * initMediaPalyer hands this surface's holder to the player as its display.
     */
    private Runnable initRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (isSurfaceViewCreated) {
                initMediaPalyer();
            } else {
                initHandler.postDelayed(initRunnable, INIT_DURATION);
            }
        }
    };

    private boolean isSurfaceViewCreated;

    private SurfaceHolder.Callback surfaceViewCallBack = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            System.out.println("changed--width---" + width + "   height---" + height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            isSurfaceViewCreated = true;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            isSurfaceViewCreated = false;
            // The player is stopped and released together with its surface, so only a new
            // setParams or swichVideo call brings playback back.
            stop();
        }
    };

    private OnClickListener surfaceViewOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Tapping the video toggles both bars; showing them also restarts the auto-hide count.
            if (barShown) {
                // 隐藏Bar
                hideBar();
            } else {
                // 显示Bar
                showBar();
            }
        }
    };

    public VideoPlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_video_player, this, true);

        surfaceView = findViewById(R.id.surface_view);
        videoCoverImg = findViewById(R.id.video_cover_img);

        topBar = findViewById(R.id.video_player_top_bar);
        btmBar = findViewById(R.id.video_player_botton_bar);

        playControl = findViewById(R.id.video_control_img);
        timeTipTv = findViewById(R.id.time_tip_tv);

        topBar.setListener(this);
        btmBar.setListener(this);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setKeepScreenOn(true);
        // Fixes the surface buffer to the full display size in pixels; setSurfaceViewSize can
        // change it later.
        surfaceView.getHolder().setFixedSize(screenWidth, screenHeight);

        surfaceView.setOnClickListener(surfaceViewOnClickListener);
        surfaceView.getHolder().addCallback(surfaceViewCallBack);
        playControl.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps before initMediaPalyer, during preparation or after stop are ignored.
                if (mediaPlayer == null || !isPrepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });

    }

    public void setVideoListener(VideoListener listener)
    {
        this.listener = listener;
    }

    /**
     * 设置播放器播放时间(respond to progress change)
     */
    public void setDuration(int duration)
    {
        // Expects a live player, because mediaPlayer is used without a null check. The bottom bar
        // is moved to the same millisecond position so the UI matches at once.
        mediaPlayer.seekTo(duration);
        btmBar.updateSeekBar(duration);
    }

    /**
     * 设置播放器参数，包括视频名、路径和封面（初始化）
     */
    @Override
    public void setParams(VideoParam param)
    {
        videoUrl = param.getVideoUrl();
        videoTitle = param.getVideoName();
        // The cover stays over the surface until onPrepared hides it.
        Glide.with(mContext).load(param.getCoverUrl()).into(videoCoverImg);
        // 设置顶部名称
        topBar.setTitle(videoTitle);
        // If the surface is already up, the player is built now; otherwise initRunnable keeps
        // retrying every second.
        if (isSurfaceViewCreated) {
            initMediaPalyer();
        } else {
            initHandler.postDelayed(initRunnable, INIT_DURATION);
        }
    }

    /**
     * 设置视频播放时间
     *
     * @param milliseconds 视频播放的毫秒数
     */
    @Override
    public void setPlayTime(int milliseconds)
    {
        // Only stored: nothing seeks until the next play(), and onPrepared overwrites it with 0 if
        // it arrives before preparation finishes.
        playLength = milliseconds;
    }

    /**
     * 获取视频总时长（毫秒）
     *
     * @return 视频时长
     */
    @Override
    public int getDuration()
    {
        // Returns 0 before the player exists or after stop() has released it.
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * 获取视频播放时间
     *
     * @return 视频播放的毫秒数
     */
    @Override
    public int getCurrentTime()
    {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 是否暂停中
     */
    @Override
    public boolean isPause()
    {
        return isPause;
    }

    /**
     * 播放视频
     */
    @Override
    public void play()
    {
        // Ignored while preparing and while already playing, so repeated taps never restart from
        // playLength.
        if (mediaPlayer == null || !isPrepared || mediaPlayer.isPlaying()) {
            return;
        }

        isPause = false;
        playControl.setImageResource(R.mipmap.icon_video_pause);

        mediaPlayer.start();
        // Resumes from playLength. For example, pausing at 42000 ms and playing again seeks back
        // to 42000.
        mediaPlayer.seekTo(playLength);

        updateTime();
        // The first updateTime runs at once so the bar is current immediately; the repeating tick
        // follows a second later.
        updateTimeHandler.postDelayed(updateTimeRunnable, UPDATE_DURATION);

        btmBar.enablePlayBtn();
        btmBar.setPlayStatus(true);

        if (listener != null) {
            listener.onPlay(playLength);
        }
    }

    /**
     * 暂停播放视频
     */
    @Override
    public void pause()
    {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        isPause = true;
        playControl.setImageResource(R.mipmap.icon_video_play);

        // Read before pausing, because play() seeks to this value on resume.
        playLength = mediaPlayer.getCurrentPosition();

        mediaPlayer.pause();
        updateTimeHandler.removeCallbacks(updateTimeRunnable);

        btmBar.setPlayStatus(false);

        if (listener != null) {
            listener.onPause(playLength);
        }
    }

    /**
     * 结束播放视频
     */
    @Override
    public void stop()
    {
        if (mediaPlayer == null) {
            return;
        }

        isPause = true;
        playControl.setImageResource(R.mipmap.icon_video_play);

        // Once released, the native player can't be used again, so the field is nulled and
        // isPrepared cleared. Other methods treat null as having no video and return early.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        isPrepared = false;
        // 停止更新时间进度
        updateTimeHandler.removeCallbacks(updateTimeRunnable);

        btmBar.setPlayStatus(false);

        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * 后退按钮响应
     */
    @Override
    public void onBackBtnClick()
    {
        if (listener != null) {
            listener.onBackBtnClick();
        }
    }

    /**
     * 播放和暂停按钮响应
     */
    @Override
    public void onPlayBtnClick()
    {
        // Same toggle as the overlay button, but play() still refuses until preparation ends.
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * 拖动进度响应
     */
    @Override
    public void onSeekBarChange(int seekTo)
    {
        // A drag is ignored until the player is prepared. After that it always leaves the video
        // playing at the new position, even if it was paused.
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            btmBar.setPlayStatus(true);
        }
        mediaPlayer.seekTo(seekTo);

        isPause = false;
        updateTime();
        // 保证只有一个进度更新任务在运行
        updateTimeHandler.removeCallbacks(updateTimeRunnable);
        updateTimeHandler.postDelayed(updateTimeRunnable, UPDATE_DURATION);
    }

    @Override
    public int getPlayerDuration()
    {
        // The bottom bar uses this to turn seek bar progress into milliseconds; it returns 0 with
        // no player.
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public void resetHideBarCounter()
    {
        // The bottom bar calls this on taps and scrolls over the seek bar, so the five-tick
        // countdown starts again while the user drags.
        barShown = true;
        hideBarCounter = 0;
    }

    /**
     * 半屏全屏切换
     */
    @Override
    public void toggleFullScreen()
    {
        if (listener != null) {
            listener.toggleFullScreen();
        }
    }

    private void initMediaPalyer()
    {
        // Does nothing while a player already exists, so a second call never replaces it;
        // swichVideo resets the existing player itself instead.
        if (mediaPlayer == null) {
            // Re-enabled only by the first play() after preparation.
            btmBar.disablePlayBtn();
            btmBar.setPlayStatus(false);

            isPrepared = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(videoUrl);
                // 异步加载
                mediaPlayer.prepareAsync();
                // 设置播放完成停止的事件
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // stop() releases the player here, so replaying needs a new setParams or
                        // swichVideo.
                        stop();
                    }
                });
                // 设置加载完成回调
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        // Passing the duration to the bottom bar brings its seek bar and time
                        // label to life; both stay inert while that duration is 0.
                        isPrepared = true;
                        if (!mp.isPlaying()) {
                            playLength = 0;
                            play();
                        }
                        videoCoverImg.setVisibility(View.GONE);
                        btmBar.setDuration(mp.getDuration());
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra)
                    {
                        if (listener != null) {
                            listener.onError();
                        }
                        // Returning false makes MediaPlayer call the completion listener as well,
                        // so stop() releases the player after the listener has heard onError.
                        return false;
                    }
                });

                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener()
                {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
                    {

                    }
                });

            } catch (Exception e) {
                // The player stays assigned but is never marked prepared, so play() keeps
                // returning early.
                e.printStackTrace();
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    /**
     * 设置是否显示播放暂停按钮
     */
    public void setPlayBtnCanShow(boolean canShow)
    {
        playBtnShow = canShow;
    }

    /**
     * 更换视频
     */
    public void swichVideo(VideoParam param)
    {
        try {
            videoUrl = param.getVideoUrl();
            // Read before initMediaPalyer, because that call assigns mediaPlayer when it is null,
            // and a player it has just prepared must not be reset again below.
            boolean reuse = mediaPlayer != null;
            initMediaPalyer();
            // The new cover stays up until this video's onPrepared hides it.
            videoCoverImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(param.getCoverUrl()).into(videoCoverImg);

            // An existing player is reset and reused, so the old video stops without a full release;
            // reset() is valid in any state, also while the old video is still preparing.
            if (reuse) {
                isPrepared = false;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.prepareAsync();
            }

            topBar.setTitle(param.getVideoName());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // 更新进度
    private void updateTime()
    {
        // Nothing happens while paused or without a player, even though the tick keeps running.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        int currentTimeMillis = mediaPlayer.getCurrentPosition();
        // 更新btmbar的进度
        btmBar.updateSeekBar(currentTimeMillis);
        // 对回调接口进行时间更新
        if (listener != null) {
            listener.onTimeUpdate(currentTimeMillis);
        }
        // 当bar隐藏的时候
        if (!barShown) {
            return;
        }

        // With the bars shown and no touches, ticks at 1 to 5 seconds raise the counter to 5, and
        // the fifth tick hides them.
        hideBarCounter++;
        if (hideBarCounter >= 5) {
            hideBar();
        }
    }

    private void showBar()
    {
        barShown = true;
        hideBarCounter = 0;
        // 显示面板
        topBar.show();
        btmBar.show();
        // INVISIBLE keeps the button's space in the layout, whereas hideBar uses GONE.
        if (playBtnShow) {
            playControl.setVisibility(View.VISIBLE);
        } else {
            playControl.setVisibility(View.INVISIBLE);
        }

    }

    public void showTimeTip()
    {
        timeTipTv.setVisibility(View.VISIBLE);
    }

    public void hiddTimeTip()
    {
        timeTipTv.setVisibility(View.INVISIBLE);
    }

    private void hideBar()
    {
        barShown = false;
        hideBarCounter = 0;
        // 隐藏面板
        topBar.hide();
        btmBar.hide();
        playControl.setVisibility(View.GONE);
    }

    public void setSurfaceViewSize(int width, int height)
    {
        // Changes only the surface buffer size set in the constructor, not the view's layout size.
        surfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * 将视频按屏幕宽或高等比缩放铺满画面
     *
     * @param mediaPlayer mediaplyer
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     */
    private void setFitToFillAspectRatio(MediaPlayer mediaPlayer, int videoWidth, int videoHeight)
    {
        if (mediaPlayer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // 计算出最优的渲染view的宽高
        if (videoWidth > videoHeight) {
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * videoHeight / videoWidth;
        } else {
            layoutParams.width = screenHeight * videoWidth / videoHeight;
            layoutParams.height = screenHeight;
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    public void setWifiSpeed(String speed)
    {
        topBar.setWifiSpeed(speed);
    }

}
