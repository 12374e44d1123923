/*
 * A second singleton of the same player, so narration and broadcast music each hold their own
 * MediaPlayer.
 */
package com.zd.kltq.widget

import com.zd.kltq.utils.MusicPlayer

/**
 * The narration of the widget tutorial: a player of its own, apart from the broadcast music.
 */
class AudioPlayer : MusicPlayer() {

    companion object {
        private val single by lazy { AudioPlayer() }

        fun getInstance(): AudioPlayer = single
    }
}
