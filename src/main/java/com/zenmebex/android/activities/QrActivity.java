/*
 * Shows the signed-in user's lead code as a QR image for the active gathering. onCreate shows the
 * feature's help text and starts loading only when the user is authenticated and the stored
 * profile has an _id; otherwise it shows the failure message. loadQrCode polls the attendee
 * profile provider once a second until a row exists, then renders the lead code, and onDestroy
 * cancels any poll still pending.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.QrFeature;
import com.zenmebex.android.data.providers.AttendeeProfileProvider;
import com.zenmebex.android.databinding.QrViewBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public final class QrActivity extends FeatureActivity {

  private QrViewBinding binding;
  /**
   * Created while the activity is constructed on the main thread, so the delayed retries also run
   * on the main thread.
   */
  final Handler loadLoopHandler = new Handler();

  public QrActivity() {
    super("qr", true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = QrViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    if (this.canLoadQrCode()) {
      // Must come before loadQrCode. showHelpText hides the progress bar, and loadQrCode then
      // shows it again while it loads.
      showHelpText();
      loadQrCode();
    }
    else {
      showFailure();
    }
  }

  private boolean canLoadQrCode() {
    return getGDApplication().getIdentification().isAuthenticated() && getGDApplication().userProfile().get("_id") != null;
  }

  private void loadQrCode() {
    binding.qrProgressBar.setVisibility(View.VISIBLE);
    String[] projection = {"full_name", "lead_code"};
    Cursor profile = getContentResolver().query(AttendeeProfileProvider.getContentUri(getActiveGathering().getId()), projection, null, null, null);

    if (profile != null && profile.moveToFirst()) {
      // Index 1 is lead_code, following the projection order above.
      String leadCode = profile.getString(1);
      if (leadCode != null && !leadCode.isEmpty()) {
        binding.qrImageView.setImageBitmap(qrCodeBitmapFromString(leadCode));
        binding.qrProgressBar.setVisibility(View.GONE);
      } else {
        this.showFailure();
      }
    }
    else {
      // When there is no profile row yet, the whole query is retried after 1000 ms. The progress
      // bar and help text stay visible while it waits.
      loadLoopHandler.postDelayed(this::loadQrCode, 1000);
    }

    if (profile != null) {
      profile.close();
    }
  }

  @Override
  protected void onDestroy() {
    // Drops any pending retry, so loadQrCode cannot run after the activity is destroyed.
    loadLoopHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void showHelpText() {
    binding.failureTextView.setVisibility(View.GONE);
    binding.qrProgressBar.setVisibility(View.GONE);
    binding.qrHelpTextView.setText(((QrFeature)getFeature()).getHelpText());
    binding.qrHelpTextView.setVisibility(View.VISIBLE);
  }

  private void showFailure() {
    binding.qrHelpTextView.setVisibility(View.GONE);
    binding.qrProgressBar.setVisibility(View.GONE);
    binding.failureTextView.setText(R.string.qr_code_failed);
    binding.failureTextView.setVisibility(View.VISIBLE);
  }

  private Bitmap qrCodeBitmapFromString(String leadCode) {
    MultiFormatWriter writer = new MultiFormatWriter();
    try {
      // Encodes the text as a QR matrix sized 600 by 600, which BarcodeEncoder then turns into a
      // bitmap of that size.
      BitMatrix bitmatrix = writer.encode(leadCode, BarcodeFormat.QR_CODE, 600, 600);
      BarcodeEncoder encoder = new BarcodeEncoder();

      return encoder.createBitmap(bitmatrix);
    } catch (WriterException e) {
      showFailure();
      // The caller still sets this null bitmap and hides the progress bar, so the failure text is
      // left as the only message shown.
      return null;
    }
  }
}
