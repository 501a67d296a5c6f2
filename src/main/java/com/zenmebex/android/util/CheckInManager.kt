/*
 * Drives one check-in/check-out button for an event or exhibitor of the active gathering. The
 * constructor starts a loader whose result is stored in checkIn, and every later assignment to
 * checkIn, or of a non-null button, repaints the button through updateUI, with visibility supplied
 * by the subclass. A press runs checkInPress, which checks login, participation, the current
 * record, the configured time window and the code requirement before calling checkIn or checkOut.
 * Those two write a row through the check-in content provider and then schedule an upload.
 */
package com.zenmebex.android.util

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.zenmebex.android.R
import com.zenmebex.android.activities.FeatureActivity
import com.zenmebex.android.activities.VisitorIdentificationActivity
import com.zenmebex.android.data.loaders.CheckInLoader
import com.zenmebex.android.data.providers.CheckInProvider
import com.zenmebex.android.widget.ActionButton
import com.zenmebex.android.widget.AlertActivity
import com.zenmebex.android.widget.PromptActivity
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlin.properties.Delegates

abstract class CheckInManager(val activity: FeatureActivity, val config: Config) {

    /**
     * The kind string is passed to the loader and written to the provider's kind column.
     */
    enum class ResourceKind(val kind: String) {
        EVENT("event"),
        EXHIBITOR("exhibitor")
    }

    /**
     * Each value's type string is the key fromString matches against, exactly and
     * case-sensitively.
     */
    enum class Type(val type: String) {
        /**
         * Checkins are recorded without any verification.
         */
        UNVERIFIED("unverified"),

        SCAN("scan"),

        /**
         * A code, valid regardless of time, is entered and used to verify a checkin.
         */
        CODE("code"),

        /**
         *  Checkins can be done during a specific time frame.
         */
        TIME_BOUNDED("time_bounded"),

        /**
         * Checkins can be done during a specific time frame after verifying a code.
         */
        CODE_AND_TIME_BOUNDED("code_and_time_bounded"),

        /**
         * Fallback for missing or unknown type strings.
         * */
        NONE("none");


        companion object {

            @JvmStatic
            private val mapping: Map<String, Type>? = Type.values().fold(mutableMapOf(), { map, v ->

                map[v.type] = v

                return@fold map
            })

            @JvmStatic
            fun fromString(typeStr: String?): Type {
                // Null or unrecognised strings, e.g. "CODE" in upper case, fall back to NONE
                // instead of throwing.
                return if(typeStr != null && mapping!!.containsKey(typeStr))
                    mapping.get(typeStr)!!
                else
                    Type.NONE
            }
        }
    }

    /**
     * Applied to the button on every updateUI call.
     */
    abstract val buttonVisibility: Int
    /**
     * startAt and endAt are only consulted for the two time-bounded types, and code only decides
     * the prompt for the two code types.
     */
    data class Config(val resourceKind: CheckInManager.ResourceKind, val resourceId: Long,
                               val type:Type, val checkOutsEnabled: Boolean = false,
                               val code: String?, val startAt: Instant?, val endAt: Instant?)

    /**
     * Starts as an empty CheckIn; each later assignment, including the loader's result, triggers
     * updateUI, while the initial value itself does not.
     */
    var checkIn: CheckInLoader.CheckIn by Delegates.observable(CheckInLoader.CheckIn()) { _, _, _ -> updateUI() }

    init {
        // Captured as locals so the loader factory below builds the loader from fixed values.
        val gatheringId = this.activity.activeGathering.id
        val resourceId = this.config.resourceId
        val kind = this.config.resourceKind.kind

        // The intent extras are passed as args, but onCreateLoader ignores them and builds the
        // loader from gathering id, resource id and kind.
        this.activity.loaderManagerInstance.initLoader(
            activity.generateLoaderId(),
            this.activity.intent.extras,
            object : LoaderManager.LoaderCallbacks<CheckInLoader.CheckIn> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<CheckInLoader.CheckIn> {
                    return CheckInLoader(activity, gatheringId, resourceId, kind)
                }

                override fun onLoadFinished(loader: Loader<CheckInLoader.CheckIn>, data: CheckInLoader.CheckIn) {
                    // Assigning here repaints the button through the observable delegate.
                    checkIn = data
                }

                override fun onLoaderReset(loader: Loader<CheckInLoader.CheckIn>) {
                }
            }
        )
    }

    private val authenticated get() = activity.gdApplication.identification.isAuthenticated
    /**
     * A non-empty user profile counts as having participated.
     */
    private val participated get() = activity.gdApplication.userProfile().size() > 0

    /**
     * Setting null only clears the reference; a non-null button gets the press handler attached
     * and is painted at once with the current state.
     */
    var button: ActionButton? = null
        set(value) {
            field = value

            if (value == null) {
                return
            }

            value.setOnClickListener { checkInPress() }

            updateUI()
        }

    @get:StringRes
    private val buttonLabel: Int get() {
        return if (this.checkIn.checkedIn && !this.config.checkOutsEnabled) {
            R.string.label_checkedin
        } else if (this.checkIn.checkedIn && !this.checkIn.checkedOut) {
            R.string.label_checkout
        } else if (this.checkIn.checkedIn && this.checkIn.checkedOut) {
            R.string.label_checkedout
        } else {
            R.string.label_checkin
        }
    }

    fun updateUI() {
        button?.setVisibility(buttonVisibility)
        button?.setLabel(activity.resources.getString(buttonLabel))
        // Highlighted whenever a check-in exists, whether or not it was checked out.
        button?.setHighlighted(checkIn.checkedIn)
    }

    private fun checkInsStarted(timestamp: Instant): Boolean {
        // Strictly before, so a press at exactly startAt is still not started; a null startAt
        // counts as never started.
        return this.config.startAt != null && this.config.startAt!!.isBefore(timestamp)
    }

    private fun checkInsEnded(timestamp: Instant): Boolean {
        // A null endAt means the window never ends.
        return this.config.endAt != null && this.config.endAt!!.isBefore(timestamp)
    }

    /**
     * Login and participation come first, and an existing check-in returns before the time and
     * code rules, so a check-out is never held to the window.
     */
    fun checkInPress() {
        if (!authenticated) {
            val intent = Intent(this.activity, VisitorIdentificationActivity::class.java)
            intent.putExtra("flash_message", R.string.login_before_checkin)
            this.activity.startActivity(intent)

            return
        }

        if (!participated) {
            activity.gdApplication.openParticipateDialog(activity)

            return
        }

        val now = Instant.now()
        val onlyTimeBoundCheckIns = setOf(Type.TIME_BOUNDED, Type.CODE_AND_TIME_BOUNDED)
        val onlyCodeBoundCheckIns = setOf(Type.CODE, Type.CODE_AND_TIME_BOUNDED)

        if (checkIn.checkedIn) {
            // Only a record that is checked in, not yet checked out and with check-outs enabled
            // goes on to checkOut; every other checked-in case shows the alert.
            if (checkIn.checkedOut || !this.config.checkOutsEnabled) {
                AlertActivity.show(activity, activity.getString(R.string.already_checkedin))

                return
            }

            if (!checkIn.checkedOut) {
                this.checkOut()

                return
            }

            return
        }

        // Only TIME_BOUNDED and CODE_AND_TIME_BOUNDED are held to the window; e.g. with startAt at
        // 10:00, a press at 09:45 shows the start message followed by the Strings.timeDifference
        // text.
        if (this.config.type in onlyTimeBoundCheckIns) {
            if (!checkInsStarted(now)) {
                val message = activity.getString(R.string.checkins_start) + " " + Strings.timeDifference(this.config.startAt, now) + "."

                AlertActivity.show(activity, message)
                return
            }
        }

        if (this.config.type in onlyTimeBoundCheckIns) {
            if (checkInsEnded(now)) {
                AlertActivity.show(activity, activity.getString(R.string.checkins_ended))
                return
            }
        }

        // Code types prompt only when the config holds a code; UNVERIFIED and TIME_BOUNDED, having
        // passed the window checks, are recorded at once without a code.
        if (this.config.type in onlyCodeBoundCheckIns && this.config.code != null) {
            PromptActivity.show(
                activity,
                2,
                activity.getString(R.string.enter_checkin_code),
                activity.getString(R.string.label_checkin)
            )
        } else if (this.config.type in setOf(Type.UNVERIFIED, Type.TIME_BOUNDED)) {
            checkIn()
        }
    }

    private fun checkIn() {
        checkIn(null)
    }

    fun checkIn(code: String?) {
        // dirty_at and checked_in_at share one server-format timestamp taken here.
        val nowAsString = DateFormats.getServerFormat().format(Date())

        // Capacity 5 covers the four fixed keys plus the optional code.
        val contentValues = ContentValues(5)
        contentValues.put("dirty_at", nowAsString)
        contentValues.put("kind", this.config.resourceKind.kind)
        contentValues.put("resource_id", this.config.resourceId)
        contentValues.put("checked_in_at", nowAsString)

        if (code != null) {
            contentValues.put("code", code)
        }

        // The upload is scheduled only after the row has been inserted.
        activity.contentResolver.insert(CheckInProvider.getContentUri(activity.activeGathering.id), contentValues)

        UploadManager.scheduleUpload(activity)
    }

    private fun checkOut() {
        if (!this.config.checkOutsEnabled) {
            return
        }

        // This check prevents the checkout to be performed if no check-ins were found.
        if (this.checkIn.id == -1L) {
            return
        }

        val now = Instant.now()

        // Checkouts within 30 seconds of the checkin are ignored.
        if (Duration.between(this.checkIn.checkedInAt, now).seconds <= 30) {
            return
        }

        val nowAsString = now.toString()

        val contentValues = ContentValues(2)
        contentValues.put("dirty_at", nowAsString)
        contentValues.put("checked_out_at", nowAsString)

        // Updates only the loaded record, matched by its id.
        activity.contentResolver.update(
            CheckInProvider.getContentUri(activity.activeGathering.id),
            contentValues,
            "id = ?",
            arrayOf(checkIn.id.toString())
        )

        UploadManager.scheduleUpload(activity)
    }
}
