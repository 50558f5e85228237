/*
 * Robolectric tests for the 15-second back and forward buttons of JzvdCustom as inflated from the
 * activity_web2 layout. Media stands in for the media engine with a settable position and a fixed
 * duration, recording each seekTo instead of moving. playAt installs a Media and puts the player
 * in the playing state, so the buttons compute from that position and are clamped to zero and the
 * duration. setUp builds a fresh player with a data source; tearDown cancels its progress timer.
 */
package com.syrorel.animeonline0220825.agvideo

import android.app.Activity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.syrorel.animeonline0220825.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JzvdCustomTest {
    /** A media engine at a fixed position, recording the seeks it is asked for. */
    class Media(jzvd: Jzvd, var position: Long, private val duration: Long) : JZMediaInterface(jzvd) {
        /**
         * Targets in call order; seekTo does not change position, so consecutive clicks all start
         * from the same position.
         */
        val seeks = mutableListOf<Long>()
        override fun seekTo(time: Long) { seeks += time }
        override fun getCurrentPosition() = position
        override fun getDuration() = duration
        override fun start() {}
        override fun prepare() {}
        override fun pause() {}
        /**
         * Always reporting playing keeps the player treating the media as running.
         */
        override fun isPlaying() = true
        override fun release() {}
        override fun setVolume(leftVolume: Float, rightVolume: Float) {}
        override fun setSpeed(speed: Float) {}
        override fun setSurface(surface: Surface?) {}
        override fun onSurfaceTextureAvailable(s: android.graphics.SurfaceTexture, w: Int, h: Int) {}
        override fun onSurfaceTextureSizeChanged(s: android.graphics.SurfaceTexture, w: Int, h: Int) {}
        override fun onSurfaceTextureDestroyed(s: android.graphics.SurfaceTexture) = true
        override fun onSurfaceTextureUpdated(s: android.graphics.SurfaceTexture) {}
    }

    private lateinit var player: JzvdCustom
    /**
     * Looked up on each access, so they always read the current player's views.
     */
    private val back get() = player.findViewById<View>(R.id.quick_retreat)!!
    private val forward get() = player.findViewById<View>(R.id.fast_forward)!!

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web2 = LayoutInflater.from(activity).inflate(R.layout.activity_web2, activity.findViewById<ViewGroup>(android.R.id.content))
        player = web2.findViewById(R.id.ag_player)!!
        player.setUp(JZDataSource("file:///sdcard/episode-1.mp4", "Episode 1"), Jzvd.SCREEN_NORMAL)
    }

    @After
    fun tearDown() = player.cancelProgressTimer()

    private fun playAt(position: Long, duration: Long) = Media(player, position, duration).also {
        // The media interface is set before the state change, so anything the playing state does
        // already uses this Media.
        player.mediaInterface = it
        player.setState(Jzvd.STATE_PLAYING)
    }

    @Test
    fun web2PlayerButtonsSeekFifteenSecondsBackAndForward() {
        // From 40 000 ms the buttons ask for 40 000 - 15 000 = 25 000 and 40 000 + 15 000 = 55
        // 000.
        val media = playAt(40_000, 120_000)
        player.changeUiToPlayingShow() // a tap on the playing video shows the controls
        assertEquals(View.VISIBLE to View.VISIBLE, back.visibility to forward.visibility)
        back.performClick()
        forward.performClick()
        assertEquals(listOf(25_000L, 55_000L), media.seeks)
    }

    @Test
    fun seeksAreClampedToZeroAndToTheDuration() {
        // 10 000 - 15 000 would be -5 000 and is clamped to 0; after the position is moved to 50
        // 000, 50 000 + 15 000 = 65 000 is clamped to the 60 000 duration.
        val media = playAt(10_000, 60_000)
        back.performClick()
        media.position = 50_000
        forward.performClick()
        assertEquals(listOf(0L, 60_000L), media.seeks)
    }

    @Test
    fun buttonsShowOnlyWhilePlayingAndFollowTheStartButton() {
        playAt(0, 60_000)
        // Entering the playing state clears the controls, so the buttons are invisible like the
        // start button until the video is tapped.
        assertEquals(View.INVISIBLE to View.INVISIBLE, back.visibility to player.startButton.visibility) // controls cleared
        // In each non-playing state the buttons are removed from layout rather than only hidden.
        for (state in listOf(Jzvd.STATE_PAUSE, Jzvd.STATE_ERROR, Jzvd.STATE_AUTO_COMPLETE)) {
            player.setState(state)
            assertEquals(View.GONE to View.GONE, back.visibility to forward.visibility)
        }
        // Only the third argument is INVISIBLE (0 is View.VISIBLE); the buttons take that value,
        // so they follow the start button's visibility.
        player.setAllControlsVisiblity(0, 0, View.INVISIBLE, 0, 0, 0, 0)
        assertEquals(View.INVISIBLE to View.INVISIBLE, back.visibility to forward.visibility)
    }
}
