/*
 * Builds the settings screen. It inflates the layout, fills labels and switches from the stored
 * preferences returned by getPrefs, and attaches a click handler to each row. Theme state lives in
 * two preference flags: the dark-theme flag and the follow-system flag. The theme rows and the
 * dark-mode switch write these flags, then call applyThemeColors to recolor the views and
 * refreshMainScreen so a hosting MainActivity can update too. Most other handlers log an event and
 * open an activity, dialog, chooser or URL, many behind an isFastClick guard, and onResume
 * re-reads one preference so its label stays current.
 */
package app.ui.taskchart

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import activity.ThemedActivity
import helpers.AppUtils.getPrefs
import helpers.AppUtils.isFastClick
import helpers.AppUtils.logEvent
import helpers.AppUtils.openUrl
import app.attrs.ViewIds
import app.dialogs.RateDialog2
import app.dialogs.StartWeekDialog
import calendar.support.LanguageUtils
import com.simplemobiletools.commons.views.MySwitchCompat
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.AccountSettingActivity
import com.daldania.schedule.businessplanner.myactivity.ChangeCustomLanguageActivity
import com.daldania.schedule.businessplanner.myactivity.CustomEventTypesActivity
import com.daldania.schedule.businessplanner.myactivity.CustomFontSizeActivity
import com.daldania.schedule.businessplanner.myactivity.CustomNotificationActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyAddWidgetActivity
import drawables.DrawableUtils.tintDrawable

/**
 * Keeps no fields of its own. Every view is looked up through requireView() on each use and every
 * setting is read through getPrefs, so all handlers must run only while the fragment's view
 * exists.
 */
class SettingsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the background and text colors match the stored dark-theme flag before the
        // labels below are filled in; requireView() is already valid here because onCreateView has
        // returned.
        applyThemeColors()

        requireView().findViewById<TextView>(ViewIds.versionText).text =
            getString(R.string.txt_version) + " 1.15.20240828"

        // Chooses the label from the stored week-start flag: true shows the Sunday string, false
        // shows the Monday string.
        val day = if (getPrefs(requireContext()).isSundayFirst()) {
            R.string.sunday
        } else {
            R.string.monday
        }
        requireView().findViewById<TextView>(ViewIds.startOfWeekValue).text = requireContext().getString(day)
        // Colors the switch with the app color twice plus the saved background color, so it
        // matches the rest of the themed screen.
        requireView().findViewById<MySwitchCompat>(ViewIds.firstSettingSwitch).setColors(
            ContextCompat.getColor(requireContext(), R.color.colorApp),
            ContextCompat.getColor(requireContext(), R.color.colorApp),
            getPrefs(requireContext()).backgroundColor
        )
        // Starts the switch from the stored flag; toggleFirstSetting relies on the two agreeing,
        // because it persists whatever the switch shows after toggling.
        requireView().findViewById<MySwitchCompat>(ViewIds.firstSettingSwitch).isChecked =
            getPrefs(requireContext()).isFirstSettingEnabled()

        requireView().findViewById<MySwitchCompat>(ViewIds.darkModeSwitch).setColors(
            ContextCompat.getColor(requireContext(), R.color.colorApp),
            ContextCompat.getColor(requireContext(), R.color.colorApp),
            getPrefs(requireContext()).backgroundColor
        )
        // Shows the follow-system flag, not the dark-theme flag, so the switch means "follow the
        // device theme". The theme rows below clear both the flag and this switch together.
        requireView().findViewById<MySwitchCompat>(ViewIds.darkModeSwitch).isChecked =
            getPrefs(requireContext()).isSystemThemeEnabled()

        getPrefs(requireContext()).isCelsius()
        val temperatureUnit =
            if (getPrefs(requireContext()).isCelsius()) {
                getString(R.string.txt_celsius)
            } else {
                getString(R.string.txt_fahrenheit)
            }
        requireView().findViewById<TextView>(ViewIds.selectedValueText).text =
            getPrefs(requireContext()).getSelectedValue().toString()

        val currentLanguage = LanguageUtils.getCurrentLanguage(requireContext())
        // Compares the current language with the lbl_default string and, when they match, shows
        // the txt_default string instead of the raw value.
        requireView().findViewById<TextView>(ViewIds.languageValue).text =
            if (currentLanguage == getString(R.string.lbl_default)) {
                getString(R.string.txt_default)
            } else {
                currentLanguage
            }

        // Each row forwards to one private handler. Those that start activities re-read nothing on
        // return, which is why onResume refreshes the selected-value label.
        requireView().findViewById<TextView>(ViewIds.accountOption).setOnClickListener { openAccountSettings() }
        requireView().findViewById<TextView>(ViewIds.notificationOption).setOnClickListener { openNotificationSettings() }
        requireView().findViewById<LinearLayout>(ViewIds.firstSettingRow).setOnClickListener { toggleFirstSetting() }
        requireView().findViewById<LinearLayout>(ViewIds.startOfWeekRow).setOnClickListener { showStartOfWeekDialog() }
        requireView().findViewById<LinearLayout>(ViewIds.fontSizeRow).setOnClickListener { openFontSizeSettings() }
        requireView().findViewById<TextView>(ViewIds.noOpFirstOption).setOnClickListener { noOpFirst() }
        requireView().findViewById<TextView>(ViewIds.addWidgetOption).setOnClickListener { openAddWidget() }
        requireView().findViewById<TextView>(ViewIds.noOpSecondOption).setOnClickListener { noOpSecond() }
        requireView().findViewById<LinearLayout>(ViewIds.languageRow).setOnClickListener { openLanguageSettings() }
        requireView().findViewById<TextView>(ViewIds.tagManagerOption).setOnClickListener { openTagManager() }
        requireView().findViewById<TextView>(ViewIds.rateOption).setOnClickListener { openRateDialog() }
        requireView().findViewById<TextView>(ViewIds.feedbackOption).setOnClickListener { sendFeedback() }
        requireView().findViewById<TextView>(ViewIds.shareOption).setOnClickListener { shareApp() }
        requireView().findViewById<TextView>(ViewIds.privacyOption).setOnClickListener { openPrivacyPolicy() }
        requireView().findViewById<TextView>(ViewIds.noOpThirdOption).setOnClickListener { noOpThird() }
        requireView().findViewById<TextView>(ViewIds.noOpFourthOption).setOnClickListener { noOpFourth() }
        requireView().findViewById<LinearLayout>(ViewIds.darkModeRow).setOnClickListener { toggleDarkMode() }

        // Choosing the dark row sets the dark-theme flag before applyThemeColors, because that
        // method reads the flag to pick every color. It then turns off follow-system in both the
        // preferences and the switch so the manual choice is kept.
        requireView().findViewById<LinearLayout>(ViewIds.darkThemeRow).setOnClickListener {
            val prefs = getPrefs(requireContext())
            prefs.setDarkTheme(true)
            applyThemeColors()
            refreshMainScreen()
            getPrefs(requireContext()).setSystemThemeEnabled(false)
            requireView().findViewById<MySwitchCompat>(ViewIds.darkModeSwitch).isChecked = false
        }

        // Mirror of the dark row: clears the dark-theme flag, recolors, refreshes MainActivity,
        // then disables follow-system and unchecks its switch.
        requireView().findViewById<LinearLayout>(ViewIds.lightThemeRow).setOnClickListener {
            val prefs = getPrefs(requireContext())
            prefs.setDarkTheme(false)
            applyThemeColors()
            refreshMainScreen()
            getPrefs(requireContext()).setSystemThemeEnabled(false)
            requireView().findViewById<MySwitchCompat>(ViewIds.darkModeSwitch).isChecked = false
        }
    }

    private fun openAccountSettings() {
        // Returns early when isFastClick reports a rapid repeat, so a double tap does not open two
        // account screens.
        if (isFastClick(requireContext())) return
        logEvent(requireActivity(), "setting_account")
        val accountSettingIntent = Intent(requireActivity(), AccountSettingActivity::class.java)
        requireActivity().startActivity(accountSettingIntent)
    }

    private fun noOpFirst() {
        // No action
    }

    private fun openNotificationSettings() {
        if (isFastClick(requireContext())) return
        logEvent(requireActivity(), "setting_notification")
        val notificationIntent =
            Intent(requireActivity(), CustomNotificationActivity::class.java)
        requireActivity().startActivity(notificationIntent)
    }

    private fun noOpSecond() {
        // No action
    }

    private fun openLanguageSettings() {
        if (isFastClick(requireContext())) return
        logEvent(requireContext(), "setting_change_language")
        startActivity(Intent(requireContext(), ChangeCustomLanguageActivity::class.java))
    }

    private fun noOpThird() {
        // No action
    }

    private fun noOpFourth() {
        // No action
    }

    private fun openRateDialog() {
        if (isFastClick(requireContext())) return
        logEvent(requireContext(), "setting_rate")
        val activity = requireActivity()
        // The rate dialog takes a ThemedActivity. With any other host, the tap is only logged and
        // nothing is shown.
        if (activity is ThemedActivity) {
            RateDialog2(activity).show()
        }
    }

    private fun showStartOfWeekDialog() {
        // The listener re-reads isSundayFirst only after confirmation, so the label shows whatever
        // the preference holds once the dialog is done.
        StartWeekDialog(requireContext(), object : StartWeekDialog.StartWeekListener {
            override fun onConfirm() {
                val day = if (getPrefs(requireContext()).isSundayFirst()) {
                    R.string.sunday
                } else {
                    R.string.monday
                }
                requireView().findViewById<TextView>(ViewIds.startOfWeekValue).text =
                    requireContext().getString(day)

                // Only a MainActivity host has its calendar redrawn; in any other activity only
                // the label changes.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).refreshCalendarOnUi()
                }
            }
        }).show()
    }

    private fun openFontSizeSettings() {
        logEvent(requireActivity(), "setting_change_font_size")
        val fontSizeIntent = Intent(requireActivity(), CustomFontSizeActivity::class.java)
        requireActivity().startActivity(fontSizeIntent)
    }

    private fun openAddWidget() {
        val addWidgetIntent = Intent(requireActivity(), MyAddWidgetActivity::class.java)
        requireActivity().startActivity(addWidgetIntent)
    }

    private fun openTagManager() {
        if (isFastClick(requireContext())) return
        logEvent(requireActivity(), "setting_tag_manager")
        val tagManagerIntent = Intent(requireActivity(), CustomEventTypesActivity::class.java)
        requireActivity().startActivity(tagManagerIntent)
    }

    private fun toggleFirstSetting() {
        // Toggles the switch first and then saves its new checked state, so the stored flag always
        // ends equal to what the user sees.
        requireView().findViewById<MySwitchCompat>(ViewIds.firstSettingSwitch).toggle()
        getPrefs(requireContext()).setFirstSettingEnabled(requireView().findViewById<MySwitchCompat>(ViewIds.firstSettingSwitch).isChecked)
    }

    private fun toggleDarkMode() {
        // Flips the switch and, separately, the stored follow-system flag. They stay in step
        // because onViewCreated set the switch from that flag.
        requireView().findViewById<MySwitchCompat>(ViewIds.darkModeSwitch).toggle()
        val darkModeEnabled = getPrefs(requireContext()).isSystemThemeEnabled()
        getPrefs(requireContext()).setSystemThemeEnabled(!darkModeEnabled)
        // Copies the device's current night mode into the dark-theme flag whether follow-system
        // was just turned on or off, then recolors and refreshes MainActivity from that value.
        getPrefs(requireContext()).setDarkTheme(isSystemDarkMode())
        applyThemeColors()
        refreshMainScreen()
    }

    private fun isSystemDarkMode(): Boolean {
        // Keeps only the night bits of uiMode. For example, uiMode 0x21 (normal type plus night
        // yes) masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so the result is true;
        // a masked 0x10 (night no) gives false.
        return (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Lets the main screen reapply its theme after a change here; with any other host activity,
     * nothing happens.
     */
    private fun refreshMainScreen() {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.refreshTheme()
        }
    }

    /**
     * Repaints the screen from the dark-theme flag alone, reading it again for each view, so it
     * must be called after the flag is written. Views whose background is null are skipped by the
     * let blocks.
     */
    private fun applyThemeColors() {
        requireView().findViewById<NestedScrollView>(ViewIds.settingsScrollView).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (getPrefs(requireContext()).isDarkTheme()) {
                    R.color.dark_theme_background
                } else {
                    R.color.gray_background
                }
            )
        )

        val sectionContainers = arrayOf(
            requireView().findViewById<LinearLayout>(ViewIds.firstSection),
            requireView().findViewById<LinearLayout>(ViewIds.secondSection),
            requireView().findViewById<LinearLayout>(ViewIds.thirdSection),
            requireView().findViewById<LinearLayout>(ViewIds.fourthSection),
            requireView().findViewById<ConstraintLayout>(ViewIds.fifthSection)
        )
        // Tints the existing background drawable of each section rather than replacing it, so the
        // drawable's shape stays and only its color changes: dark content color in the dark theme,
        // white otherwise.
        sectionContainers.forEach { container ->
            container.background?.let { background ->
                tintDrawable(
                    background,
                    ContextCompat.getColor(
                        requireContext(),
                        if (getPrefs(requireContext()).isDarkTheme()) {
                            R.color.color_dark_content_background
                        } else {
                            R.color.white
                        }
                    )
                )
            }
        }

        val optionTexts = arrayOf(
            requireView().findViewById<TextView>(ViewIds.firstLabel),
            requireView().findViewById<TextView>(ViewIds.secondLabel),
            requireView().findViewById<TextView>(ViewIds.thirdLabel),
            requireView().findViewById<TextView>(ViewIds.fourthLabel),
            requireView().findViewById<TextView>(ViewIds.accountOption),
            requireView().findViewById<TextView>(ViewIds.notificationOption),
            requireView().findViewById<TextView>(ViewIds.fifthLabel),
            requireView().findViewById<TextView>(ViewIds.sixthLabel),
            requireView().findViewById<TextView>(ViewIds.seventhLabel),
            requireView().findViewById<TextView>(ViewIds.eighthLabel),
            requireView().findViewById<TextView>(ViewIds.addWidgetOption),
            requireView().findViewById<TextView>(ViewIds.ninthLabel),
            requireView().findViewById<TextView>(ViewIds.tagManagerOption),
            requireView().findViewById<TextView>(ViewIds.rateOption),
            requireView().findViewById<TextView>(ViewIds.feedbackOption),
            requireView().findViewById<TextView>(ViewIds.shareOption),
            requireView().findViewById<TextView>(ViewIds.privacyOption),
            requireView().findViewById<TextView>(ViewIds.noOpThirdOption),
            requireView().findViewById<TextView>(ViewIds.noOpFourthOption),
            requireView().findViewById<TextView>(ViewIds.tenthLabel),
            requireView().findViewById<TextView>(ViewIds.eleventhLabel)
        )
        // Every listed label gets white text on the dark theme and black_33 on the light one; a
        // label missing from this array keeps its layout color.
        optionTexts.forEach { textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (getPrefs(requireContext()).isDarkTheme()) {
                        R.color.white
                    } else {
                        R.color.black_33
                    }
                )
            )
        }

        val contentContainers = arrayOf(
            requireView().findViewById<LinearLayout>(ViewIds.firstSettingRow),
            requireView().findViewById<LinearLayout>(ViewIds.startOfWeekRow),
            requireView().findViewById<LinearLayout>(ViewIds.fontSizeRow),
            requireView().findViewById<LinearLayout>(ViewIds.languageRow)
        )
        // The four clickable setting rows get the same tint as the sections so the rows blend into
        // their container.
        contentContainers.forEach { container ->
            container.background?.let { background ->
                tintDrawable(
                    background,
                    ContextCompat.getColor(
                        requireContext(),
                        if (getPrefs(requireContext()).isDarkTheme()) {
                            R.color.color_dark_content_background
                        } else {
                            R.color.white
                        }
                    )
                )
            }
        }

        // Shows a checked circle on the dark row when the dark theme is active and tints it with
        // the dark accent, or with colorApp when the icon is the unchecked one.
        requireView().findViewById<ImageView>(ViewIds.darkThemeCheck).apply {
            setImageResource(
                if (getPrefs(requireContext()).isDarkTheme()) {
                    R.drawable.icon_check_circle
                } else {
                    R.drawable.icon_uncheck_circle
                }
            )
            drawable?.let { drawable ->
                tintDrawable(
                    drawable,
                    ContextCompat.getColor(
                        requireContext(),
                        if (getPrefs(requireContext()).isDarkTheme()) {
                            R.color.dark_theme_accent
                        } else {
                            R.color.colorApp
                        }
                    )
                )
            }
        }

        // The light row shows the opposite icon to the dark row, so exactly one of the two is
        // checked for any flag value; this icon is not tinted.
        requireView().findViewById<ImageView>(ViewIds.lightThemeCheck).setImageResource(
            if (getPrefs(requireContext()).isDarkTheme()) {
                R.drawable.icon_uncheck_circle
            } else {
                R.drawable.icon_check_circle
            }
        )
    }

    private fun sendFeedback() {
        if (isFastClick(requireContext())) return
        logEvent(requireContext(), "setting_feedback")
        // Device SDK level is put in the mail body so feedback shows which Android version sent
        // it.
        val sdkVersion = Build.VERSION.SDK_INT
        val bodyCont =
            "App version: 1.15.20240828\nAndroid version: $sdkVersion\n"

        val uriText = "mailto: support@company.example"
        val uri = Uri.parse(uriText)
        // This ACTION_SENDTO intent with a mailto URI is used only as a selector, so the chooser
        // lists apps that handle mail.
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
        }

        // The ACTION_SEND intent carries the recipient, subject and body extras that the chosen
        // mail app fills in.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Todolist Feedback")
            putExtra(
                Intent.EXTRA_TEXT,
                "App version: 1.15.20240828\nAndroid version: $sdkVersion"
            )
            selector = selectorIntent
        }

        // putExtra with a key that is already set replaces the earlier value, so the subject stays
        // the same and the body becomes bodyCont.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Todolist Feedback")
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyCont)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.txt_feedback)))
    }

    private fun shareApp() {
        if (isFastClick(requireContext())) return
        logEvent(requireContext(), "setting_share")
        // Plain-text ACTION_SEND lets any sharing app in the chooser receive the message.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        // The message is the app name on one line, followed by a store listing link built from
        // this package's name, so it points at whichever package is running.
        val shareMessage = "${resources.getString(R.string.app_name)}\n" +
                "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(
            Intent.createChooser(
                sendIntent,
                resources.getString(R.string.share)
            )
        )
    }

    private fun openPrivacyPolicy() {
        if (isFastClick(requireContext())) return
        logEvent(requireContext(), "setting_privacy")
        // Hands the policy link to openUrl after the fast-click guard and the logged event.
        openUrl(requireContext(), "https://policy.example/privacy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated and again whenever the user returns from another screen, so the
        // label shows the stored selected value as it is now.
        requireView().findViewById<TextView>(ViewIds.selectedValueText).text =
            getPrefs(requireContext()).getSelectedValue().toString()

    }
}
