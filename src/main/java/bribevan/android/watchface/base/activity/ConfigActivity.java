/*
 * Settings screen for a watch face. It binds its views with ButterKnife, fills every control from
 * Prefs in onSetDataFromPrefs, writes user changes through updateConfigData, and redraws a local
 * preview of the face (clock text, rings, indicator icons, bottom bar). Spinners for quick
 * actions, indicators and launch-bar shortcuts turn stored identifiers into positions in AssetItem
 * lists from App, and back again. Their listeners are attached in setIndicatorListeners, which
 * onQuickActionPopulated calls after it refreshes the data. The chosen accent theme lives in
 * mSelected and a cached mAccentColor, and these two also pick the ring drawables by resource
 * name. Premium state and Wear connection callbacks switch which controls and panels are enabled
 * or visible.
 */
package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Target;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.base.ui.StrokedTextView;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the listener for clicks, checked changes, throttled value changes and
 * device-info arrival. Each of these callbacks therefore has one handler that works out which view
 * or event it came from and dispatches from there.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {
    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;
    @BindView(R.id.soundNmSwitch)
    Switch mSoundNmSwitch;
    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;
    @BindView(R.id.vibrationDndSwitch)
    Switch mVibrationDndSwitch;
    @BindView(R.id.vibrationNmSwitch)
    Switch mVibrationNmSwitch;
    @BindView(R.id.vibrationChargerSwitch)
    Switch mVibrationChargerSwitch;
    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;
    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;
    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;
    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;
    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;

    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;
    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;
    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;
    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;
    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;
    /**
     * Hour and minute of the automatic night-mode window, split out of the stored millisecond
     * offsets in handleNightModeAutomaticSelected.
     */
    private int mTimeToHour, mTimeToMinute, mTimeFromHour, mTimeFromMinute;
    @BindView(R.id.timePanel)
    RelativeLayout mTimePanel;
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;
    @BindView(R.id.indicatorOpacitySeekBar)
    AppCompatSeekBar mIndicatorOpacitySeekBar;
    @BindView(R.id.indicatorOpacityMinusIb)
    AppCompatImageButton mIndicatorOpacityMinusIb;
    @BindView(R.id.indicatorOpacityPlusIb)
    AppCompatImageButton mIndicatorOpacityPlusIb;
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;
    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;
    @BindView(R.id.weatherUpdateInvervalLayout)
    RelativeLayout mWeatherUpdateInvervalLayout;
    @BindView(R.id.versionTv)
    TextView mVersionTv;
    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;
    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;
    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;
    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;
    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;
    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;
    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;
    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;
    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;
    @BindView(R.id.showTouchFeedbackSwitch)
    Switch mShowTouchFeedbackSwitch;
    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;
    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;
    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;
    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;
    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;
    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;
    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;
    @BindView(R.id.showIndicator7AmbientSwitch)
    Switch mShowIndicator7AmbientSwitch;
    @BindView(R.id.showIndicator5AmbientSwitch)
    Switch mShowIndicator5AmbientSwitch;
    @BindView(R.id.showIndicator4AmbientSwitch)
    Switch mShowIndicator4AmbientSwitch;
    @BindView(R.id.showTopLeftIndicatorAmbientSwitch)
    Switch mShowTopLeftIndicatorAmbientSwitch;
    @BindView(R.id.showIndicator8AmbientSwitch)
    Switch mShowIndicator8AmbientSwitch;
    @BindView(R.id.hideBottomBarAmbientSwitch)
    Switch mHideBottomBarAmbientSwitch;
    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;
    @BindView(R.id.showTopRightIndicatorAmbientSwitch)
    Switch mShowTopRightIndicatorAmbientSwitch;
    @BindView(R.id.useSelectedColorForIndicatorTextAndIconSwitch)
    Switch mUseSelectedColorForIndicatorTextAndIconSwitch;
    @BindView(R.id.hideBottomBarSwitch)
    Switch mHideBottomBarSwitch;
    @BindView(R.id.bottomBarImage)
    ImageView mBottomBarImage;
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;
    @BindView(R.id.leftTopIndicatorIv)
    ImageView mLeftTopIndicatorIv;
    @BindView(R.id.rightTopIndicatorIv)
    ImageView mRightTopIndicatorIv;
    @BindView(R.id.indicator8Spinner)
    Spinner mIndicator8Spinner;
    @BindView(R.id.indicatorImage)
    ImageView mIndicatorImage;
    @BindView(R.id.indicatorRingStyleSpinner)
    Spinner mIndicatorRingStyleSpinner;
    @BindView(R.id.indicatorRingImage)
    ImageView mIndicatorRingImage;
    @BindView(R.id.outerRingStyleSpinner)
    Spinner mOuterRingStyleSpinner;
    @BindView(R.id.outerRingImage)
    ImageView mOuterRingImage;

    @BindView(R.id.leftTopIndicatorSpinner)
    Spinner mLeftTopIndicatorSpinner;
    @BindView(R.id.rightTopIndicatorSpinner)
    Spinner mRightTopIndicatorSpinner;

    @BindView(R.id.indicator8Iv)
    ImageView mIndicator8Iv;
    @BindView(R.id.indicator7Iv)
    ImageView mIndicator7Iv;
    @BindView(R.id.indicator5Iv)
    ImageView mIndicator5Iv;
    @BindView(R.id.indicator4Iv)
    ImageView mIndicator4Iv;
    @BindView(R.id.indicator7Spinner)
    Spinner mIndicator7Spinner;
    @BindView(R.id.indicator5Spinner)
    Spinner mIndicator5Spinner;
    @BindView(R.id.indicator4Spinner)
    Spinner mIndicator4Spinner;

    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;
    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;
    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;
    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    @BindView(R.id.showWeatherOverBottomBarSwitch)
    Switch mShowWeatherOverBottomBarSwitch;

    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;
    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;
    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;
    private ValueChangeThrottler mColorValueChangedThrottler;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    private LauncherAdapter mActionSpinnerAdapter;
    private QuickActionAdapter mQaSpinnerAdapter;
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    private DateFormatAdapter mDateFormatAdapter;
    private TimeZoneAdapter mTimeZoneAdapter;
    /**
     * Theme icons in index order: position i holds the icon for theme i+1, which matches the order
     * of mAccentColors.
     */
    private List<View> mThemeIcons;
    /**
     * Cached accent color. getAccentColor fills it from Prefs when mIsAccentColorSet is false, and
     * setColors overwrites it directly.
     */
    private int mAccentColor;
    /**
     * Set to false whenever the stored accent color may have changed (after a preset is applied,
     * or when CONFIG_ACCENT_COLOR comes back in onConfigChanged), so that the next getAccentColor
     * call reads Prefs again.
     */
    private boolean mIsAccentColorSet;

    /**
     * The preview clock formats are pinned to Locale.ENGLISH, so digits and month names do not
     * follow the device language.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private SimpleDateFormat mHour12Format = new SimpleDateFormat("h", Locale.ENGLISH);
    private SimpleDateFormat mHour24Format = new SimpleDateFormat("HH", Locale.ENGLISH);
    private SimpleDateFormat mMinuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
    /**
     * Unlike the other formats, the AM/PM marker uses the device default locale.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");

    /**
     * A single Date instance that is reset to the current time on each setTimeAndDate call, rather
     * than allocating a new one.
     */
    private Date mDate = new Date();
    @BindView(R.id.dayTv)
    TextView mDayTv;
    @BindView(R.id.hourTv)
    StrokedTextView mHourTv;
    @BindView(R.id.minuteTv)
    StrokedTextView mMinuteTv;
    @BindView(R.id.amPmTv)
    StrokedTextView mAmPmTv;
    @BindView(R.id.secondTv)
    StrokedTextView mSecondTv;
    @BindView(R.id.menuImage)
    ImageView mMenuImage;

    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;
    @BindView(R.id.theme2Icon)
    ImageView mTheme2Icon;
    @BindView(R.id.theme3Icon)
    ImageView mTheme3Icon;
    @BindView(R.id.theme4Icon)
    ImageView mTheme4Icon;
    @BindView(R.id.theme5Icon)
    ImageView mTheme5Icon;
    @BindView(R.id.theme6Icon)
    ImageView mTheme6Icon;
    @BindView(R.id.theme7Icon)
    ImageView mTheme7Icon;
    @BindView(R.id.theme8Icon)
    ImageView mTheme8Icon;
    @BindView(R.id.theme9Icon)
    ImageView mTheme9Icon;
    @BindView(R.id.theme10Icon)
    ImageView mTheme10Icon;

    /**
     * Filled in onInitViews from the colors theme_1..theme_N, where N is R.integer.theme_size.
     * Index i lines up with mThemeIcons index i.
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    /**
     * Per-theme selector and circle drawables, loaded by name in the same order as mAccentColors.
     */
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();
    // -258561174 marks a value that has not been set yet
    private int mSelected = -258561174;
    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;
    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;
    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;
    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;
    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;
    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;
    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;
    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;
    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;
    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;
    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ad_view)
    AdView mAdView;
    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;
    private Target mBitmapIconTarget;
    @BindView(R.id.focusThiefView)
    View mFocusThiefView;

    @Override
    protected String getGAPageName() {
        return "ConfigActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The throttler reports back to this activity through its finished listener.
        mColorValueChangedThrottler = new ValueChangeThrottler(50L, this, 123);
        handleGDPRMessageAndInitAd();
        // mPreviewLayout is an inherited field, so it can only be looked up after setContentView
        // has inflated the layout.
        mPreviewLayout = findViewById(R.id.previewLayout);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected View getAdContainer() {
        return mScrollView;
    }

    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();
        // A preset can change the accent color, so the cache is dropped before every control is
        // reloaded from Prefs.
        mIsAccentColorSet = false;
        onSetDataFromPrefs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Time passes while the screen is paused, so the preview clock is refreshed on resume.
        // Watch info may also have arrived in the meantime, so the uninstall switch visibility is
        // rechecked.
        setTimeAndDate();
        handleAW2Visibility();
    }

    @Override
    protected void onWearDisconnected() {
        // Shows the not-connected panel and hides the connected one.
        showDisconnectedOrConnectedUI(View.VISIBLE, View.GONE);
    }

    /**
     * View visibility may only be changed on the UI thread, so both changes are posted with
     * runOnUiThread. This lets the Wear callbacks call it from any thread.
     */
    private void showDisconnectedOrConnectedUI(final int notConnectedVisibility, final int connectedVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNotConnectedContainer.setVisibility(notConnectedVisibility);
                mConnectedContainer.setVisibility(connectedVisibility);
            }
        });
    }

    @Override
    protected void onWearConnected(final Node node) {
        super.onWearConnected(node);
        // Switches the panels first, then fills in the device name inside a separate UI-thread
        // task.
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // update Connected to [name] UI
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });
        // Runs outside the UI runnable, so the watch package request starts right away on the
        // calling thread.
        tryGetWatchPackages();
    }

    @Override
    @OnClick({R.id.rateAppBtn, R.id.moreAppBtn, R.id.resetPresetButton, R.id.savePresetButton, R.id.openChangeLogBtn, R.id.sendLogBtn, R.id.logoLayout, R.id.theme1Icon, R.id.theme2Icon, R.id.theme3Icon, R.id.theme4Icon, R.id.theme5Icon, R.id.theme6Icon, R.id.theme7Icon, R.id.theme8Icon, R.id.theme9Icon, R.id.theme10Icon, R.id.translationMoreInfoBtn, R.id.unlockPremiumButton, R.id.reconnectButton, R.id.fullHourTestBtn, R.id.donateBtn, R.id.lostConnTestBtn, R.id.indicatorOpacityPlusIb, R.id.indicatorOpacityMinusIb, R.id.restorePurchaseBtn})
    @Optional
    public void onClick(View view) {
        // The base class handles the click first. Ids not listed in the switch below are left
        // entirely to it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rateAppBtn:
                openOnPlay();
                break;
            case R.id.logoLayout:
            case R.id.moreAppBtn:
                openOnPlayMoreFromDeveloper();
                break;
            case R.id.resetPresetButton:
                startResetPresetToDefault();
                break;
            case R.id.savePresetButton:
                openSavePresetDialog();
                break;
            case R.id.openChangeLogBtn:
                openWhatsNewDialogFragment();
                // Opening the change log also resets the stored ad consent.
                resetConsent();
                break;
            case R.id.sendLogBtn:
                sendLogToDeveloper();
                break;
            case R.id.reconnectButton:
                connectWearGoogleClient();
                break;
            case R.id.theme1Icon:
                // Every theme icon goes through handleSelected with saveToConfig true, so a tap
                // both recolors the preview and stores CONFIG_ACCENT_COLOR.
                handleSelected(mTheme1Icon);
                break;
            case R.id.theme2Icon:
                handleSelected(mTheme2Icon);
                break;
            case R.id.theme3Icon:
                handleSelected(mTheme3Icon);
                break;
            case R.id.theme4Icon:
                handleSelected(mTheme4Icon);
                break;
            case R.id.theme5Icon:
                handleSelected(mTheme5Icon);
                break;
            case R.id.theme6Icon:
                handleSelected(mTheme6Icon);
                break;
            case R.id.theme7Icon:
                handleSelected(mTheme7Icon);
                break;
            case R.id.theme8Icon:
                handleSelected(mTheme8Icon);
                break;
            case R.id.theme9Icon:
                handleSelected(mTheme9Icon);
                break;
            case R.id.theme10Icon:
                handleSelected(mTheme10Icon);
                break;
            case R.id.translationMoreInfoBtn:
                openTranslationRequest();
                break;
            case R.id.unlockPremiumButton:
                onPremiumContentUpgradeButtonClicked();
                break;
            case R.id.fullHourTestBtn:
                hourlySoundVibrationTestRequest();
                break;
            case R.id.donateBtn:
                openDonateActivity();
                break;
            case R.id.lostConnTestBtn:
                lostConnTestRequest();
                break;
            case R.id.indicatorOpacityPlusIb:
                // The plus and minus buttons change the opacity seek bar by one step each.
                handlePlusMinus(mIndicatorOpacitySeekBar, true);
                break;
            case R.id.indicatorOpacityMinusIb:
                handlePlusMinus(mIndicatorOpacitySeekBar, false);
                break;
            case R.id.restorePurchaseBtn:
                handleInAppRestore();
                break;
        }
    }

    @Override
    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean isPlus) {
        super.handlePlusMinus(seekBar, isPlus);
        if (seekBar != null) {
            int progress = seekBar.getProgress();
            progress = isPlus ? progress + 1 : progress - 1;
            // After a plus step minus is always allowed, and after a minus step plus is always
            // allowed. Only the button in the direction just moved can reach a limit.
            boolean plusEnabled = !isPlus || seekBar.getMax() > progress;
            boolean minusEnabled = isPlus || progress > 0;
            // Only the indicator opacity seek bar is handled here. Any other seek bar is left to
            // the base implementation.
            if (mIndicatorOpacitySeekBar != null && mIndicatorOpacitySeekBar.getId() == seekBar.getId()) {
                // A changed progress also fires the seek bar listener from onInitListeners, which
                // stores the level and refreshes the preview opacity.
                seekBar.setProgress(progress);
                setViewEnabled(mIndicatorOpacityPlusIb, plusEnabled);
                setViewEnabled(mIndicatorOpacityMinusIb, minusEnabled);
            }
        }
    }

    @Override
    protected void setPlusMinus(AppCompatSeekBar seekbar) {
        super.setPlusMinus(seekbar);
        if (seekbar != null) {
            int progress = seekbar.getProgress();
            boolean plusEnabled = seekbar.getMax() > progress;
            boolean minusEnabled = progress > 0;
            if (mIndicatorOpacitySeekBar != null && mIndicatorOpacitySeekBar.getId() == seekbar.getId()) {
                setViewEnabled(mIndicatorOpacityPlusIb, plusEnabled);
                setViewEnabled(mIndicatorOpacityMinusIb, minusEnabled);
            }
        }
    }

    /**
     * Formats a time for a button in the device's 12- or 24-hour style. Minutes are zero-padded,
     * but the hour is not padded in either style.
     */
    private void setTimeText(Button timeBtn, int hour, int minute) {
        String minuteText = String.valueOf(minute);
        String hourText = String.valueOf(hour);
        // Example: minute 5 becomes "05", so 9:05 shows as "9:05" and not "9:5".
        if (minute < 10) {
            minuteText = "0" + minuteText;
        }

        String amPm = "";

        if (!android.text.format.DateFormat.is24HourFormat(getApplicationContext())) {
            // 12-hour conversion: 0 becomes "12 AM", 12 stays "12 PM", 13..23 become 1..11 PM, and
            // 1..11 stay AM. For example hour 13, minute 30 gives "1:30 PM".
            if (hour == 0) {
                hour += 12;
                amPm = " AM";
            } else if (hour == 12) {
                amPm = " PM";
            } else if (hour > 12) {
                hour -= 12;
                amPm = " PM";
            } else {
                amPm = " AM";
            }
            hourText = String.valueOf(hour);
        }


        // In 24-hour mode amPm stays empty and the hour is shown unchanged, for example "13:30".
        timeBtn.setText(hourText + ":" + minuteText + amPm);
    }


    @Override
    protected void onInitViews() {
        super.onInitViews();

        // These adapters are built from lists that the later selection handlers fetch again by
        // position. Those handlers therefore rely on the refetched list having the same item order
        // as the adapter data.
        mActionSpinnerAdapter = new LauncherAdapter(this, R.layout.inc_spinner_row_with_image, Const.getDefaultActionList("ic_g_", getApplicationContext()), convertDpToPixel(20));
        mTimeZoneAdapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_2, Const.getTimeZoneList());
        mDateFormatAdapter = new DateFormatAdapter(this, android.R.layout.simple_list_item_1, Const.getDateFormatShortList());
        mLanguagesAdapter = new AvailableLanguagesAdapter(this, android.R.layout.simple_list_item_1, Const.getAvailableLanguagesForApp(17));
        // Quick-action and indicator adapters start from whatever package list App holds now.
        // onQuickActionPopulated replaces their data once the watch packages arrive.
        mQaSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20)), convertDpToPixel(20));
        mIndicatorSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20)), convertDpToPixel(20));
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);

        // load colors, drawables
        int size = getResources().getInteger(R.integer.theme_size);
        // Resources are looked up by the names theme_1..theme_N. getIdentifier returns 0 for a
        // missing name, and loading id 0 throws Resources.NotFoundException. So every index up to
        // theme_size needs a matching color and both drawables.
        for (int i = 1; i <= size; i++) {
            int colorId = getResources().getIdentifier("theme_" + i, "color", getPackageName());
            mAccentColors.add(getResources().getColor(colorId));
        }

        for (int i = 1; i <= size; i++) {
            // The selector and circle drawables use the names "theme<i>_selector" and
            // "theme<i>_circle", for example theme3_selector and theme3_circle.
            int drawableSelectorId = getResources().getIdentifier("theme" + i + "_selector", "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), drawableSelectorId));

            int drawableCircleId = getResources().getIdentifier("theme" + i + "_circle", "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), drawableCircleId));
        }

        // The order here sets each icon's index. handleSelected maps a tapped icon to
        // mAccentColors by that index.
        mThemeIcons = new ArrayList<>();
        mThemeIcons.add(mTheme1Icon);
        mThemeIcons.add(mTheme2Icon);
        mThemeIcons.add(mTheme3Icon);
        mThemeIcons.add(mTheme4Icon);
        mThemeIcons.add(mTheme5Icon);
        mThemeIcons.add(mTheme6Icon);
        mThemeIcons.add(mTheme7Icon);
        mThemeIcons.add(mTheme8Icon);
        mThemeIcons.add(mTheme9Icon);
        mThemeIcons.add(mTheme10Icon);

        // All four quick-action spinners share one adapter, so refreshing its data in
        // onQuickActionPopulated updates all of them at once.
        mQaShortcutSpinner1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner4.setAdapter(mQaSpinnerAdapter);
        // These six indicator spinners are given the quick-action adapter here, but the setAdapter
        // calls further down replace it.
        mIndicator8Spinner.setAdapter(mQaSpinnerAdapter);
        mIndicator7Spinner.setAdapter(mQaSpinnerAdapter);
        mIndicator4Spinner.setAdapter(mQaSpinnerAdapter);
        mIndicator5Spinner.setAdapter(mQaSpinnerAdapter);
        mLeftTopIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopIndicatorSpinner.setAdapter(mQaSpinnerAdapter);

        mDateFormatSpinner.setAdapter(mDateFormatAdapter);
        mLanguageSpinner.setAdapter(mLanguagesAdapter);
        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        // The six indicator spinners end up on mIndicatorSpinnerAdapter, because these calls come
        // after the quick-action adapter was set above.
        mIndicator8Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator7Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator4Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator5Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mLeftTopIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mRightTopIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
    }

    /**
     * Turns the spinner's display text into the stored 1-based outer ring style by comparing it,
     * ignoring case, with the localized option strings. Solid accent gives 1, solid gray 2, dashed
     * accent 3, dashed gray 4 and hidden 5.
     */
    private void handleOuterRingStyleSelected(String selectedString) {
        int outerRingStyle = 0;
        if (selectedString.equalsIgnoreCase(getString(R.string.config_outer_ring_options_solid_accent))) {
            outerRingStyle = 1;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_outer_ring_options_solid_gray))) {
            outerRingStyle = 2;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_outer_ring_options_dashed_accent))) {
            outerRingStyle = 3;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_outer_ring_options_dashed_gray))) {
            outerRingStyle = 4;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_outer_ring_options_hidden))) {
            outerRingStyle = 5;
        }

        // Text that matches no option leaves the style at 0, and nothing is stored. The preview is
        // still redrawn from the value already stored.
        if (outerRingStyle != 0) {
            updateConfigData("KEY_CONFIG_OUTER_RING_STYLE", outerRingStyle);
        }
        // handleOuterRingStyle reads the style back from Prefs, so it has to run after
        // updateConfigData.
        handleOuterRingStyle();
    }

    /**
     * Same mapping for the indicator ring: accent gives 1, gray 2, white 3 and hidden 4. For
     * example, the gray option stores 2, and the preview then loads ic_indicator_ring_gray.
     */
    private void handleIndicatorRingStyleSelected(String selectedString) {
        int indicatorRingStyle = 0;
        if (selectedString.equalsIgnoreCase(getString(R.string.config_indicator_ring_options_accent))) {
            indicatorRingStyle = 1;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_indicator_ring_options_gray))) {
            indicatorRingStyle = 2;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_indicator_ring_options_white))) {
            indicatorRingStyle = 3;
        } else if (selectedString.equalsIgnoreCase(getString(R.string.config_indicator_ring_options_hidden))) {
            indicatorRingStyle = 4;
        }

        // Unmatched text stores nothing, and the preview is redrawn from the previous style.
        if (indicatorRingStyle != 0) {
            updateConfigData("KEY_CONFIG_INDICATOR_RING_STYLE", indicatorRingStyle);
        }
        handleIndicatorRingStyle();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Every progress change, from a drag or from setProgress, stores the level, updates the
        // preview alpha and refreshes the plus/minus buttons.
        mIndicatorOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateConfigData("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", progress);
                handleIndicatorAndBottomBarOpacity();
                setPlusMinus(mIndicatorOpacitySeekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The spinner position indexes the same language list that built the adapter in
        // onInitViews.
        mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLanguageSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleDateFormatSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner items are text such as "4 hours". convertTimeStringToInt turns them
                // into milliseconds, for example 4 hours gives 14400000.
                long interval = convertTimeStringToInt((String) parent.getItemAtPosition(position));
                // A text whose unit word is not recognized converts to 0 and is not stored. The
                // warning is still updated, and it shows for 0.
                if (interval != 0) {
                    updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", interval);
                }
                handleAlertWeatherInterval(interval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Screen time texts convert to milliseconds, and an item starting with "default"
                // gives 0.
                long interval = convertScreenTimeStringToInt((String) parent.getItemAtPosition(position));
                // Unlike the weather interval, 0 is stored here because it stands for the
                // "default" item.
                updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", interval);
                handleAlertScreenTime(interval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both ring spinners pass their display text, not their position, so the stored style does
        // not depend on the order of the options.
        mIndicatorRingStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorRingStyleSelected((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mOuterRingStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleOuterRingStyleSelected((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These radio buttons and switches all report to onCheckedChanged, which tells them apart
        // by view identity.
        mCelsiusRb.setOnCheckedChangeListener(this);
        mFahrenheitRb.setOnCheckedChangeListener(this);
        mMetricRb.setOnCheckedChangeListener(this);
        mImperialRb.setOnCheckedChangeListener(this);
        mShowTouchFeedbackSwitch.setOnCheckedChangeListener(this);
        mLauncherType22Rb.setOnCheckedChangeListener(this);
        mLauncherType32Rb.setOnCheckedChangeListener(this);


        mVersionTv.setText("1.08 (18010)");
        mBlinkNormalRb.setOnCheckedChangeListener(this);
        mBlinkFastRb.setOnCheckedChangeListener(this);
        mBlinkSlowRb.setOnCheckedChangeListener(this);
        mLanguageEnableTranslationSwitch.setOnCheckedChangeListener(this);
        mRenderNoDataSwitch.setOnCheckedChangeListener(this);
        mAppInfoUninstallSwitch.setOnCheckedChangeListener(this);
        mFullHourEnableSwitch.setOnCheckedChangeListener(this);
        mFullHourSoundSwitch.setOnCheckedChangeListener(this);
        mFullHourVibrationSwitch.setOnCheckedChangeListener(this);
        mSoundDndSwitch.setOnCheckedChangeListener(this);
        mSoundNmSwitch.setOnCheckedChangeListener(this);
        mSoundChargerSwitch.setOnCheckedChangeListener(this);
        mVibrationDndSwitch.setOnCheckedChangeListener(this);
        mVibrationNmSwitch.setOnCheckedChangeListener(this);
        mVibrationChargerSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationNmSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationSwitch.setOnCheckedChangeListener(this);
        mLostConnEnableSwitch.setOnCheckedChangeListener(this);
        mLostConnWithNotificationSwitch.setOnCheckedChangeListener(this);
        mEnableQaMiddleSwitch.setOnCheckedChangeListener(this);
        // Registers this activity with App so that incoming watch device info can refresh the
        // uninstall switch visibility.
        App.getInstance().setDeviceInfoReceivedListener(this);
        mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
        mHideBottomBarSwitch.setOnCheckedChangeListener(this);
        mShowWeatherOverBottomBarSwitch.setOnCheckedChangeListener(this);
        mUseSelectedColorForIndicatorTextAndIconSwitch.setOnCheckedChangeListener(this);
        mHideBottomBarAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);

        mShowIndicator8AmbientSwitch.setOnCheckedChangeListener(this);
        mShowIndicator5AmbientSwitch.setOnCheckedChangeListener(this);
        mShowIndicator4AmbientSwitch.setOnCheckedChangeListener(this);
        mShowIndicator7AmbientSwitch.setOnCheckedChangeListener(this);
        mShowTopLeftIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowTopRightIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Reattaches the six indicator spinner listeners. The button codes passed to
     * handleIndicatorSelected match those in setIndicatorSelected: 4, 5, 7, 8, 10 for the top-left
     * indicator, and 222 for the top-right one.
     */
    private void setIndicatorSpinnersListeners() {
        mIndicator8Spinner.setOnItemSelectedListener(null);
        mIndicator7Spinner.setOnItemSelectedListener(null);
        mIndicator4Spinner.setOnItemSelectedListener(null);
        mIndicator5Spinner.setOnItemSelectedListener(null);
        mRightTopIndicatorSpinner.setOnItemSelectedListener(null);
        mLeftTopIndicatorSpinner.setOnItemSelectedListener(null);


        mLeftTopIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(10, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIndicator8Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(8, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIndicator7Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(7, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIndicator4Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(4, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIndicator5Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(5, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mRightTopIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Code 222 stands for the top-right indicator and is stored under
                // KEY_CONFIG_INDICATOR_SHORTCUT_2.
                handleIndicatorSelected(222, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads the stored accent color once and serves the cached value until mIsAccentColorSet is
     * cleared. Without a stored value it falls back to the theme_1 color.
     */
    private int getAccentColor() {
        if (!mIsAccentColorSet) {
            mAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.theme_1));
            mIsAccentColorSet = true;
        }
        return mAccentColor;
    }

    /**
     * The stored outer ring style defaults to 1 (solid accent).
     */
    private int getOuterRingStyle() {
        return Prefs.getInt("KEY_CONFIG_OUTER_RING_STYLE", 1);
    }

    /**
     * The stored indicator ring style defaults to 1 (accent).
     */
    private int getIndicatorRingStyle() {
        return Prefs.getInt("KEY_CONFIG_INDICATOR_RING_STYLE", 1);
    }


    private boolean isBottomBarHidden() {
        return Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR", false);
    }

    /**
     * Index of the selected theme for building drawable names. An unset mSelected is turned into 0
     * here, so the first theme is used until an icon is selected.
     */
    private int getSelectedColorIndex(){
        if (mSelected == -258561174){
            mSelected = 0;
        }
        return mSelected;
    }

    /**
     * Applies an accent color to the preview and redraws every part that depends on it.
     */
    private void setColors(int accentColor) {
        // An unset color falls back to the theme_1 color.
        if (accentColor == -258561174) {
            accentColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_1);
        }
        // Assigned before the calls below, because handleAccentColorForIndicatorTextIcon reads
        // mAccentColor directly and would otherwise tint with the old color.
        mAccentColor = accentColor;

        // The ring drawables are picked by mSelected rather than by the color value, so the caller
        // has to update mSelected before calling this.
        handleIndicatorRingStyle();
        handleAccentColorForIndicatorTextIcon();
        handleOuterRingStyle();

        // The preview clock digits and the AM/PM marker take the accent color.
        mAmPmTv.setTextColor(accentColor);
        mSecondTv.setTextColor(accentColor);
        mHourTv.setTextColor(accentColor);
        mMinuteTv.setTextColor(accentColor);
    }

    /**
     * Reads the stored flag, not the switch, so in onCheckedChanged it is called after
     * updateConfigData.
     */
    private void handleBottomBarVisibility() {
        boolean isHidden = isBottomBarHidden();
        mBottomBarImage.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        // The weather-over-bottom-bar option only has an effect when the bar is shown, so it is
        // disabled while the bar is hidden.
        mShowWeatherOverBottomBarSwitch.setEnabled(!isHidden);
    }

    /**
     * Builds the outer ring drawable name from the stored style and the selected theme. With theme
     * index 2 (name number 3): style 1 gives outer_ring_3, style 2 gives outer_ring_gray, style 3
     * gives outer_ring_3_dashed, and style 4 gives outer_ring_gray_dashed.
     */
    private void handleOuterRingStyle() {
        boolean shouldShowColor = false;
        boolean shouldShowSolid = false;
        boolean shouldBeHidden = false;

        int outerRingStyle = getOuterRingStyle();
        // Style 5 only sets the hidden flag, but it still loads outer_ring_gray_dashed beneath it.
        // A style outside 1..5 is drawn the same as style 4 and stays visible.
        switch (outerRingStyle) {
            case 1:
                shouldShowColor = true;
                shouldShowSolid = true;
                break;
            case 2:
                shouldShowSolid = true;
                break;

            case 3:
                shouldShowColor = true;
                break;

            case 4:
                break;
            case 5:
                shouldBeHidden = true;
                break;

        }

        // Drawable names number the themes from 1, while mSelected counts from 0.
        int nrSelected = getSelectedColorIndex() + 1;
        String postfix = "";
        if (shouldShowColor){
            postfix += nrSelected;
        } else {
            postfix += "gray";
        }
        postfix += shouldShowSolid ? "": "_dashed";
        String stringDrawableName = "outer_ring_" + postfix;
        // getIdentifier returns 0 for a name that does not exist, so the check keeps the previous
        // drawable rather than loading id 0.
        int rid = getResources().getIdentifier(stringDrawableName, "drawable", getPackageName());
        if (rid > 0) {
            mOuterRingImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), rid));
        }

        // Visibility is set after the drawable, so hiding and showing again keeps the ring matched
        // to the current theme.
        mOuterRingImage.setVisibility(shouldBeHidden ? View.GONE: View.VISIBLE);
    }
    /**
     * Chooses the indicator ring drawable from the stored style. With theme index 4: style 1 gives
     * ic_indicator_ring_5, style 2 gives ic_indicator_ring_gray, style 3 gives
     * ic_indicator_ring_10, and style 4 hides the ring.
     */
    private void handleIndicatorRingStyle() {
        int nrSelected = getSelectedColorIndex() + 1;
        boolean shouldBeHidden = false;
        String stringDrawableName = null;

        int indicatorRingStyle = getIndicatorRingStyle();
        switch (indicatorRingStyle) {
            case 1:
                stringDrawableName = "ic_indicator_ring_" + nrSelected;
                break;
            case 2:
                stringDrawableName = "ic_indicator_ring_gray";
                break;
            case 3:
                // The white option reuses the drawable named for theme number 10.
                stringDrawableName = "ic_indicator_ring_10";
                break;
            case 4:
                shouldBeHidden = true;
                break;

        }
        // Hidden and unknown styles leave the name null, so the current drawable is kept. For
        // unknown styles only the visibility changes.
        if (!TextUtils.isEmpty(stringDrawableName)) {
            int rid = getResources().getIdentifier(stringDrawableName, "drawable", getPackageName());
            if (rid > 0) {
                mIndicatorRingImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), rid));
            }
        }
        mIndicatorRingImage.setVisibility(shouldBeHidden ? View.GONE: View.VISIBLE);
    }

    /**
     * Wires the four action-bar spinners. Their third argument, selectionFor, is always 1 here, so
     * only the KEY_CONFIG_QA_SHORTCUT_n keys are written from these spinners.
     */
    private void setQaSpinnersListeners() {
        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);


        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(1, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(2, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(3, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(4, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Wires the five launch-bar spinners. The button numbers are 1 top-left, 2 top-middle, 3
     * top-right, 4 bottom-left and 5 bottom-right, the same as in setLaunchBarSelected.
     */
    private void setLaunchBarSpinnersListeners() {
        mLeftTopLbSpinner.setOnItemSelectedListener(null);
        mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        mRightTopLbSpinner.setOnItemSelectedListener(null);
        mRightBottomLbSpinner.setOnItemSelectedListener(null);
        mLeftBottomLbSpinner.setOnItemSelectedListener(null);

        mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(2, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Bottom-right is button 5, even though it is attached before bottom-left (button
                // 4).
                handleLaunchBarSelected(5, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(4, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stores the identifier of the AssetItem at the chosen position under the key for the given
     * launch-bar button. Positions past the end of the list and unknown button numbers store
     * nothing.
     */
    private void handleLaunchBarSelected(int button, int position) {
        // The list is fetched again with the "ic_w_" prefix and a 40dp size. The position from the
        // spinner is used as an index into it, so this list has to keep the same order as the
        // spinner's adapter.
        List<AssetItem> data = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40));
        // The size check also covers the -1 that Spinner passes when nothing is selected? No: a
        // negative position would pass this check, so it relies on the spinner giving positions
        // from 0 up.
        if (data != null && data.size() > 0 && data.size() > position) {
            AssetItem itemSelected = data.get(position);
            String shortcut = null;
            if (itemSelected != null) {
                if (button == 1) {
                    shortcut = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                } else if (button == 2) {
                    shortcut = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                } else if (button == 3) {
                    shortcut = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                } else if (button == 4) {
                    shortcut = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                } else if (button == 5) {
                    shortcut = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                }
            }
            if (!TextUtils.isEmpty(shortcut)) {
                // itemSelected is non-null here, because shortcut only gets a key inside the null
                // check above.
                updateConfigData(shortcut, itemSelected.identifier);
            }
        }
    }

    /**
     * Restores one launch-bar spinner from Prefs. Each button has its own default action
     * identifier, used when nothing is stored.
     */
    private void setLaunchBarSelected(int button) {
        // Matching is done by identifier, so the prefix and size of this list only need to give
        // the same item order as the adapter.
        List<AssetItem> data = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40));
        String identifier = null;
        Spinner spinner = null;

        if (button == 1) {
            identifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "WATCH_ACTION_WATCH_FACE_SETTINGS");
            spinner = mLeftTopLbSpinner;
        } else if (button == 2) {
            identifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", "WATCH_APP_MY_PHONE_DIALER");
            spinner = mMiddleTopLbSpinner;
        } else if (button == 3) {
            identifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", "VIEW_MY_TOGGLES");
            spinner = mRightTopLbSpinner;
        } else if (button == 5) {
            identifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", "PHONE_ACTION_INCREASE_VOLUME");
            spinner = mRightBottomLbSpinner;
        } else if (button == 4) {
            identifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", "PHONE_ACTION_DECREASE_VOLUME");
            spinner = mLeftBottomLbSpinner;
        }

        if (data != null && data.size() > 0 && !TextUtils.isEmpty(identifier)) {
            AssetItem selectableItem = null;
            int position = -1;
            // The first item whose identifier matches, ignoring case, wins. If no item matches,
            // the spinner keeps its current selection.
            for (int i = 0; i < data.size(); i++) {
                AssetItem item = data.get(i);
                if (item != null && !TextUtils.isEmpty(item.identifier) && item.identifier.equalsIgnoreCase(identifier)) {
                    position = i;
                    selectableItem = item;
                    break;
                }
            }
            // The spinner is null only for a button number outside 1..5.
            if (selectableItem != null && spinner != null) {
                spinner.setSelection(position);
            }
        }
    }

    /**
     * Stores an indicator shortcut and, right away, shows the chosen item's bitmap in that
     * indicator's preview icon, so the preview updates without waiting for the watch.
     */
    private void handleIndicatorSelected(int button, int position) {
        // The size is passed as a raw 40, and the position is taken as an index into this list.
        // The list therefore has to keep the same item order as mIndicatorSpinnerAdapter.
        List<AssetItem> data = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", 40);
        if (data != null && data.size() > 0 && data.size() > position) {
            AssetItem itemSelected = data.get(position);
            String shortcut = null;
            if (itemSelected != null) {
                if (button == 4) {
                    mIndicator4Iv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_4";
                } else if (button == 5) {
                    mIndicator5Iv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_5";
                } else if (button == 7) {
                    mIndicator7Iv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_7";
                } else if (button == 8) {
                    mIndicator8Iv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_8";
                } else if (button == 10) {
                    mLeftTopIndicatorIv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_10";
                } else if (button == 222) {
                    mRightTopIndicatorIv.setImageBitmap(itemSelected.bitmap);
                    shortcut = "KEY_CONFIG_INDICATOR_SHORTCUT_2";
                }
            }
            if (!TextUtils.isEmpty(shortcut)) {
                updateConfigData(shortcut, itemSelected.identifier);
            }
        }
    }

    /**
     * Maps a quick-action button (1..4) and a selectionFor value (1 default bar, 2 left, 3 right)
     * to a KEY_CONFIG_QA_* key, then stores the chosen item's identifier. For example, button 3
     * with selectionFor 2 writes KEY_CONFIG_QA_LEFT_SHORTCUT_3.
     */
    private void handleQaShortcutSelected(int button, int position, int selectionFor) {
        // Positions index this list, fetched with the raw size 20, so it has to keep the item
        // order of the shared quick-action adapter.
        List<AssetItem> data = App.getInstance().getListOfWatchPackages("ic_g_", 20);
        if (data != null && data.size() > 0 && data.size() > position) {
            AssetItem itemSelected = data.get(position);
            if (itemSelected != null) {
                String shortcut = null;
                if (button == 1) {
                    if (selectionFor == 1) {
                        shortcut = "KEY_CONFIG_QA_SHORTCUT_1";
                    } else if (selectionFor == 2) {
                        shortcut = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                    } else if (selectionFor == 3) {
                        shortcut = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                    }
                } else if (button == 2) {
                    if (selectionFor == 1) {
                        shortcut = "KEY_CONFIG_QA_SHORTCUT_2";
                    } else if (selectionFor == 2) {
                        shortcut = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                    } else if (selectionFor == 3) {
                        shortcut = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                    }
                } else if (button == 3) {
                    if (selectionFor == 1) {
                        shortcut = "KEY_CONFIG_QA_SHORTCUT_3";
                    } else if (selectionFor == 2) {
                        shortcut = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                    } else if (selectionFor == 3) {
                        shortcut = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                    }
                } else if (button == 4) {
                    if (selectionFor == 1) {
                        shortcut = "KEY_CONFIG_QA_SHORTCUT_4";
                    } else if (selectionFor == 2) {
                        shortcut = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                    } else if (selectionFor == 3) {
                        shortcut = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                    }
                }
                if (!TextUtils.isEmpty(shortcut)) {
                    updateConfigData(shortcut, itemSelected.identifier);
                }
            }
        }
    }

    /**
     * Looks up the stored identifier for a quick-action slot. Each button number has one default,
     * the same for all three bars: 1 lowers volume, 2 raises volume, 3 shows device usage, 4 opens
     * the flashlight.
     */
    private void setQaShortcutSpinnerSelected(int button, int selectionFor) {
        List<AssetItem> data = App.getInstance().getListOfWatchPackages("ic_g_", 20);
        String identifier = null;
        Spinner spinner = null;

        if (button == 1) {
            if (selectionFor == 1) {
                identifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
            } else if (selectionFor == 2) {
                identifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
            } else if (selectionFor == 3) {
                identifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
            }
        } else if (button == 2) {
            if (selectionFor == 1) {
                identifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
            } else if (selectionFor == 2) {
                identifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
            } else if (selectionFor == 3) {
                identifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
            }
        } else if (button == 3) {
            if (selectionFor == 1) {
                identifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
            } else if (selectionFor == 2) {
                identifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
            } else if (selectionFor == 3) {
                identifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
            }
        } else if (button == 4) {
            if (selectionFor == 1) {
                identifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
            } else if (selectionFor == 2) {
                identifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
            } else if (selectionFor == 3) {
                identifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
            }
        }

        // An empty or missing list, or an identifier with no match, leaves the spinner unchanged.
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(identifier)) {
            int position = -1;
            AssetItem selectableItem = null;
            for (int i = 0; i < data.size(); i++) {
                AssetItem item = data.get(i);
                if (item != null && !TextUtils.isEmpty(item.identifier) && item.identifier.equalsIgnoreCase(identifier)) {
                    position = i;
                    selectableItem = item;
                    break;
                }
            }
            // only the default action bar has its own spinners
            if (selectableItem != null && selectionFor == 1) {
                if (button == 1) {
                    spinner = mQaShortcutSpinner1;
                } else if (button == 2) {
                    spinner = mQaShortcutSpinner2;
                } else if (button == 3) {
                    spinner = mQaShortcutSpinner3;
                } else if (button == 4) {
                    spinner = mQaShortcutSpinner4;
                }
                if (spinner != null) {
                    spinner.setSelection(position);
                }
            }
        }
    }

    /**
     * Restores an indicator spinner and its preview icon from Prefs. When nothing is stored, the
     * default comes from Const.getDefaultIndicator for this context id.
     */
    private void setIndicatorSelected(int button) {
        List<AssetItem> data = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", 40);
        String identifier = null;
        Spinner spinner = null;

        if (button == 4) {
            // The button codes map to the same keys as in handleIndicatorSelected. 222 reads
            // KEY_CONFIG_INDICATOR_SHORTCUT_2.
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_4", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_4"));
        } else if (button == 5) {
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_5", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_5"));
        } else if (button == 7) {
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_7", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_7"));
        } else if (button == 8) {
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_8", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_8"));
        } else if (button == 10) {
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_10", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_10"));
        } else if (button == 222) {
            identifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_2", Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_2"));
        }

        if (data != null && data.size() > 0 && !TextUtils.isEmpty(identifier)) {
            int position = -1;
            AssetItem selectableItem = null;
            for (int i = 0; i < data.size(); i++) {
                AssetItem item = data.get(i);
                if (item != null && !TextUtils.isEmpty(item.identifier) && item.identifier.equalsIgnoreCase(identifier)) {
                    position = i;
                    selectableItem = item;
                    break;
                }
            }
            // The preview bitmap is set together with the spinner position, so icon and spinner
            // show the same item.
            if (selectableItem != null) {
                if (button == 4) {
                    spinner = mIndicator4Spinner;
                    mIndicator4Iv.setImageBitmap(selectableItem.bitmap);
                } else if (button == 5) {
                    spinner = mIndicator5Spinner;
                    mIndicator5Iv.setImageBitmap(selectableItem.bitmap);
                } else if (button == 7) {
                    spinner = mIndicator7Spinner;
                    mIndicator7Iv.setImageBitmap(selectableItem.bitmap);
                } else if (button == 8) {
                    spinner = mIndicator8Spinner;
                    mIndicator8Iv.setImageBitmap(selectableItem.bitmap);
                } else if (button == 10) {
                    spinner = mLeftTopIndicatorSpinner;
                    mLeftTopIndicatorIv.setImageBitmap(selectableItem.bitmap);
                } else if (button == 222) {
                    spinner = mRightTopIndicatorSpinner;
                    mRightTopIndicatorIv.setImageBitmap(selectableItem.bitmap);
                }

                if (spinner != null) {
                    spinner.setSelection(position);
                }
            }
        }
    }

    /**
     * Finds the date pattern whose item id equals the stored KEY_CONFIG_DATE_FORMAT id, with a
     * per-context default when nothing is stored.
     */
    private String getDateFormatSelected() {
        List<DateFormatItem> data = Const.getDateFormatShortList();
        int selectedId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.getDefaultDateFormat(getContextId()));
        String dateFormat = null;
        for (int i = 0; i < data.size(); i++) {
            DateFormatItem item = data.get(i);
            if (item != null && item.getId() == selectedId) {
                dateFormat = item.getDateFormat();
                break;
            }
        }

        // Null when the stored id is not in the list. setTimeAndDate then leaves the day text as
        // it is.
        return dateFormat;
    }

    /**
     * Stores the locale id of the item at the chosen spinner position. Positions outside the list
     * are ignored.
     */
    private void handleLanguageSelected(int position) {
        List<LocaleItem> data = Const.getAvailableLanguagesForApp(17);
        if (data != null && data.size() > 0 && data.size() > position) {
            LocaleItem itemSelected = data.get(position);
            if (itemSelected != null) {
                updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", itemSelected.getId());
            }
        }
    }

    /**
     * Selects the spinner item whose locale id matches the stored one, ignoring case, and defaults
     * to "en". If no item matches, the spinner is left unchanged.
     */
    private void setLanguageSelected() {
        List<LocaleItem> data = Const.getAvailableLanguagesForApp(17);
        String selectedId = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            LocaleItem item = data.get(i);
            if (item != null && item.getId().equalsIgnoreCase(selectedId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mLanguageSpinner.setSelection(index);
        }
    }

    /**
     * Stores the id of the chosen date format and redraws the preview date in the new pattern.
     */
    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> data = Const.getDateFormatShortList();
        if (data != null && data.size() > 0 && data.size() > position) {
            DateFormatItem dateFormat = data.get(position);
            if (dateFormat != null) {
                updateConfigData("KEY_CONFIG_DATE_FORMAT", dateFormat.getId());
                // setTimeAndDate reads the format from Prefs through getDateFormatSelected, so it
                // runs after the value is stored.
                setTimeAndDate();
            }
        }
    }

    /**
     * Restores the date format spinner by matching item ids, the same way getDateFormatSelected
     * resolves the pattern.
     */
    private void setDateFormatSpinnerSelected() {
        List<DateFormatItem> data = Const.getDateFormatShortList();
        int selectedId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.getDefaultDateFormat(getContextId()));
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            DateFormatItem item = data.get(i);
            if (item != null && item.getId() == selectedId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mDateFormatSpinner.setSelection(index);
        }
    }

    /**
     * Shows the warning for weather intervals under four whole hours. Because of integer division,
     * 2 hours (7200000) gives 2 and shows it, 30 minutes gives 0 and shows it, and 4 hours gives 4
     * and hides it.
     */
    private void handleAlertWeatherInterval(long duration) {
        if (duration / 3600000L < 4) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the warning's space in the layout, whereas onInitViews starts it as
            // GONE.
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the warning for screen times over seven whole seconds. 10000 ms gives 10 and shows it,
     * 7999 ms gives 7 and hides it, and the default 0 hides it.
     */
    private void handleAlertScreenTime(long duration) {
        if (duration / 1000L > 7) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onLastUpdateDataChanged() {
        super.onLastUpdateDataChanged();
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    @Override
    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * Redraws the preview clock and date from the current time.
     */
    private void setTimeAndDate() {
        // isVisibleActivity is inherited. While it is false, the views are not updated.
        if (isVisibleActivity) {
            mDate.setTime(System.currentTimeMillis());
            // The hour format follows the device setting. For example, at 14:07 the 24-hour
            // setting shows "14" and the 12-hour setting shows "2", with minutes "07" in both.
            boolean is24HourFormat = DateFormat.is24HourFormat(this);
            mMinuteTv.setText(mMinuteFormat.format(mDate));

            if (is24HourFormat) {
                mHourTv.setText(mHour24Format.format(mDate));
            } else {
                mHourTv.setText(mHour12Format.format(mDate));
            }


            // The AM/PM marker is shown only in 12-hour mode and is removed from the layout in
            // 24-hour mode.
            if (mAmPmTv != null) {
                if (!is24HourFormat) {
                    mAmPmTv.setVisibility(View.VISIBLE);
                    mAmPmTv.setText(mDateAmPmFormat.format(mDate));
                } else {
                    mAmPmTv.setVisibility(View.GONE);
                }
            }
            if (mDayTv != null) {
                String dateFormat = getDateFormatSelected();
                if (!TextUtils.isEmpty(dateFormat)) {
                    // A stored pattern that SimpleDateFormat rejects is logged, and the previous
                    // day text stays on screen.
                    try {
                        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                        // The date is upper-cased, for example "march 05" becomes "MARCH 05" with
                        // an English "MMMM dd" pattern.
                        mDayTv.setText(format.format(mDate).toUpperCase());
                    } catch (Exception e) {
                        Log.e("H_WF", "ConfigActivity.setTimeAndDate() Error when parsing date format. e:" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // Most of these defaults are true. The feature master switches (full hour, lost
        // connection, auto lock) default to false.
        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));
        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));
        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        // Child visibility is recomputed after all switches are set, because it depends on several
        // of them at once.
        handleSoundVibrationBlockVisibility();

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        handleLostConnBlockVisibility();

        mEnableAutoLockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        mShowAutoLockIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));
        handleAutoLockView();
        mEnableQaMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        handleMiddleQaVisibility();

        // The stored opacity level defaults to 10. handleIndicatorAndBottomBarOpacity turns that
        // into alpha 1.0.
        int opacityLevel = Prefs.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 10);
        mIndicatorOpacitySeekBar.setProgress(opacityLevel);
        handleIndicatorAndBottomBarOpacity();
        setPlusMinus(mIndicatorOpacitySeekBar);

        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(17)));


        handleNightModeAutomaticSelected();

        mRenderNoDataSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));
        mAppInfoUninstallSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));
        mShowTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));
        // Launcher mode 2 checks the 2x2 radio button and mode 1 the 3x2 one. Any other value
        // leaves both as they were.
        int launcherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
        switch (launcherType) {
            case 2:
                mLauncherType22Rb.setChecked(true);
                break;
            case 1:
                mLauncherType32Rb.setChecked(true);
                break;
        }

        // The blink rate is stored in milliseconds: 250 fast, 500 normal, 1000 slow. Any other
        // value checks no button.
        int blinkType = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        switch (blinkType) {
            case 250:
                mBlinkFastRb.setChecked(true);
                break;
            case 500:
                mBlinkNormalRb.setChecked(true);
                break;
            case 1000:
                mBlinkSlowRb.setChecked(true);
                break;
        }

        // Checking one radio button here fires onCheckedChanged, which writes the same value back
        // through handleUnit.
        boolean isUnitInCelsius = Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS);
        if (isUnitInCelsius) {
            mCelsiusRb.setChecked(true);
        } else {
            mFahrenheitRb.setChecked(true);
        }

        boolean isSpeedUnitInMetric = Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC);
        if (isSpeedUnitInMetric) {
            mMetricRb.setChecked(true);
        } else {
            mImperialRb.setChecked(true);
        }


        // Each interval text is converted and compared with the stored value. The default 14400000
        // matches the entry that converts from "4 hours".
        String[] intervalArray = getResources().getStringArray(R.array.interval_array);
        long selectedInterval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L);
        for (int i = 0; i < intervalArray.length; i++) {
            long interval = convertTimeStringToInt(intervalArray[i]);
            if (interval == selectedInterval) {
                // Passing false for animate makes the selection jump without animation. The
                // warning is refreshed directly from the stored value.
                mIntervalSpinner.setSelection(i, false);
                handleAlertWeatherInterval(selectedInterval);
                break;
            }
        }

        String[] screenTimeArray = getResources().getStringArray(R.array.screen_time_array);
        // The default 0 matches the "default" entry, which convertScreenTimeStringToInt converts
        // to 0.
        long selectedScreenTime = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0);
        for (int i = 0; i < screenTimeArray.length; i++) {
            long interval = convertScreenTimeStringToInt(screenTimeArray[i]);
            if (interval == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0)) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(selectedScreenTime);
                break;
            }
        }

        Prefs.getString("KEY_LAST_LOG_TAG", "");
        // Spinner selections are restored here from whatever adapter data exists now.
        // onQuickActionPopulated repeats this once the watch package lists are filled.
        setDataForQa();
        setDataForIndicator();
        setDateFormatSpinnerSelected();
        setLanguageSelected();
        setDataForLaunchBarSpinners();
        // The hide switch is set before handleBottomBarVisibility runs, although that method reads
        // Prefs directly.
        mHideBottomBarSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR", false));
        handleBottomBarVisibility();
        mShowWeatherOverBottomBarSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_ANIMATION_OVER_BOTTOM_BAR", false));
        mUseSelectedColorForIndicatorTextAndIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_ACCENT_TEXT_ICON", false));

        mShowMenuIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));
        mHideBottomBarAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR_AMBIENT", false));

        mShowIndicator8AmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_8", true));
        mShowIndicator7AmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_7", true));
        mShowIndicator5AmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_5", true));
        mShowIndicator4AmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_4", true));
        mShowTopLeftIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", true));
        mShowTopRightIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", true));

        // Restores the stored theme without writing the color back. An unknown color gives a null
        // view, and the preview then takes the cached accent color with no icon selected.
        handleSelected(getAccentViewByIndex(getSelectedAccentColorIndex()), false);

        int outerRingStyle = getOuterRingStyle();
        // Stored styles are 1-based and spinner positions 0-based, so for example style 3 selects
        // position 2.
        mOuterRingStyleSpinner.setSelection(getSelectedOuterRingStyle(outerRingStyle), false);
        handleOuterRingStyle();
        int indicatorRingStyle = getIndicatorRingStyle();
        // The indicator ring uses the same 1-based to 0-based mapping. Its style 4 (hidden)
        // selects position 3.
        mIndicatorRingStyleSpinner.setSelection(getSelectedOuterRingStyle(indicatorRingStyle), false);
        handleIndicatorRingStyle();
    }

    /**
     * Applies the opacity level to the indicator and bottom-bar preview images and then rechecks
     * bar visibility.
     */
    private void handleIndicatorAndBottomBarOpacity() {
        // Each step is 0.1 alpha: level 10 gives 1.0, level 5 gives 0.5, and level 0 makes both
        // images fully transparent.
        float imageAlpha = 0.1f * mIndicatorOpacitySeekBar.getProgress();
        if (mIndicatorImage != null) {
            mIndicatorImage.setAlpha(imageAlpha);
        }
        if (mBottomBarImage != null) {
            mBottomBarImage.setAlpha(imageAlpha);
        }
        // Called last, so a hidden bar stays GONE whatever alpha was just set.
        handleBottomBarVisibility();
    }

    private void handleMiddleQaVisibility() {
        if (mEnableQaMiddleSwitch.isChecked()) {
            mQaMiddleLayout.setVisibility(View.VISIBLE);
        } else {
            mQaMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The settings block and the notification switch follow the enable switch. The night-mode
     * vibration row follows only the vibration switch, even while the block is hidden.
     */
    private void handleLostConnBlockVisibility() {
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }


        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three layouts follows one switch: the full-hour master switch, the sound switch
     * and the vibration switch.
     */
    private void handleSoundVibrationBlockVisibility() {
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

        if (mFullHourSoundSwitch.isChecked()) {
            mSoundDndLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundDndLayout.setVisibility(View.GONE);
        }
        if (mFullHourVibrationSwitch.isChecked()) {
            mVibrationDndLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationDndLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the uninstall option only for a known watch whose reported SDK is above 23. For
     * example, 24 shows it, while 23 or missing device info hides it.
     */
    private void handleAW2Visibility() {
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        // Hidden first, so every path that does not set isAW2 leaves the switch hidden.
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        boolean isAW2 = false;
        if (deviceItem != null && !App.getInstance().isDeviceItemEmpty()) {
            if (deviceItem.getSdk() > 23) {
                isAW2 = true;
            }
        }

        if (isAW2) {
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores the five launch-bar spinners, buttons 1 through 5.
     */
    private void setDataForLaunchBarSpinners() {
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }
    /**
     * Refreshes the indicator adapter and then restores all six indicator spinners and their
     * preview icons.
     */
    private void setDataForIndicator() {
        List<AssetItem> watchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20));
        if (watchPackages != null) {
            // A null list from App keeps the adapter's old data, and the selections below are
            // looked up against a freshly fetched list.
            if (mIndicatorSpinnerAdapter != null) {
                mIndicatorSpinnerAdapter.setData(watchPackages);
            }
        }
        setIndicatorSelected(222);
        setIndicatorSelected(4);
        setIndicatorSelected(5);
        setIndicatorSelected(7);
        setIndicatorSelected(8);
        setIndicatorSelected(10);
    }
    /**
     * Restores the four default action-bar spinners. The left and right bar keys (selectionFor 2
     * and 3) have no spinners to restore.
     */
    private void setDataForQa() {
        setQaShortcutSpinnerSelected(1, 1);
        setQaShortcutSpinnerSelected(2, 1);
        setQaShortcutSpinnerSelected(3, 1);
        setQaShortcutSpinnerSelected(4, 1);
    }

    /**
     * A user tap, so the chosen color is also stored.
     */
    private void handleSelected(View selectedView) {
        handleSelected(selectedView, true);
    }

    /**
     * Selects one accent theme and recolors the preview. The tapped view is selected, and every
     * other theme icon is cleared. When saveToConfig is false, the colors are
     * applied but CONFIG_ACCENT_COLOR is not written. Restoring from prefs relies on this, so it
     * does not echo the stored value back.
     */
    private void handleSelected(View selectedView, boolean saveToConfig) {
        // The view is selected before the loop so that it stays selected, since the loop clears
        // only the other icons.
        if (selectedView != null) {
            selectedView.setSelected(true);
        }
        int accentColor = getAccentColor();
        int selectedIndex = -258561174;
        boolean isFound = false;
        // A view that is not a theme icon deselects all of them and leaves isFound false.
        if (mThemeIcons != null && selectedView != null) {
            for (int i = 0; i < mThemeIcons.size(); i++) {
                if (selectedView.getId() != mThemeIcons.get(i).getId()) {
                    mThemeIcons.get(i).setSelected(false);
                } else {
                    selectedIndex = i;
                    isFound = true;
                }
            }
        }
        if (isFound) {
            mSelected = selectedIndex;
            // mThemeIcons and mAccentColors share the same index order: icon i+1 uses color
            // theme_(i+1). theme_size must be at least 10, the number of theme icons, so every
            // index found here exists in mAccentColors.
            accentColor = mAccentColors.get(selectedIndex);
        }
        // setColors runs after mSelected is updated, so the ring drawables load for the new theme.
        setColors(accentColor);
        if (saveToConfig) {
            updateConfigData("CONFIG_ACCENT_COLOR", accentColor);
        }
    }

    /**
     * Returns the palette index of the stored accent color, or the unset marker when no color is
     * stored or the color is not one of the theme colors.
     */
    private int getSelectedAccentColorIndex() {
        int position = -258561174;
        if (mAccentColors != null) {
            int accentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", -258561174);
            if (accentColor != -258561174) {
                for (int i = 0; i < mAccentColors.size(); i++) {
                    // mAccentColors holds Integer objects, and comparing with an int unboxes them,
                    // so the colors are compared by value.
                    if (mAccentColors.get(i) == accentColor) {
                        position = i;
                        break;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Turns a palette index into its theme icon, or null for the unset marker, so handleSelected
     * can run without a view.
     */
    private View getAccentViewByIndex(int selectedIndex) {
        View view = null;
        // selectedIndex comes from mAccentColors. It must also be a valid index into mThemeIcons,
        // which holds 10 icons.
        if (mThemeIcons != null && mThemeIcons.size() > 0 && selectedIndex != -258561174) {
            view = mThemeIcons.get(selectedIndex);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // Celsius/Fahrenheit and metric/imperial are pairs in a group, and each writes one
        // boolean: true for Celsius or metric.
        if (buttonView == mFahrenheitRb && isChecked) {
            handleUnit(false);
        } else if (buttonView == mCelsiusRb && isChecked) {
            handleUnit(true);
        } else if (buttonView == mImperialRb && isChecked) {
            handleSpeedUnit(false);
        } else if (buttonView == mMetricRb && isChecked) {
            handleSpeedUnit(true);
        } else if (buttonView == mShowTouchFeedbackSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", mShowTouchFeedbackSwitch.isChecked());
        } else if (buttonView == mLauncherType22Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 2);
        } else if (buttonView == mLauncherType32Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 1);
        } else if (buttonView == mBlinkNormalRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        } else if (buttonView == mBlinkFastRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250);
        } else if (buttonView == mBlinkSlowRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 1000);
        } else if (buttonView == mLanguageEnableTranslationSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_LOCALIZATION", mLanguageEnableTranslationSwitch.isChecked());
            handleLanguageEnabled();
        } else if (buttonView == mRenderNoDataSwitch) {
            updateConfigData("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", mRenderNoDataSwitch.isChecked());
        } else if (buttonView == mAppInfoUninstallSwitch) {
            updateConfigData("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoUninstallSwitch.isChecked());
        } else if (buttonView == mFullHourEnableSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_ENABLED", mFullHourEnableSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mSoundDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", mSoundDndSwitch.isChecked());
        } else if (buttonView == mSoundNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", mSoundNmSwitch.isChecked());
        } else if (buttonView == mVibrationDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", mVibrationDndSwitch.isChecked());
        } else if (buttonView == mVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", mVibrationNmSwitch.isChecked());
        } else if (buttonView == mSoundChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", mSoundChargerSwitch.isChecked());
        } else if (buttonView == mVibrationChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", mVibrationChargerSwitch.isChecked());
        } else if (buttonView == mLostConnEnableSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_ENABLED", mLostConnEnableSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", mLostConnVibrationSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", mLostConnVibrationNmSwitch.isChecked());
        } else if (buttonView == mLostConnWithNotificationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", mLostConnWithNotificationSwitch.isChecked());
        } else if (buttonView == mEnableQaMiddleSwitch) {
            updateConfigData("KEY_CONFIG_QA_MIDDLE_ENABLED", mEnableQaMiddleSwitch.isChecked());
            handleMiddleQaVisibility();
        } else if (buttonView == mEnableAutoLockSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ENABLED", mEnableAutoLockSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mShowAutoLockIconSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", mShowAutoLockIconSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mHideBottomBarSwitch) {
            updateConfigData("KEY_CONFIG_HIDE_BOTTOM_BAR", mHideBottomBarSwitch.isChecked());
            handleBottomBarVisibility();
        } else if (buttonView == mUseSelectedColorForIndicatorTextAndIconSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_ACCENT_TEXT_ICON", mUseSelectedColorForIndicatorTextAndIconSwitch.isChecked());
            handleAccentColorForIndicatorTextIcon();
        } else if (buttonView == mShowMenuIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", mShowMenuIconAmbientSwitch.isChecked());
        } else if (buttonView == mHideBottomBarAmbientSwitch) {
            updateConfigData("KEY_CONFIG_HIDE_BOTTOM_BAR_AMBIENT", mHideBottomBarAmbientSwitch.isChecked());
        } else if (buttonView == mShowIndicator8AmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_8", mShowIndicator8AmbientSwitch.isChecked());
        } else if (buttonView == mShowIndicator7AmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_7", mShowIndicator7AmbientSwitch.isChecked());
        } else if (buttonView == mShowIndicator5AmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_5", mShowIndicator5AmbientSwitch.isChecked());
        } else if (buttonView == mShowIndicator4AmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_4", mShowIndicator4AmbientSwitch.isChecked());
        } else if (buttonView == mShowTopLeftIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", mShowTopLeftIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowTopRightIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", mShowTopRightIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowWeatherOverBottomBarSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_ANIMATION_OVER_BOTTOM_BAR", mShowWeatherOverBottomBarSwitch.isChecked());
        }
    }
    /**
     * Tints the six indicator preview icons and the menu icon with the accent color when the
     * option is on, and white otherwise.
     */
    private void handleAccentColorForIndicatorTextIcon() {
        // Reads mAccentColor directly, not through getAccentColor, so setColors assigns the field
        // before calling this.
        int color = Color.WHITE;
        if (mUseSelectedColorForIndicatorTextAndIconSwitch.isChecked()) {
            color = mAccentColor;
        }
        mLeftTopIndicatorIv.setColorFilter(color);
        mRightTopIndicatorIv.setColorFilter(color);
        mIndicator8Iv.setColorFilter(color);
        mIndicator7Iv.setColorFilter(color);
        mIndicator4Iv.setColorFilter(color);
        mIndicator5Iv.setColorFilter(color);
        mMenuImage.setColorFilter(color);
    }



    /**
     * The preview lock icon is hidden by default. It is shown only when auto lock is enabled and
     * the show-icon switch is checked.
     */
    private void handleAutoLockView() {
        mAutoLockIconIv.setVisibility(View.GONE);
        if (mEnableAutoLockSwitch.isChecked()) {
            mShowAutoLockIconSwitch.setVisibility(View.VISIBLE);
            if (mShowAutoLockIconSwitch.isChecked()) {
                mAutoLockIconIv.setVisibility(View.VISIBLE);
            }

        } else {
            // The show-icon switch is hidden while auto lock is off, but its checked state and
            // stored value stay as they were.
            mShowAutoLockIconSwitch.setVisibility(View.GONE);

        }
    }

    /**
     * Reads the stored flag, not the switch, so onCheckedChanged calls this after
     * updateConfigData.
     */
    private void handleLanguageEnabled() {
        if (Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false)) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the stored night-mode bounds, kept as milliseconds after midnight, into hour and
     * minute fields.
     */
    private void handleNightModeAutomaticSelected() {
        Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false);
        long from = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long to = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);
        Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true);
        // With the default "to" of 72000000: 72000000 / 60000 = 1200 minutes, 1200 % 60 = 0
        // minutes, and 72000000 / 3600000 = 20 hours, giving 20:00. The default "from" of 21600000
        // gives 06:00.
        mTimeToMinute = (int) (to / 60000 % 60);
        mTimeToHour = (int) ((to / (60000 * 60)) % 24);

        mTimeFromMinute = (int) (from / 60000 % 60);
        mTimeFromHour = (int) ((from / (60000 * 60)) % 24);

        handleShowNightModeBrightnessLayout();
    }



    private void handleShowNightModeBrightnessLayout() {
    }

    private void handleNightModeAutomatic() {
    }

    /**
     * Stores the temperature unit as a boolean, true for Celsius.
     */
    private void handleUnit(boolean isCelsius) {

        getString(isCelsius ? R.string.mock_temp_celsius : R.string.mock_temp_fahrenheit);

        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    /**
     * Stores the speed unit as a boolean, true for metric.
     */
    private void handleSpeedUnit(boolean isMetric) {
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetric);
    }


    /**
     * Parses "<number> <unit>" into milliseconds, matching the unit word by its prefix. For
     * example, "4 hours" gives 14400000, "30 min" gives 1800000, and "45 seconds" gives 45000.
     */
    private int convertTimeStringToInt(String timeString) {
        int time = 0;
        // Text without a space has no second chunk and throws ArrayIndexOutOfBoundsException. A
        // non-numeric first chunk throws NumberFormatException.
        String[] chunks = timeString.split(" ");
        if (chunks[1].startsWith("hour")) {
            time = Integer.parseInt(chunks[0]) * 60 * 60 * 1000;
        } else if (chunks[1].startsWith("min")) {
            time = Integer.parseInt(chunks[0]) * 60 * 1000;
        } else if (chunks[1].startsWith("sec")) {
            time = Integer.parseInt(chunks[0]) * 1000;
        }
        // Returns 0 when the unit word starts with none of "hour", "min" or "sec".
        return time;
    }

    /**
     * Reads only the number before the first space, in seconds, and returns milliseconds. For
     * example, "15 seconds" gives 15000, and an item starting with "default" (any case) gives 0.
     */
    private int convertScreenTimeStringToInt(String timeString) {
        int time = 0;
        String[] chunks = timeString.split(" ");
        if (chunks.length > 0 && !chunks[0].equalsIgnoreCase("default")) {
            time = Integer.parseInt(chunks[0]) * 1000;
        }
        return time;
    }

    @Override
    public void onPremiumFeaturesStateChange(boolean isPremiumEnabled) {
        super.onPremiumFeaturesStateChange(isPremiumEnabled);
        Const.logBilling("ConfigAtivity onPremiumFeaturesStateChange() isPremiumEnabled: " + isPremiumEnabled);
        // The unlock button becomes INVISIBLE rather than GONE, so its space in the layout stays.
        if (isPremiumEnabled) {
            mPremiumContentTv.setVisibility(View.GONE);
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        } else {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }

        onEnableDisablePremium(isPremiumEnabled);
        disableEnableControls(isPremiumEnabled, mDonateParentLayout);


        setViewEnabled(mIndicatorOpacitySeekBar, isPremiumEnabled);
        setViewEnabled(mIndicatorOpacityMinusIb, isPremiumEnabled);
        setViewEnabled(mIndicatorOpacityPlusIb, isPremiumEnabled);
        setViewEnabled(mRenderNoDataSwitch, isPremiumEnabled);
        setViewEnabled(mAppInfoUninstallSwitch, isPremiumEnabled);
        disableEnableControls(isPremiumEnabled, mPremiumContentLayout);
        setViewEnabled(mLeftTopIndicatorSpinner, isPremiumEnabled);
        setViewEnabled(mRightTopIndicatorSpinner, isPremiumEnabled);
        setViewEnabled(mIndicator8Spinner, isPremiumEnabled);
        setViewEnabled(mIndicator4Spinner, isPremiumEnabled);
        setViewEnabled(mIndicator7Spinner, isPremiumEnabled);
        setViewEnabled(mIndicator5Spinner, isPremiumEnabled);
        setViewEnabled(mOuterRingStyleSpinner, isPremiumEnabled);
        setViewEnabled(mIndicatorRingStyleSpinner, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner1, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner2, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner3, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner4, isPremiumEnabled);
        setViewEnabled(mScreenTimeSpinner, isPremiumEnabled);
        setViewEnabled(mIntervalSpinner, isPremiumEnabled);
        setViewEnabled(mWeatherUpdateInvervalLayout, isPremiumEnabled);
        setViewEnabled(mDateFormatSpinner, isPremiumEnabled);
        setViewEnabled(mLanguageSpinner, isPremiumEnabled);
        setViewEnabled(mLanguageEnableTranslationSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnVibrationNmSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnVibrationSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnEnableSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnWithNotificationSwitch, isPremiumEnabled);
        setViewEnabled(mEnableQaMiddleSwitch, isPremiumEnabled);
        setViewEnabled(mEnableAutoLockSwitch, isPremiumEnabled);
        setViewEnabled(mShowAutoLockIconSwitch, isPremiumEnabled);
        // The first two themes are always selectable. Themes 3 to 10 follow the premium state.
        setViewEnabled(mTheme1Icon, true);
        setViewEnabled(mTheme2Icon, true);
        setViewEnabled(mTheme3Icon, isPremiumEnabled);
        setViewEnabled(mTheme4Icon, isPremiumEnabled);
        setViewEnabled(mTheme5Icon, isPremiumEnabled);
        setViewEnabled(mTheme6Icon, isPremiumEnabled);
        setViewEnabled(mTheme7Icon, isPremiumEnabled);
        setViewEnabled(mTheme8Icon, isPremiumEnabled);
        setViewEnabled(mTheme9Icon, isPremiumEnabled);
        setViewEnabled(mTheme10Icon, isPremiumEnabled);
        setViewEnabled(mPresetParentLayout, isPremiumEnabled);
        disableEnableControls(isPremiumEnabled, mPresetParentLayout);

        setViewEnabled(mLeftTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mMiddleTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mRightTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mRightBottomLbSpinner, isPremiumEnabled);
        setViewEnabled(mLeftBottomLbSpinner, isPremiumEnabled);

        setViewEnabled(mLeftTopLbIv, isPremiumEnabled);
        setViewEnabled(mMiddleTopLbIv, isPremiumEnabled);
        setViewEnabled(mRightTopLbIv, isPremiumEnabled);
        setViewEnabled(mLeftBottomLbIv, isPremiumEnabled);
        setViewEnabled(mRightBottomLbIv, isPremiumEnabled);

        // The premium state is written to the config, so the stored value matches the unlocked
        // controls.
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isPremiumEnabled);

        // Ads are shown exactly when premium is not enabled.
        setAdsState(!isPremiumEnabled);

        checkOnSaleWatchFaceItem(isPremiumEnabled);
    }


    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        startWeatherManualUpdate();
    }

    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();
        // A null list keeps the adapter's old data. The log line then reports a count of 0.
        List<AssetItem> watchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20));
        if (watchPackages != null) {
            if (mQaSpinnerAdapter != null) {
                mQaSpinnerAdapter.setData(watchPackages);
            }
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (watchPackages != null ? watchPackages.size() : 0));
        // Selections are restored from Prefs before the spinner listeners are attached through
        // setIndicatorListeners.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();

        // The listeners are attached only once the data has been restored, which ties spinner
        // handling to the package list being populated.
        setIndicatorListeners();
    }

    @Override
    protected void setIndicatorListeners(){
        super.setIndicatorListeners();

        setQaSpinnersListeners();
        setIndicatorSpinnersListeners();
        setLaunchBarSpinnersListeners();
    }


    @Override
    protected void onLogSend(String logTag) {
        super.onLogSend(logTag);
        Prefs.putString("KEY_LAST_LOG_TAG", logTag);
    }

    @Override
    protected void setCoordinatorLayout() {
        mCoordinatorLayout = mSnackBarPosition;
    }

    @Override
    protected void onNestedActivityInflated() {
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);
        super.onNestedActivityInflated();

    }

    @Override
    public void onConfigChanged(List<String> keys) {
        if (keys.contains("CONFIG_ACCENT_COLOR")) {
            mIsAccentColorSet = false;
        }
        super.onConfigChanged(keys);
    }

    @Override
    public void onDeviceInfoReceived(DeviceItem deviceItem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });
    }
    @Override
    protected void onHandTransparencyUpdated(int progress) {
        super.onHandTransparencyUpdated(progress);
    }

    /**
     * Turns a 0-based progress into a 1-based level, for example progress 0 gives level 1 and
     * progress 4 gives level 5.
     */
    private int getBrightnessLevelByProgress(int progress) {
        return progress + 1;
    }

    // Maps a stored ring style (1-based) to its spinner position
    private int getSelectedOuterRingStyle(int selectedStyle) {
        // A style outside 1..5 falls back to the first spinner position.
        int position = 0;
        switch (selectedStyle) {
            case 1:
                position = 0;
                break;
            case 2:
                position = 1;
                break;
            case 3:
                position = 2;
                break;
            case 4:
                position = 3;
                break;
            case 5:
                position = 4;
                break;
        }

        return position;
    }
}
