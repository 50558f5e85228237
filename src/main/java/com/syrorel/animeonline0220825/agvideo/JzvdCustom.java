/*
 * Extends the JzvdStd player with two extra buttons that seek 15 seconds back or forward, and
 * keeps them in step with the stock controls. init finds both buttons in the custom layout and
 * wires their clicks to mediaInterface.seekTo, clamping the target to the clip. Each override that
 * changes the start button's visibility or size (updateStartImage, changeStartButtonSize,
 * setAllControlsVisiblity, dissmissControlView) applies the same change to both seek buttons, so
 * they appear, hide and resize together with it.
 */
package com.syrorel.animeonline0220825.agvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.syrorel.animeonline0220825.R;

public class JzvdCustom extends JzvdStd {

    /**
     * Both seek buttons are assigned only in init, and every other override here dereferences
     * them, so they rely on init having run with a layout that contains these ids.
     */
    private ImageView quickRetreat;
    private ImageView fastForward;

    public JzvdCustom(Context context) {
        super(context);
    }

    public JzvdCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        // The layout must hold quick_retreat and fast_forward as well as the views JzvdStd looks
        // up, or the setOnClickListener calls in init throw.
        return R.layout.layout_jzvd_custom;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        quickRetreat = findViewById(R.id.quick_retreat);
        fastForward = findViewById(R.id.fast_forward);
        quickRetreat.setOnClickListener(view -> {
            long timeRetreat = 15000;
            // Example: at 10000 ms the target is -5000, which is not above 0, so the player seeks
            // to 0; at 40000 ms it seeks to 25000.
            long position = getCurrentPositionWhenPlaying() - timeRetreat;
            if (position > 0) {
                mediaInterface.seekTo(position);
            } else {
                mediaInterface.seekTo(0);
            }
        });


        fastForward.setOnClickListener(view -> {
            long duration = getDuration();
            long position = getCurrentPositionWhenPlaying();
            position += 15000;
            // Example: with a 60000 ms clip at 50000 ms, the target of 65000 is not below the
            // duration, so the seek lands on 60000 rather than past the end.
            if (duration > position) {
                mediaInterface.seekTo(position);
            } else {
                mediaInterface.seekTo(duration);
            }
        });

    }

    @Override
    public void updateStartImage() {
        // Seek buttons are visible only while playing; in the error, completed and all other
        // states they are GONE.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(GONE);
            fastForward.setVisibility(View.VISIBLE);
            quickRetreat.setVisibility(View.VISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
            fastForward.setVisibility(GONE);
            quickRetreat.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
            fastForward.setVisibility(GONE);
            quickRetreat.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(GONE);
            fastForward.setVisibility(GONE);
            quickRetreat.setVisibility(GONE);
        }
    }

    @Override
    public void changeStartButtonSize(int size) {
        // Both seek buttons get the same size so they match the start button; the layout params
        // are edited in place.
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = loadingProgressBar.getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = quickRetreat.getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = fastForward.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        // The seek buttons reuse the start button's visibility value rather than taking their own
        // argument.
        fastForward.setVisibility(startBtn);
        quickRetreat.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);

        posterImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);

    }

    @Override
    public void dissmissControlView() {

        // In the normal, error and completed states the controls are left as they are, so the
        // replay button stays on screen after completion.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            // Hiding is queued with post, so it runs on the view's UI thread after the work
            // already pending there.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                fastForward.setVisibility(View.INVISIBLE);
                quickRetreat.setVisibility(View.INVISIBLE);
                // The thin bottom progress bar takes the place of the hidden controls, except on
                // the tiny screen.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
