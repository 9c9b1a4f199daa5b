/*
 * Bottom control strip of the video player, with a play button, a full-screen button, a seek bar
 * and labels for elapsed and total time. The player pushes state in through setDuration,
 * updateSeekBar, setPlayStatus and enablePlayBtn/disablePlayBtn, and user actions go out through
 * the VideoPlayerBtmBarListener. Progress updates and seeking stay inert until setDuration
 * supplies a length above 0. setListener must come before the user can touch the bar, since the
 * click, gesture and seek handlers call the listener without a null check.
 */
package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.player.listener.VideoPlayerBtmBarListener;

import java.util.Locale;

public class VideoPlayerBtmBar extends LinearLayout
        implements GestureDetector.OnGestureListener
{

    private TextView playTimePanel;

    private TextView videoLengthPanel;

    private SeekBar seekBar;
    /**
     * Total length in milliseconds; while it is 0, updateSeekBar and seek-on-release do nothing.
     */
    private int duration;

    private ImageButton playBtn;
    private ImageView fullScreenImg;


    /**
     * Watches touches on the seek bar only to report taps and scrolls to the listener.
     */
    private GestureDetector detector = new GestureDetector(this);

    private VideoPlayerBtmBarListener listener;

    public VideoPlayerBtmBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_video_player_btm_bar, this, true);
        playBtn = findViewById(R.id.play_btn);
        fullScreenImg = findViewById(R.id.app_video_fullscreen);
        // Stays disabled until the player enables it after preparation.
        playBtn.setEnabled(false);

        // 两个时间栏
        playTimePanel = findViewById(R.id.play_time_tx);
        videoLengthPanel = findViewById(R.id.video_time_tx);

        seekBar = findViewById(R.id.seekbar);
        seekBar.setProgress(0);

        playBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onPlayBtnClick();
            }
        });
        fullScreenImg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.toggleFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                detector.onTouchEvent(event);
                // Returning false lets the SeekBar handle the touch itself, so the detector only
                // observes.
                return false;
            }
        });

    }

    public void setListener(VideoPlayerBtmBarListener listener)
    {
        this.listener = listener;
    }

    public void enablePlayBtn()
    {
        playBtn.setEnabled(true);
    }

    public void disablePlayBtn()
    {
        playBtn.setEnabled(false);
    }

    public void setPlayStatus(boolean playing)
    {
        if (playing) {
            playBtn.setImageResource(R.mipmap.video_pause_btn);
        } else {
            playBtn.setImageResource(R.mipmap.video_play_btn);
        }
    }

    public void show()
    {
        findViewById(R.id.content).setVisibility(VISIBLE);
    }

    public void hide()
    {
        findViewById(R.id.content).setVisibility(INVISIBLE);
    }

    public void updateSeekBar(int current)
    {
        if (duration <= 0) {
            return;
        }
        // 更新进度条
        int max = seekBar.getMax();
        // Multiplies before dividing so the integer result keeps its precision. For example, max
        // 100, current 30000 and duration 120000 give 25.
        seekBar.setProgress(max * current / duration);

        // 时间栏变化
        int second = (current / 1000) % 60;
        int minute = current / (1000 * 60);
        String playTime = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        playTimePanel.setText(playTime);
    }

    public void setDuration(int videoLength)
    {
        this.duration = videoLength;

        // Uses the same mm:ss format, so 125000 ms shows as 02:05.
        int second = (videoLength / 1000) % 60;
        int minute = (videoLength / 1000) / 60;
        String videoTime = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        videoLengthPanel.setText(videoTime);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // Taps and scrolls on the seek bar restart the player's auto-hide countdown.
        listener.resetHideBarCounter();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        listener.resetHideBarCounter();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    //监听进度条事件的接口
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            System.out.println("seek to --- " + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // The target comes from the player's own duration. For example, progress 25 of 100 on
            // a 120000 ms video seeks to 30000.
            if (duration > 0) {
                // 时间轴
                int videoLength = listener.getPlayerDuration();
                int seekTo = videoLength * seekBar.getProgress() / seekBar.getMax();
                listener.onSeekBarChange(seekTo);
            }
        }
    };
}
