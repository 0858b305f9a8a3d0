/*
 * Lets the user pick a notification sound from a list and preview it, then saves the choice to
 * preferences on confirm. Tapping a row calls playSound, which records the row in selectedSound
 * and plays it through one MediaPlayer that is created on first use and reused afterwards. The
 * confirm button reads selectedSound, and onDestroy releases the player. Every exit from the
 * screen goes through finish.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AlarmSoundAdapter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import extensions.getPreferences
import extensions.loadBanner
import helpers.loadSounds
import helpers.showError
import models.AlarmSound

class ChangeCustomSoundActivity : ThemedActivity() {
    /**
     * Holds the last row tapped, including the silent entry. It stays null until a tap, and in
     * that case confirm leaves the stored sound unchanged.
     */
    private var selectedSound: AlarmSound? = null
    private var player: MediaPlayer? = null

    private fun playSound(sound: AlarmSound) {
        selectedSound = sound
        // The silent entry only stops whatever is playing, but it still becomes the selection that
        // confirm saves.
        if (sound.uri == "silent") {
            player?.stop()
        } else {
            try {
                // reset puts a reused player back to its idle state so setDataSource can be called
                // again. On the first preview the player is still null and this does nothing.
                player?.reset()
                if (player == null) {
                    player = MediaPlayer()
                    // The stream type is set once, when the player is created, and it matches the
                    // stream that the volume keys control in onCreate.
                    player!!.setAudioStreamType(getPreferences().streamType)
                    player!!.isLooping = false
                }
                player?.setDataSource(this, Uri.parse(sound.uri))
                player?.prepare()
                player?.start()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private fun initAds() {
        val adManager = AdManager(this, lifecycle, "ChangeSound")
        val banner = findViewById<OneBannerContainer>(R.id.viewTopBanner)
        loadBanner(this, adManager, banner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_custom_sound)
        initAds()

        applyStatusBarPadding(findViewById<LinearLayout>(R.id.linearTopBar))

        val root = findViewById<LinearLayout>(R.id.linearParent)
        applyThemeColors(root)
        root.setBackgroundColor(
                ContextCompat.getColor(
                        this,
                        if (getPreferences().isDarkTheme) {
                            R.color.dark_theme_background
                        } else {
                            R.color.gray_background
                        }
                )
        )

        // Makes the hardware volume keys change the same stream that the preview plays on.
        window?.setVolumeControlStream(getPreferences().streamType)

        // The list arrives through a callback, so the RecyclerView has no adapter until loadSounds
        // delivers the sounds.
        loadSounds(this, RingtoneManager.TYPE_NOTIFICATION) { sounds ->
            findViewById<RecyclerView>(R.id.listSound).adapter = AlarmSoundAdapter(
                    this,
                    sounds,
                    AlarmSoundAdapter.AlarmSoundClickListener { sound, _ ->
                        playSound(sound)
                    }
            )
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val sound = selectedSound
            if (sound != null) {
                getPreferences().soundName = sound.title
                getPreferences().soundUri = sound.uri
            }
            finish()
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    /** The preview stops with the screen, and its player is released. */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
