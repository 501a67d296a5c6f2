/*
 * Scans badge barcodes continuously and records each recognised attendee as checked in to one
 * event. onCreate reads the event id from the intent, loads that event's row into a preview
 * through EventLoader, and starts the camera decoder. Each decoded text starts a
 * CheckInPersonTask, which pauses the scanner, looks the attendee up by lead code in the active
 * gathering, inserts a check-in row, schedules an upload and then resumes the scanner. Scanner
 * pause and resume also follow the activity's onPause and onResume, and the camera permission is
 * requested on every onStart.
 */
package com.zenmebex.android.activities;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.loaders.EventListLoader;
import com.zenmebex.android.data.providers.AttendeeProvider;
import com.zenmebex.android.data.providers.CheckInProvider;
import com.zenmebex.android.data.providers.EventProvider;
import com.zenmebex.android.databinding.ActivityPersonCheckInBinding;
import com.zenmebex.android.util.ArrayUtils;
import com.zenmebex.android.util.CursorHelper;
import com.zenmebex.android.util.DateFormats;
import com.zenmebex.android.util.PermissionManager;
import com.zenmebex.android.util.SimpleViewAdapter;
import com.zenmebex.android.util.UploadManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import net.sqlcipher.database.SQLiteException;

public class PersonCheckInActivity extends FeatureActivity {

	/**
	 * Both arrays are passed side by side to SimpleViewAdapter. "day_time" is appended to the
	 * query projection by EventLoader so that the cursor carries it.
	 */
	public static final String[] CHECKIN_PREVIEW_DISPLAY_COLUMNS = new String[] {
			"name", "day_time", "location_name"
	};

	public static final int[] CHECKIN_PREVIEW_VIEW_IDS = new int[] {
			R.id.event_list_name, R.id.event_time, R.id.event_location
	};


	/**
	 * Maps each preview view id to a text colour role. The static block below fills it, and the
	 * map is handed to SimpleViewAdapter together with the design's colours.
	 */
	public static final Map<Integer, ColorMap.TextColor> CHECKIN_PREVIEW_TEXT_COLORS = new HashMap<>();

	public PersonCheckInActivity() {
		super("attendees",false);
	}

	static {
		CHECKIN_PREVIEW_TEXT_COLORS.put(R.id.event_list_name, ColorMap.TextColor.PRIMARY);
		CHECKIN_PREVIEW_TEXT_COLORS.put(R.id.event_time, ColorMap.TextColor.SECONDARY);
		CHECKIN_PREVIEW_TEXT_COLORS.put(R.id.event_location, ColorMap.TextColor.TERTIARY);
	}


	private ActivityPersonCheckInBinding binding;
	/**
	 * Stays 0 when the intent has no "event_id" extra. In that case the adapter and loader are
	 * never created, and the check-in task inserts nothing.
	 */
	private long eventId;
	SimpleViewAdapter eventViewAdapter;
	private PermissionManager permissionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPersonCheckInBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		permissionManager = new PermissionManager(this);

		setTitle("Check In");

		// Without this extra eventViewAdapter stays null. EventLoader is never started then, so
		// nothing calls the adapter.
		if(getIntent().hasExtra("event_id")){
			eventId = getIntent().getLongExtra("event_id", 0L);

			eventViewAdapter = new SimpleViewAdapter(this, binding.eventView.getRoot(), getGatheringDesign().getColors(), CHECKIN_PREVIEW_TEXT_COLORS, CHECKIN_PREVIEW_DISPLAY_COLUMNS, CHECKIN_PREVIEW_VIEW_IDS);
			// The intent extras become the loader's args, and onCreateLoader reads "event_id" from
			// them again.
			getLoaderManagerInstance().initLoader(generateLoaderId(), getIntent().getExtras(), new EventLoader());
    }

		// Scanner setup
		binding.scanner.decodeContinuous(new BarcodeCallback() {
			@Override
			public void barcodeResult(BarcodeResult result) {
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
				// A new task starts for each decode. Its onPreExecute pauses the scanner, so no
				// further result is handled until onPostExecute resumes it.
				new CheckInPersonTask(result.getText()).execute();
			}

			@Override
			public void possibleResultPoints(List<ResultPoint> resultPoints) {
			}
		});
	}

	@Override
	protected void applyDesignCustomizations() {
		super.applyDesignCustomizations();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The callback ignores the grant result and only returns Unit. Scanning is still resumed
		// in onResume either way.
		this.permissionManager.request(getString(R.string.camera_rationale), new PermissionManager.Permission[]{PermissionManager.Permission.Camera.INSTANCE}, (granted) -> Unit.INSTANCE);
	}

	@Override
	protected void onPause() {
		// The scanner is paused before the superclass call here and resumed after it in onResume,
		// so it runs only between those two callbacks.
		binding.scanner.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		binding.scanner.resume();
	}

	class EventLoader implements LoaderManager.LoaderCallbacks<Cursor> {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// requireNonNull holds because initLoader is only called with the intent extras, and
			// those contain "event_id" at that point.
			Uri uri = EventProvider.getContentUri(getActiveGathering().getId(), Objects.requireNonNull(args).getLong("event_id", 0L));
			String[] projection = ArrayUtils.append(EventListLoader.EVENTS_PROJECTION, "day_time");
			return new CursorLoader(PersonCheckInActivity.this, uri, projection, null, null, null);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			// The adapter is non-null here because it is created before this loader is started.
			PersonCheckInActivity.this.eventViewAdapter.swapCursor(data);
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			PersonCheckInActivity.this.eventViewAdapter.swapCursor(null);
		}
	}

	class CheckInPersonTask extends AsyncTask<Void, Void, Void> {

		private final String leadCode;

		public CheckInPersonTask(String leadCode) {
			this.leadCode = leadCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PersonCheckInActivity.this.binding.scanner.pause();
		}

		@Override
		protected Void doInBackground(Void... voids) {
      // The lead code is bound as a selection argument, so the scanned text is compared as a
      // literal value.
      String[] projection = {"attendees._id", "full_name"};
			long gatheringId = PersonCheckInActivity.this.getActiveGathering().getId();
      Cursor attendeeCursor = PersonCheckInActivity.this.getContentResolver().query(AttendeeProvider.getContentUri(gatheringId), projection, "lead_code = ?", new String[]{this.leadCode}, null);

      if (attendeeCursor != null) {
        // With no event selected (eventId 0) the cursor is never read.
        if (PersonCheckInActivity.this.eventId > 0) {
          // If several attendees share the lead code, only the first row is used.
          if (attendeeCursor.moveToFirst()) {

            CursorHelper cursorHelper = new CursorHelper(attendeeCursor);

            // Show the currently scanned name
            Snackbar.make(PersonCheckInActivity.this.getAboveContentView(), String.format("Scanned: %s", cursorHelper.getString("full_name")), Snackbar.LENGTH_INDEFINITE).show();

            // One formatted instant is written to both checked_in_at and dirty_at, so the two
            // columns always match for a new check-in.
            String now = DateFormats.getServerFormat().format(new Date());

            // Mark the person as checked-in.
            ContentValues values = new ContentValues(5);
            values.put("attendee_id", cursorHelper.getLong("_id"));
            values.put("kind", "event");
            values.put("resource_id", PersonCheckInActivity.this.eventId);
            values.put("checked_in_at", now);
            values.put("dirty_at", now);
            try {
              PersonCheckInActivity.this.getContentResolver().insert(CheckInProvider.getContentUri(gatheringId), values);
            } catch (SQLiteException e) {
              // insert errors are ignored
            }
            // Runs once for each matched scan with an event selected, after the insert attempt.
            UploadManager.scheduleUpload(PersonCheckInActivity.this);

					} else {
						// The scanned code matches no known attendee.
						Snackbar.make(PersonCheckInActivity.this.getAboveContentView(), "Error: Unknown badge id.", Snackbar.LENGTH_INDEFINITE).show();
					}
        }
        // The cursor is closed on every path once the query returned one, including when no event
        // is selected or no row matched.
        attendeeCursor.close();
      }
      return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Runs on the main thread after doInBackground returns, so scanning restarts only
			// after the whole lookup and insert.
			PersonCheckInActivity.this.binding.scanner.resume();
		}
	}

}
