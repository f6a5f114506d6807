/*
 * Shows the device ID and whether the stored licence key unlocks premium features. It offers a
 * PayPal payment page carrying that ID, the pro version's market page, and a dialog for entering
 * an unlock code. updateDonatorsStatus runs on create and again after the dialog's OK; it
 * refreshes both labels and sets the activity result to 1 for a valid key or 0 otherwise. The
 * options menu sends the device ID, key and validity through an email chooser. The analytics
 * session follows onStart and onStop.
 */
package net.garvotec.android.worldclock.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.utils.ConfigHelper;
import net.garvotec.android.worldclock.utils.DigitalWorldClockLicenceManager;
import net.garvotec.android.worldclock.utils.FlurrySupport;

public class DonateActivity extends Activity {
  private static final int MENU_SEND_DONATORS_CODE_BY_EMAIL = 1;

  public DonateActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    FlurrySupport.logDonateActivity();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.donate_activity);
    Button troubleShooting = (Button) findViewById(R.id.donateRedirect);
    final DigitalWorldClockLicenceManager instance = DigitalWorldClockLicenceManager.getInstance(this);
    final ConfigHelper configHelper = new ConfigHelper(this);
    // Must run after setContentView because it looks up the status views. The returned device ID
    // is captured by the PayPal listener below.
    final String systemId = updateDonatorsStatus(configHelper, instance);
    troubleShooting.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        FlurrySupport.logPayPalLinkClicked();
        Intent intent = DonateActivity.createPayPalLinkIntent(systemId);
        startActivity(intent);
      }
    });
    findViewById(R.id.buyPro).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(createBuyProIntent());
      }
    });

    Button enterUnlockCode = (Button) findViewById(R.id.donateUnlockCode);
    enterUnlockCode.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DonateActivity.this);
        builder.setTitle(getResources().getString(R.string.donate_unlock_dialog_title));
        LinearLayout linearLayout = new LinearLayout(DonateActivity.this);
        final EditText editText = new EditText(DonateActivity.this);
        // Prefilled with the stored key so an existing code can be edited rather than retyped.
        editText.setText(configHelper.getLicenseKey());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.LEFT;
        titleLayoutParams.weight = 1.0F;
        linearLayout.addView(editText, titleLayoutParams);
        builder.setView(linearLayout);
        builder.setNegativeButton(getResources().getString(R.string.donate_unlock_dialog_cancel),
            new android.content.DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
            });
        builder.setPositiveButton(getResources().getString(R.string.donate_unlock_dialog_ok),
            new android.content.DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // The key is saved before revalidation because updateDonatorsStatus reads it back
                // from ConfigHelper rather than taking it as an argument.
                configHelper.setLicenseKey(editText.getText().toString());
                updateDonatorsStatus(configHelper, instance);
                DonateActivity.this.finishActivity(0);
              }
            });
        AlertDialog alert = builder.create();
        alert.show();
      }
    });
  }

  /**
   * Returns the device ID so onCreate can reuse it. Each call overwrites the previous result, so
   * after a new key is entered the result reflects that key.
   */
  private String updateDonatorsStatus(ConfigHelper configHelper, DigitalWorldClockLicenceManager instance) {
    String systemId = instance.getDeviceId();
    boolean licenseValid = instance.isLicenseKeyValid(configHelper.getLicenseKey());
    String status;
    if (licenseValid) {
      status = getResources().getString(R.string.donate_donator_status_opened);
    } else {
      status = getResources().getString(R.string.donate_donator_status_closed);
    }
    TextView donatorId = (TextView) findViewById(R.id.donateDonatorId);
    // The format string receives one argument; the status line below is filled the same way with
    // the opened or closed text.
    donatorId.setText(String.format(getResources().getString(R.string.donate_donator_id), new Object[]{systemId}));
    TextView donatorStatus = (TextView) findViewById(R.id.donateDonatorStatus);
    donatorStatus.setText(String.format(getResources().getString(R.string.donate_donator_status), new Object[]{status}));
    // Uses 1 and 0 rather than RESULT_OK or RESULT_CANCELED, so a caller must test for these
    // values.
    setResult(licenseValid ? 1 : 0);
    return systemId;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(0, MENU_SEND_DONATORS_CODE_BY_EMAIL, 0, getResources()
        .getString(R.string.donate_send_donators_code_by_email))//
        .setIcon(android.R.drawable.ic_menu_send);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    // Any other item leaves result false, so the framework handles it.
    switch (item.getItemId()) {
      case MENU_SEND_DONATORS_CODE_BY_EMAIL:
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"developer@example.com"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Digital World Clock Widget - Donator's Code");
        String licenseKey = new ConfigHelper(this).getLicenseKey();
        final DigitalWorldClockLicenceManager instance = DigitalWorldClockLicenceManager.getInstance(this);
        // The validity is appended as the boolean's text, true or false, next to the device ID and
        // the key in quotes.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Donator's code is: " + instance.getDeviceId() + "\n" + //
            "Unlock code is: '" + licenseKey + "'\n" + //
            "Premium features: " + //
            instance.isLicenseKeyValid(licenseKey));
        Intent chooserIntent;
        chooserIntent = Intent.createChooser(emailIntent, "Send Email");
        startActivity(chooserIntent);
        result = true;
        break;
    }
    return result;
  }

  @Override
  public void onStart() {
    super.onStart();
    FlurrySupport.onStartSession(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }

  /**
   * Creates an intent opening the pro version's page on the Market.
   *
   * @return {@link Intent} to start the Market link
   */
  public static Intent createBuyProIntent() {
    // Opens the market details page for the pro package through whatever app handles ACTION_VIEW
    // for that URL.
    return new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=net.garvotec.android.worldclock.pro"));
  }


  /**
   * The deviceId is concatenated into the query as given, as item_number, and the amount and
   * currency are fixed at 1.99 EUR.
   */
  public static Intent createPayPalLinkIntent(String deviceId) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr" +
        "?cmd=_xclick" +
        "&business=developer@example.com" +
        "&item_name=Digital+World+Clock+Widget" +
        "&item_number=" + deviceId +
        "&amount=1.99" +
        "&currency_code=EUR"));
  }
}
