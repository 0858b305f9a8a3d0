/*
 * Maps a language name shown in the picker to a language code and applies it as a Locale.
 * setLocale wraps a context in a configuration for the saved language and records the application
 * context. setSelectedLanguage writes through that recorded context, so setLocale must have run
 * first. applyLocale with a code changes the process default locale and updates the given
 * context's resources in place. An empty code stands for the device's first system locale.
 */
package calendar.support

import android.content.Context
import android.content.res.Configuration
import com.daldania.schedule.businessplanner.R
import helpers.AppUtils
import java.util.Locale

/**
 * The app's language. The chosen entry of getListCountries is saved by its name; COUNTRY_CODES
 * holds the language code of each entry, in the same order ("" follows the device).
 */
object LanguageUtils {
    /** The application context, kept from the first context a screen wraps. */
    private lateinit var appContext: Context

    /**
     * Index i here pairs with entry i of getListCountries: 0 is the default entry, then the
     * language_names array in its own order.
     */
    val COUNTRY_CODES = arrayListOf("", "en", "es", "fr", "de", "pt", "vi", "ja", "ko", "hi")

    fun getListCountries(context: Context): ArrayList<String> =
        arrayListOf(context.getString(R.string.lbl_default), *context.resources.getStringArray(R.array.language_names))

    /** The language code of a name from getListCountries; "" for the default or an unknown name. */
    fun getLanguageCode(language: String, context: Context): String =
        COUNTRY_CODES.getOrElse(getListCountries(context).indexOf(language)) { "" }

    fun resolveLanguage(language: String, context: Context) = getLanguageCode(language, context)

    fun setSelectedLanguage(language: String) {
        // Throws UninitializedPropertyAccessException if setLocale has not yet recorded a context.
        AppUtils.getConfig(appContext).selectedLanguage = language
    }

    fun saveLanguage(language: String) = setSelectedLanguage(language)

    fun getSelectedLanguage(context: Context): String = AppUtils.getConfig(context).selectedLanguage

    fun getCurrentLanguage(context: Context) = getSelectedLanguage(context)

    /**
     * Gives the saved name followed by its code in parentheses.
     */
    fun getLanguageInfo(context: Context) =
        "${getSelectedLanguage(context)} (${getLanguageCode(getSelectedLanguage(context), context)})"

    /** Sets the code's locale (the device's for "") on the process and on the context's resources. */
    fun applyLocale(context: Context, code: String) {
        val locale = localeOf(code)
        // The default locale applies to the whole process, not only to this context.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun applyLanguage(context: Context, code: String) = applyLocale(context, code)

    /** A context whose resources use the saved language. */
    fun setLocale(context: Context): Context {
        // Falls back to the context itself when it has no application context.
        appContext = context.applicationContext ?: context
        val config = Configuration(context.resources.configuration)
        // The saved value is a name, so it goes through getLanguageCode before it becomes a
        // Locale.
        config.setLocale(localeOf(getLanguageCode(getSelectedLanguage(context), context)))
        // The given context is left unchanged; only the returned one uses the language.
        return context.createConfigurationContext(config)
    }

    fun wrapContext(context: Context) = setLocale(context)

    fun applyLocale(context: Context) = setLocale(context)

    private fun localeOf(code: String): Locale =
        if (code.isEmpty()) android.content.res.Resources.getSystem().configuration.locales[0] else Locale(code)
}
