package com.jallavo.spiderprank;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.jallavo.helper.MoreAppsHelper;
import com.jallavo.helper.OtherAppHelper;
import com.jallavo.helper.RateAppHelper;
import com.yyes.CircleImageView;
import com.yyes.Header;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Must match the request code checked in onActivityResult.
     */
    public static int overlayRequestCode = 33;
    /**
     * Static value, overwritten on every onCreate from the "position" extra, which defaults to 0.
     */
    public static int animalType = 6;

    public Button playButton, stopButton, settingButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefEditor;

    RadioButton immediateRadio;
    RadioButton delayRadio;
    Spinner mSpinner;
    CircleImageView mCircleImageView;
    Integer icon;
    String title;

    /**
     * Matches running services by class name. Newer Android versions report only the caller's own
     * services, which is all this checks for.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE))
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        return false;
    }

    /**
     * Called by MainAdListener when its ad event fires. Ads are not shown on this screen, so there
     * is nothing to do.
     */
    static void onAdEvent(MainActivity activity) {
    }

    public void initExtras() {
    }

    public void initViews() {
        playButton = findViewById(R.id.btnPlayOutsideApp);
        stopButton = findViewById(R.id.btnStopOnScreen);
        settingButton = findViewById(R.id.btnSettingOutside);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        immediateRadio = findViewById(R.id.rbImmediately);
        delayRadio = findViewById(R.id.rbDelay);
        mSpinner = findViewById(R.id.spinnerDelay);
        ArrayAdapter<String> timers = new ArrayAdapter<String>(this, R.layout.spinner_layout,
                getResources().getStringArray(R.array.timer));
        mSpinner.setAdapter(timers);
    }

    public void startPetService() {
        boolean isServiceRunning = isServiceRunning(MyService.class, MainActivity.this);
        boolean isCountDownServiceRunning = isServiceRunning(CountDownService.class, MainActivity.this);

        // Nothing starts while either service is running, so a second overlay or countdown is
        // never launched from here.
        if (!isServiceRunning && !isCountDownServiceRunning) {
            if (!delayRadio.isChecked()) {
                startPetImmediately();
            } else {
                // Spinner entries must parse as whole seconds, or parseInt throws
                // NumberFormatException. The delay is stored before startService because
                // CountDownService reads it in its onCreate.
                int delay = Integer.parseInt((String) mSpinner.getSelectedItem());
                Intent i = new Intent(this, CountDownService.class);
                prefEditor.putInt("key_time_delay", delay);
                prefEditor.apply();
                startService(i);
            }
        }
    }

    /**
     * commit writes synchronously before returning.
     */
    public void startPetImmediately() {
        startService(new Intent(this, MyService.class));
        prefEditor.putBoolean("is_pet_showed", false);
        prefEditor.commit();
    }

    /**
     * Stops both the overlay and any pending countdown, and marks the pet as not showing.
     */
    public void stopPet() {
        stopService(new Intent(this, MyService.class));
        prefEditor.putBoolean("is_pet_showed", true);
        prefEditor.commit();
        stopService(new Intent(this, CountDownService.class));
    }

    /**
     * Saved on pause and restored on resume, so the radio and spinner choice survives leaving the
     * screen.
     */
    public void savePreferences() {
        int pos = mSpinner.getSelectedItemPosition();
        prefEditor.putBoolean("key_start_immediately", immediateRadio.isChecked());
        prefEditor.putInt("key_time_delay_position", pos);
        prefEditor.apply();
    }

    public void loadPreferences() {
        // With nothing stored, the defaults are the first spinner entry and immediate start.
        int pos = prefs.getInt("key_time_delay_position", 0);
        boolean isImmediate = prefs.getBoolean("key_start_immediately", true);

        immediateRadio.setChecked(isImmediate);
        delayRadio.setChecked(!isImmediate);
        mSpinner.setEnabled(!isImmediate);
        mSpinner.setSelection(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == overlayRequestCode) {
            // Reached only after the overlay settings screen opened from onClick on API 23 and
            // above.
            if (Settings.canDrawOverlays(this)) {
                startPetService();
            } else {
                Toast.makeText(this, "请打开浮窗的权限，这样昆虫才可以爬出来哦", Toast.LENGTH_LONG).show();
                // Permission FAILED!!!!
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPlayOutsideApp) {
            // Below API 23 the overlay permission is granted at install, so the service starts
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean canDrawOverlays = Settings.canDrawOverlays(this);
                if (!canDrawOverlays) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, overlayRequestCode);
                    Toast.makeText(this, "请给浮窗的权限，以便蜘蛛爬在屏幕", Toast.LENGTH_LONG).show();
                    // the service is started from onActivityResult once the permission is granted
                    return;
                }
            }
            startPetService();
        }
        // The overlay service is stopped before the settings screen opens. A running
        // CountDownService is left alone.
        if (view.getId() == R.id.btnSettingOutside) {
            if (isServiceRunning(MyService.class, MainActivity.this)) {
                stopService(new Intent(this, MyService.class));
            }
            startActivity(new Intent(this, OutsideSettings.class));
        }
        if (view.getId() == R.id.btnStopOnScreen) {
            stopPet();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zizhu_main);
        animalType = getIntent().getIntExtra("position", 0);
        icon = getIntent().getIntExtra("icon", R.drawable.icon2);
        Header header = findViewById(R.id.header);
        mCircleImageView = findViewById(R.id.img);

        title = getIntent().getStringExtra("title");
        if (title != null) {
            header.mTvTitle.setText(title);
        } else {
            header.mTvTitle.setText("蜘蛛");
        }
        initViews();
        prefs = getApplicationContext().getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();

        initExtras();

        header.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCircleImageView.setImageResource(icon);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemMoreApp) {
            MoreAppsHelper.showMoreApps(this);
        } else if (item.getItemId() == R.id.itemRateApp) {
            RateAppHelper.rateApp(this);
        } else if (item.getItemId() == R.id.itemRateApp) {
            OtherAppHelper.open(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPreferences();
    }

    /**
     * The two radios are kept mutually exclusive by hand here. The spinner is enabled only for
     * delayed start.
     */
    public void timer_click(View view) {
        if (view.getId() == R.id.rbDelay) {
            immediateRadio.setChecked(false);
            mSpinner.setEnabled(true);
        }
        if (view.getId() == R.id.rbImmediately) {
            delayRadio.setChecked(false);
            mSpinner.setEnabled(false);
        }
    }
}
