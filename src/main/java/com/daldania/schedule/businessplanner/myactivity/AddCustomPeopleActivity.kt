/*
 * Lets the user build the attendee list for an event and hand it back through
 * CalendarConfig.attendees. On creation it reads the device contacts into one attendee per
 * name-and-phone pair, copies e-mail addresses onto them by contact id, and offers them in an
 * autocomplete field; a contact picker is a second way in. Whichever way a person arrives,
 * attendees without an e-mail go through AddEmailDialog first, and then addAttendeeChip adds both
 * a chip and a selectedAttendees entry, so the two stay in step. Done copies selectedAttendees
 * over the shared list, while Back leaves it untouched.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.calendar.AttendeeAdapter
import app.dialogs.AddEmailDialog
import calendar.support.CalendarConfig
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.Attendee
import extensions.CursorUtils
import extensions.DrawableUtils
import extensions.hideKeyboard
import extensions.queryCursor
import helpers.AppUtils
import helpers.loadBanner

/** Lets the user add people as attendees. */
class AddCustomPeopleActivity : ThemedActivity() {

    // Views already looked up by id.
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Mirrors the chips on screen: addAttendeeChip is the only place that adds, and a chip's close
     * icon is the only place that removes. Adding the same attendee twice gives two chips and two
     * entries.
     */
    private var selectedAttendees: ArrayList<Attendee> = ArrayList()
    /**
     * Starts empty and is replaced by fillEmailsFromContacts; the picker callback searches this
     * list by phone number.
     */
    private var contactAttendees: ArrayList<Attendee> = ArrayList()

    /**
     * Reads the first row of the picked contact's URI and strips spaces from its data1 column. It
     * then adds every contactAttendees entry with that number, asking for an e-mail first where
     * one is missing. Any exception is printed and the pick is ignored.
     */
    private val pickContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null) {
                val intent = result.data
                if (intent != null) {
                    try {
                        val cursor = contentResolver.query(intent.data!!, null, null, null, null)
                        if (cursor != null) {
                            cursor.moveToFirst()
                            // Removing spaces matches the normalisation loadPhoneContacts applies,
                            // so "555 1234" and "5551234" compare equal.
                            val phone =
                                cursor
                                    .getString(cursor.getColumnIndex("data1"))
                                    .replace(" ", "")
                            // Every match is added, not just the first, so a number stored twice
                            // under contacts yields two chips.
                            for (attendee in contactAttendees) {
                                if (attendee.number == phone) {
                                    if (attendee.email.isNotEmpty()) {
                                        addAttendeeChip(attendee)
                                    } else {
                                        AddEmailDialog(this, attendee.name, object : AddEmailDialog.EmailListener {
                                            override fun onEmailEntered(email: String) {
                                                // The e-mail is written onto the shared attendee
                                                // object, so choosing the same contact again in this
                                                // screen skips the dialog.
                                                attendee.email = email
                                                addAttendeeChip(attendee)
                                            }
                                        }).show()
                                    }
                                }
                            }
                            cursor.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_custom_people)
        supportActionBar?.hide()
        applyStatusBarPadding(findCachedView<LinearLayout>(R.id.linearParent)!!)
        initBannerAd()
        applyThemeColors(findCachedView<LinearLayout>(R.id.linearTopBar)!!)
        // The three background tints below swap between light and dark colours according to the
        // saved dark-mode preference.
        findCachedView<LinearLayout>(R.id.linearParent)!!.background?.let { background ->
            DrawableUtils.setTint(
                background,
                ContextCompat.getColor(
                    this,
                    if (AppUtils.getPrefs(this).isDarkMode) R.color.dark_theme_primary else R.color.gray_background
                )
            )
        }
        findCachedView<LinearLayout>(R.id.linearContent)!!.background?.let { background ->
            DrawableUtils.setTint(
                background,
                ContextCompat.getColor(
                    this,
                    if (AppUtils.getPrefs(this).isDarkMode) R.color.dark_theme_background else R.color.white
                )
            )
        }

        findCachedView<LinearLayout>(R.id.linearPickContact)!!.background?.let { background ->
            DrawableUtils.setTint(
                background,
                ContextCompat.getColor(
                    this,
                    if (!AppUtils.getPrefs(this).isDarkMode) R.color.white else R.color.dark_theme_background
                )
            )
        }
        findCachedView<TextView>(R.id.textLabel)!!.setTextColor(
            AppUtils.getPrefs(this).primaryTextColor
        )

        // Must run before the adapter is built: it replaces contactAttendees with a new list, and
        // an adapter created earlier would keep the empty initial one.
        fillEmailsFromContacts()
        var adapter = AttendeeAdapter(this, contactAttendees)
        findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.setAdapter(adapter)
        findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.imeOptions = EditorInfo.IME_ACTION_NEXT
        // The position is resolved against the adapter's own list from getAttendees(), not against
        // contactAttendees.
        findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.setOnItemClickListener { _, _, position, _ ->
            val attendee: Attendee =
                (findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.adapter as AttendeeAdapter)
                    .getAttendees()[position]
            if (attendee.email.isNotEmpty()) {
                addAttendeeChip(attendee)
                // In the dialog branch the text is cleared only after an e-mail is entered, so
                // dismissing the dialog leaves the typed text in place.
                findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.setText("")
            } else {
                AddEmailDialog(this, attendee.name, object : AddEmailDialog.EmailListener {
                    override fun onEmailEntered(email: String) {
                        attendee.email = email
                        addAttendeeChip(attendee)
                        findCachedView<AutoCompleteTextView>(R.id.autoCompletePeople)!!.setText("")
                    }
                }).show()
            }
        }

        // Seeds the chips and selectedAttendees from the current shared list; without this,
        // pressing Done would drop attendees chosen earlier.
        for (attendee: Attendee in CalendarConfig.attendees) {
            addAttendeeChip(attendee)
        }

        findCachedView<LinearLayout>(R.id.linearPickContact)!!.setOnClickListener {
            pickContact()
        }

        findCachedView<TextView>(R.id.textDone)!!.setOnClickListener {
            // Clear followed by addAll replaces the shared list in place, so any other holder of
            // the same list object sees the new selection.
            CalendarConfig.attendees.clear()
            CalendarConfig.attendees.addAll(selectedAttendees)
            hideKeyboard(this)
            setResult(1412)
            finish()
        }
        findCachedView<ImageView>(R.id.imageBack)!!.setOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("ResourceType")
    private fun addAttendeeChip(attendee: Attendee) {
        selectedAttendees.add(attendee)
        val chip = layoutInflater.inflate(
            R.layout.view_row_item_chip_people,
            findCachedView<ChipGroup>(R.id.chipGroupPeople),
            false
        ) as Chip
        // A contact with an empty name is shown by its e-mail address instead.
        chip.text = if (attendee.name.isEmpty()) attendee.email else attendee.name
        // remove(attendee) deletes the first equal entry, which keeps the list in step with the
        // one chip removed.
        chip.setOnCloseIconClickListener {
            findCachedView<ChipGroup>(R.id.chipGroupPeople)!!.removeView(chip)
            selectedAttendees.remove(attendee)
        }
        findCachedView<ChipGroup>(R.id.chipGroupPeople)!!.addView(chip)
    }

    /**
     * Gives each phone attendee the address of the first e-mail row with the same contact id; for
     * contact 7 with rows a@x and b@x it gets a@x. Attendees with no e-mail row keep the empty
     * string they were created with.
     */
    private fun fillEmailsFromContacts() {
        contactAttendees = loadPhoneContacts()
        val emailAttendees = loadEmailContacts()
        for (attendee in contactAttendees) {
            val email =
                emailAttendees.find { it.contactId == attendee.contactId }?.email
            if (email != null) {
                attendee.email = email
            }
        }
    }

    /**
     * Each row becomes an attendee holding only a contact id and an address, used purely as lookup
     * data by fillEmailsFromContacts.
     */
    private fun loadEmailContacts(): ArrayList<Attendee> {
        val contacts = ArrayList<Attendee>()
        queryCursor(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS
            ),
        ) { cursor ->
            val contactID = CursorUtils.getInt(cursor, ContactsContract.CommonDataKinds.Email.CONTACT_ID)
            // return@queryCursor leaves only this row's lambda, so rows without an address are
            // skipped and the scan goes on.
            val addressEmail =
                CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS) ?: return@queryCursor
            contacts.add(Attendee(contactID, "", addressEmail, 0, "", false, 0))
        }
        return contacts
    }

    /**
     * For each structured-name row it runs a second query for that contact's phone rows and
     * creates one attendee per phone number. A contact with no phone rows produces no attendee,
     * and neither does one whose name and photo are both empty.
     */
    private fun loadPhoneContacts(): ArrayList<Attendee> {
        val contacts = ArrayList<Attendee>()
        queryCursor(
            ContactsContract.Data.CONTENT_URI,
            projection = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID, // 0
                ContactsContract.CommonDataKinds.StructuredName.PREFIX, // 1
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, // 2
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, // 3
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, // 4
                ContactsContract.CommonDataKinds.StructuredName.SUFFIX, // 5
                ContactsContract.CommonDataKinds.Photo.PHOTO_THUMBNAIL_URI // 6
            ),
            selection = ContactsContract.Data.MIMETYPE + " = ?",
            selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
        ) { cursor ->
            val contactID = CursorUtils.getInt(cursor, ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID)
            val familyName = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME) ?: ""
            val name = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) ?: ""
            val middleName =
                CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME) ?: ""
            val prefix =
                CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.StructuredName.PREFIX)
                    ?: ""
            val suffix =
                CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.StructuredName.SUFFIX)
                    ?: ""
            val photo =
                CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Photo.PHOTO_THUMBNAIL_URI) ?: ""
            // Parts that are blank after trimming are dropped before joining, so prefix "Dr",
            // given "Ann" and family "Lee" with no middle name or suffix become "Dr Ann Lee", not
            // "Dr Ann  Lee".
            val listName = listOf(prefix, name, middleName, familyName, suffix).filter { it.trim().isNotEmpty() }
            val key = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            val whereNumberClause =
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=? and " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?"
            val arg = arrayOf(
                contactID.toString(),
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            val phoneCursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                key,
                whereNumberClause,
                arg,
                null
            )
            // The count check is needed because the do-while reads a row before calling
            // moveToNext; an empty cursor would otherwise be read at an invalid position.
            if (phoneCursor != null && phoneCursor.count > 0) {
                phoneCursor.moveToFirst()
                do {
                    val phoneNumber =
                        CursorUtils.getString(phoneCursor, ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val fullName = TextUtils.join(" ", listName).trim()
                    if (fullName.isNotEmpty() || photo.isNotEmpty()) {
                        val attendee = Attendee(
                            contactID,
                            fullName,
                            "",
                            0,
                            photo,
                            false,
                            0,
                            (phoneNumber ?: "").replace(" ", ""),
                        )
                        contacts.add(attendee)
                    }
                } while (phoneCursor.moveToNext())
            }
            // Closed on both paths, including when the query returned rows but none produced an
            // attendee.
            phoneCursor?.close()
        }
        return contacts
    }

    private fun initBannerAd() {
        val adManager = AdManager(this, lifecycle, "AddPeople")
        loadBanner(
            adManager = adManager,
            adContainer = findCachedView<OneBannerContainer>(R.id.viewTopBanner)!!,
        )
    }

    @SuppressLint("IntentReset")
    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        pickContactLauncher.launch(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
