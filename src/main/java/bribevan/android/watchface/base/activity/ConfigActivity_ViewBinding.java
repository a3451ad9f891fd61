/*
 * Wires ConfigActivity's layout into its fields and click handling. The constructors look up each
 * view by resource id under a source view, store it in the activity's field, and give clickable
 * views a debouncing listener that forwards to the activity's single onClick method. Required
 * views go through Butter Knife's Utils helpers, which throw if the id is absent or the view has
 * the wrong type. A second group of clickable views is looked up with plain findViewById and wired
 * only when present. Each clickable view is also kept in a private field here, so that unbind can
 * first null the activity's fields and detach those listeners, and then defer to the base binding;
 * a second unbind throws.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.StrokedTextView;

/**
 * Extends the base binding, so the fields belonging to the activity's parent class are bound by
 * the superclass constructor before this class binds its own.
 */
public class ConfigActivity_ViewBinding extends BaseAppFeaturesActivity_ViewBinding {
    /**
     * The activity being bound. It is non-null from construction until unbind sets it to null, and
     * that null is what marks the binding as already cleared.
     */
    private ConfigActivity target;

    /**
     * Holds the first theme icon as a plain View only so that unbind can remove its click
     * listener; the typed reference lives in the activity's mTheme1Icon. Each private View field
     * below follows the same pattern for its own id.
     */
    private View viewTheme1Icon;

    private View viewTheme2Icon;

    private View viewTheme3Icon;

    private View viewTheme4Icon;

    private View viewTheme5Icon;

    private View viewTheme6Icon;

    private View viewTheme7Icon;

    private View viewTheme8Icon;

    private View viewTheme9Icon;

    /**
     * The ten theme icon fields are all assigned by the constructor, which fails before returning
     * if any is missing, so unbind dereferences them without a null check.
     */
    private View viewTheme10Icon;

    /**
     * Keeps the view found under unlockPremiumButton, the same view the activity receives as
     * mPremiumContentButton.
     */
    private View viewUnlockPremiumButton;

    /**
     * The minus and plus opacity buttons both end in target.onClick, so the activity can only tell
     * them apart by the clicked view's id.
     */
    private View viewIndicatorOpacityMinusIb;

    private View viewIndicatorOpacityPlusIb;

    /**
     * The two test buttons, this one and the next, are required views, so a layout lacking either
     * id fails at bind time rather than later.
     */
    private View viewFullHourTestBtn;

    private View viewLostConnTestBtn;

    /**
     * From this field on, the views are optional. Each stays null when the layout in use has no
     * view with its id, and unbind checks for null before touching it. None of them is copied into
     * an activity field; the binding only attaches their click listener.
     */
    private View viewReconnectButton;

    private View viewMoreAppBtn;

    /**
     * Bound from logoLayout, a container rather than a button, but wired the same way, so a tap
     * anywhere on it reaches target.onClick.
     */
    private View viewLogoLayout;

    private View viewRateAppBtn;

    private View viewOpenChangeLogBtn;

    private View viewSendLogBtn;

    private View viewTranslationMoreInfoBtn;

    /**
     * The save and reset preset views, this one and the next, share the same onClick path as every
     * other clickable view here.
     */
    private View viewSavePresetButton;

    private View viewResetPresetButton;

    private View viewRestorePurchaseBtn;

    /**
     * The last optional view; its release is also the last listener removal in unbind before the
     * base class is unbound.
     */
    private View viewDonateBtn;

    /**
     * Binds against the activity's own window decor view, so every lookup searches the whole
     * window hierarchy. This only works after the content view is in place, otherwise the first
     * required lookup throws.
     */
    public ConfigActivity_ViewBinding(ConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds target's views found under source. The base class binds its own fields first. Each
     * clickable view is then fetched, cast into the activity field, remembered in a private field,
     * and given a listener.
     */
    public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
        super(target, source);

        // Stored before any lookup so that unbind can reach the activity later. If a lookup below
        // throws, the constructor never completes and no binding object exists to unbind.
        this.target = target;

        // Scratch reference reused for every clickable view. Its value after each block has
        // already been copied to the matching private field, so overwriting it for the next view
        // is harmless.
        View view;
        // findRequiredViewAsType throws, with a message naming the quoted field, if no view has
        // this id or the view is not a LinearLayout. The quoted text serves only for that message.
        target.mNotConnectedContainer = Utils.findRequiredViewAsType(source, R.id.notConnectedContainer, "field 'mNotConnectedContainer'", LinearLayout.class);
        target.mConnectedContainer = Utils.findRequiredViewAsType(source, R.id.connectedContainer, "field 'mConnectedContainer'", LinearLayout.class);
        // The radio buttons come in pairs: launcher type, temperature unit and measurement system.
        // The binding only stores them; it attaches no listener and sets no checked state.
        target.mLauncherType32Rb = Utils.findRequiredViewAsType(source, R.id.launcherType32Rb, "field 'mLauncherType32Rb'", RadioButton.class);
        target.mLauncherType22Rb = Utils.findRequiredViewAsType(source, R.id.launcherType22Rb, "field 'mLauncherType22Rb'", RadioButton.class);
        target.mCelsiusRb = Utils.findRequiredViewAsType(source, R.id.celsiusRadioButton, "field 'mCelsiusRb'", RadioButton.class);
        target.mFahrenheitRb = Utils.findRequiredViewAsType(source, R.id.fahrenheitRadioButton, "field 'mFahrenheitRb'", RadioButton.class);
        target.mMetricRb = Utils.findRequiredViewAsType(source, R.id.metricRadioButton, "field 'mMetricRb'", RadioButton.class);
        target.mImperialRb = Utils.findRequiredViewAsType(source, R.id.imperialRadioButton, "field 'mImperialRb'", RadioButton.class);
        // Clickable required views are bound in two steps instead of findRequiredViewAsType so
        // that the untyped View can also be kept in viewTheme1Icon. castView throws if the view is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.theme1Icon, "field 'mTheme1Icon'");
        target.mTheme1Icon = Utils.castView(view, R.id.theme1Icon, "field 'mTheme1Icon'", ImageView.class);
        viewTheme1Icon = view;
        // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a quick double
        // tap on the icon reaches the activity once, through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The anonymous listener captures the final target parameter, not this.target, so
                // it would keep calling the activity even after unbind nulls the field. That is
                // why unbind also removes the listener. For example, tapping the third theme icon
                // calls target.onClick with that ImageView, whose id is R.id.theme3Icon.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme2Icon, "field 'mTheme2Icon'");
        target.mTheme2Icon = Utils.castView(view, R.id.theme2Icon, "field 'mTheme2Icon'", ImageView.class);
        viewTheme2Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme3Icon, "field 'mTheme3Icon'");
        target.mTheme3Icon = Utils.castView(view, R.id.theme3Icon, "field 'mTheme3Icon'", ImageView.class);
        viewTheme3Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme4Icon, "field 'mTheme4Icon'");
        target.mTheme4Icon = Utils.castView(view, R.id.theme4Icon, "field 'mTheme4Icon'", ImageView.class);
        viewTheme4Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme5Icon, "field 'mTheme5Icon'");
        target.mTheme5Icon = Utils.castView(view, R.id.theme5Icon, "field 'mTheme5Icon'", ImageView.class);
        viewTheme5Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme6Icon, "field 'mTheme6Icon'");
        target.mTheme6Icon = Utils.castView(view, R.id.theme6Icon, "field 'mTheme6Icon'", ImageView.class);
        viewTheme6Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme7Icon, "field 'mTheme7Icon'");
        target.mTheme7Icon = Utils.castView(view, R.id.theme7Icon, "field 'mTheme7Icon'", ImageView.class);
        viewTheme7Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme8Icon, "field 'mTheme8Icon'");
        target.mTheme8Icon = Utils.castView(view, R.id.theme8Icon, "field 'mTheme8Icon'", ImageView.class);
        viewTheme8Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme9Icon, "field 'mTheme9Icon'");
        target.mTheme9Icon = Utils.castView(view, R.id.theme9Icon, "field 'mTheme9Icon'", ImageView.class);
        viewTheme9Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Theme 10 is the last of the ten icons. Adding another means a new private View field, a
        // block like this one, and a matching release in unbind. The activity's onClick receives
        // it like the others.
        view = Utils.findRequiredView(source, R.id.theme10Icon, "field 'mTheme10Icon'");
        target.mTheme10Icon = Utils.castView(view, R.id.theme10Icon, "field 'mTheme10Icon'", ImageView.class);
        viewTheme10Icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // mDayTv is a plain TextView, while the hour, minute, second and am/pm views are requested
        // as StrokedTextView. The class passed must be one the inflated view actually is; if the
        // layout's hourTv were a plain TextView, binding would throw.
        target.mDayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'mDayTv'", TextView.class);
        target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hourTv, "field 'mHourTv'", StrokedTextView.class);
        target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minuteTv, "field 'mMinuteTv'", StrokedTextView.class);
        target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.secondTv, "field 'mSecondTv'", StrokedTextView.class);
        target.mAmPmTv = Utils.findRequiredViewAsType(source, R.id.amPmTv, "field 'mAmPmTv'", StrokedTextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'mVersionTv'", TextView.class);
        target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.intervalSpinner, "field 'mIntervalSpinner'", Spinner.class);
        target.mScreenTimeSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'mScreenTimeSpinner'", Spinner.class);
        target.mConnectedToTv = Utils.findRequiredViewAsType(source, R.id.connectedToTv, "field 'mConnectedToTv'", TextView.class);
        target.mScreenTimeAlertTv = Utils.findRequiredViewAsType(source, R.id.screenTimeAlert, "field 'mScreenTimeAlertTv'", TextView.class);
        target.mWeatherIntervalAlertTv = Utils.findRequiredViewAsType(source, R.id.weatherIntervalAlert, "field 'mWeatherIntervalAlertTv'", TextView.class);
        target.mShowTouchFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.showTouchFeedbackSwitch, "field 'mShowTouchFeedbackSwitch'", Switch.class);
        // The preview image is bound under previewFake as mPreviewFakeImageView. Like the
        // indicator image views that follow, it gets no listener here.
        target.mPreviewFakeImageView = Utils.findRequiredViewAsType(source, R.id.previewFake, "field 'mPreviewFakeImageView'", ImageView.class);
        target.mIndicator8Iv = Utils.findRequiredViewAsType(source, R.id.indicator8Iv, "field 'mIndicator8Iv'", ImageView.class);
        target.mIndicator4Iv = Utils.findRequiredViewAsType(source, R.id.indicator4Iv, "field 'mIndicator4Iv'", ImageView.class);
        target.mLeftTopIndicatorIv = Utils.findRequiredViewAsType(source, R.id.leftTopIndicatorIv, "field 'mLeftTopIndicatorIv'", ImageView.class);
        target.mRightTopIndicatorIv = Utils.findRequiredViewAsType(source, R.id.rightTopIndicatorIv, "field 'mRightTopIndicatorIv'", ImageView.class);
        target.mPremiumContentTv = Utils.findRequiredViewAsType(source, R.id.premiumContentTv, "field 'mPremiumContentTv'", TextView.class);
        // The description names mPremiumContentButton while the id is unlockPremiumButton, so a
        // failure message mentions the field, not the id. The view must be an AppCompatButton.
        view = Utils.findRequiredView(source, R.id.unlockPremiumButton, "field 'mPremiumContentButton'");
        target.mPremiumContentButton = Utils.castView(view, R.id.unlockPremiumButton, "field 'mPremiumContentButton'", AppCompatButton.class);
        viewUnlockPremiumButton = view;
        // This is the only premium-related view given a listener; the text view above and the
        // layout below are only stored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mPremiumContentLayout = Utils.findRequiredViewAsType(source, R.id.premiumContentLayout, "field 'mPremiumContentLayout'", LinearLayout.class);
        target.mWeatherUpdateInvervalLayout = Utils.findRequiredViewAsType(source, R.id.weatherUpdateInvervalLayout, "field 'mWeatherUpdateInvervalLayout'", RelativeLayout.class);
        target.mIndicator7Iv = Utils.findRequiredViewAsType(source, R.id.indicator7Iv, "field 'mIndicator7Iv'", ImageView.class);
        target.mIndicator5Iv = Utils.findRequiredViewAsType(source, R.id.indicator5Iv, "field 'mIndicator5Iv'", ImageView.class);
        // The four quick-action spinners are only stored. Any adapter or selection listener must
        // be set by the activity after binding.
        target.mQaShortcutSpinner1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner1, "field 'mQaShortcutSpinner1'", Spinner.class);
        target.mQaShortcutSpinner2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner2, "field 'mQaShortcutSpinner2'", Spinner.class);
        target.mQaShortcutSpinner3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner3, "field 'mQaShortcutSpinner3'", Spinner.class);
        target.mQaShortcutSpinner4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner4, "field 'mQaShortcutSpinner4'", Spinner.class);
        // The slow, normal and fast blink radio buttons are bound with no listener, unlike the
        // clickable views.
        target.mBlinkSlowRb = Utils.findRequiredViewAsType(source, R.id.blinkSlowRb, "field 'mBlinkSlowRb'", RadioButton.class);
        target.mBlinkNormalRb = Utils.findRequiredViewAsType(source, R.id.blinkNormalRb, "field 'mBlinkNormalRb'", RadioButton.class);
        target.mBlinkFastRb = Utils.findRequiredViewAsType(source, R.id.blinkFastRb, "field 'mBlinkFastRb'", RadioButton.class);
        target.mDateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatSpinner, "field 'mDateFormatSpinner'", Spinner.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'mLanguageSpinner'", Spinner.class);
        target.mLanguageEnableTranslationSwitch = Utils.findRequiredViewAsType(source, R.id.languageEnableTranslationSwitch, "field 'mLanguageEnableTranslationSwitch'", Switch.class);
        target.mTranslationLayout = Utils.findRequiredViewAsType(source, R.id.translationLayout, "field 'mTranslationLayout'", RelativeLayout.class);
        target.mLanguageSupportedTv = Utils.findRequiredViewAsType(source, R.id.languageSupportedTv, "field 'mLanguageSupportedTv'", TextView.class);
        // The AdView from Google Mobile Ads is bound like any other view. This binding neither
        // loads nor configures it.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mPresetParentLayout = Utils.findRequiredViewAsType(source, R.id.presetParentLayout, "field 'mPresetParentLayout'", LinearLayout.class);
        // The indicator spinners below are bound by position name. Each has a matching image view
        // bound elsewhere in this constructor, and the binding does not link the two.
        target.mIndicator8Spinner = Utils.findRequiredViewAsType(source, R.id.indicator8Spinner, "field 'mIndicator8Spinner'", Spinner.class);
        target.mIndicator7Spinner = Utils.findRequiredViewAsType(source, R.id.indicator7Spinner, "field 'mIndicator7Spinner'", Spinner.class);
        target.mIndicator4Spinner = Utils.findRequiredViewAsType(source, R.id.indicator4Spinner, "field 'mIndicator4Spinner'", Spinner.class);
        target.mIndicator5Spinner = Utils.findRequiredViewAsType(source, R.id.indicator5Spinner, "field 'mIndicator5Spinner'", Spinner.class);
        target.mRightTopIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.rightTopIndicatorSpinner, "field 'mRightTopIndicatorSpinner'", Spinner.class);
        target.mLeftTopIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.leftTopIndicatorSpinner, "field 'mLeftTopIndicatorSpinner'", Spinner.class);
        target.mLeftTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftTopLbSpinner, "field 'mLeftTopLbSpinner'", Spinner.class);
        target.mMiddleTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.middleTopLbSpinner, "field 'mMiddleTopLbSpinner'", Spinner.class);
        target.mRightTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightTopLbSpinner, "field 'mRightTopLbSpinner'", Spinner.class);
        target.mLeftBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftBottomLbSpinner, "field 'mLeftBottomLbSpinner'", Spinner.class);
        target.mRightBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightBottomLbSpinner, "field 'mRightBottomLbSpinner'", Spinner.class);
        // The five image views in this group pair by name with the five spinners just above; only
        // the activity can keep them in step.
        target.mLeftTopLbIv = Utils.findRequiredViewAsType(source, R.id.leftTopLbIv, "field 'mLeftTopLbIv'", ImageView.class);
        target.mMiddleTopLbIv = Utils.findRequiredViewAsType(source, R.id.middleTopLbIv, "field 'mMiddleTopLbIv'", ImageView.class);
        target.mRightTopLbIv = Utils.findRequiredViewAsType(source, R.id.rightTopLbIv, "field 'mRightTopLbIv'", ImageView.class);
        target.mLeftBottomLbIv = Utils.findRequiredViewAsType(source, R.id.leftBottomLbIv, "field 'mLeftBottomLbIv'", ImageView.class);
        target.mRightBottomLbIv = Utils.findRequiredViewAsType(source, R.id.rightBottomLbIv, "field 'mRightBottomLbIv'", ImageView.class);
        // The seek bar gets no listener here. The minus and plus buttons bound next are the only
        // opacity controls this binding routes to onClick.
        target.mIndicatorOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorOpacitySeekBar, "field 'mIndicatorOpacitySeekBar'", AppCompatSeekBar.class);
        view = Utils.findRequiredView(source, R.id.indicatorOpacityMinusIb, "field 'mIndicatorOpacityMinusIb'");
        target.mIndicatorOpacityMinusIb = Utils.castView(view, R.id.indicatorOpacityMinusIb, "field 'mIndicatorOpacityMinusIb'", AppCompatImageButton.class);
        viewIndicatorOpacityMinusIb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Mirrors the minus button. Both must be AppCompatImageButton instances, or castView
        // throws.
        view = Utils.findRequiredView(source, R.id.indicatorOpacityPlusIb, "field 'mIndicatorOpacityPlusIb'");
        target.mIndicatorOpacityPlusIb = Utils.castView(view, R.id.indicatorOpacityPlusIb, "field 'mIndicatorOpacityPlusIb'", AppCompatImageButton.class);
        viewIndicatorOpacityPlusIb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A CoordinatorLayout is bound as mSnackBarPosition; the binding only stores it.
        target.mSnackBarPosition = Utils.findRequiredViewAsType(source, R.id.snackbarPosition, "field 'mSnackBarPosition'", CoordinatorLayout.class);
        target.mRenderNoDataSwitch = Utils.findRequiredViewAsType(source, R.id.renderNoDataSwitch, "field 'mRenderNoDataSwitch'", Switch.class);
        target.mAppInfoUninstallSwitch = Utils.findRequiredViewAsType(source, R.id.appInfoUninstallSwitch, "field 'mAppInfoUninstallSwitch'", Switch.class);
        target.mFullHourEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableFullHourSwitch, "field 'mFullHourEnableSwitch'", Switch.class);
        target.mFullHourVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourVibrationSwitch, "field 'mFullHourVibrationSwitch'", Switch.class);
        target.mFullHourSoundSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourSoundSwitch, "field 'mFullHourSoundSwitch'", Switch.class);
        // The full-hour test button is the only clickable view among the full-hour controls. The
        // enable, vibration and sound switches above are only stored.
        view = Utils.findRequiredView(source, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'");
        target.mFullHourTestBtn = Utils.castView(view, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'", Button.class);
        viewFullHourTestBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The settings and "do not disturb" layouts bound here are only stored. The binding never
        // changes their visibility.
        target.mFullHourSettingsLayout = Utils.findRequiredViewAsType(source, R.id.fullHourSettingsLayout, "field 'mFullHourSettingsLayout'", LinearLayout.class);
        target.mSoundDndLayout = Utils.findRequiredViewAsType(source, R.id.soundDndLayout, "field 'mSoundDndLayout'", LinearLayout.class);
        target.mVibrationDndLayout = Utils.findRequiredViewAsType(source, R.id.vibrationDndLayout, "field 'mVibrationDndLayout'", LinearLayout.class);
        target.mSoundDndSwitch = Utils.findRequiredViewAsType(source, R.id.soundDndSwitch, "field 'mSoundDndSwitch'", Switch.class);
        target.mSoundNmSwitch = Utils.findRequiredViewAsType(source, R.id.soundNmSwitch, "field 'mSoundNmSwitch'", Switch.class);
        target.mVibrationDndSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationDndSwitch, "field 'mVibrationDndSwitch'", Switch.class);
        target.mVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationNmSwitch, "field 'mVibrationNmSwitch'", Switch.class);
        target.mVibrationChargerSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationChargerSwitch, "field 'mVibrationChargerSwitch'", Switch.class);
        target.mSoundChargerSwitch = Utils.findRequiredViewAsType(source, R.id.soundChargerSwitch, "field 'mSoundChargerSwitch'", Switch.class);
        target.mLostConnEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableLostConnSwitch, "field 'mLostConnEnableSwitch'", Switch.class);
        target.mLostConnVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationSwitch, "field 'mLostConnVibrationSwitch'", Switch.class);
        target.mLostConnVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmSwitch, "field 'mLostConnVibrationNmSwitch'", Switch.class);
        // The lost-connection test button follows the same required-and-clickable pattern as the
        // full-hour one, and is released without a null check in unbind.
        view = Utils.findRequiredView(source, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'");
        target.mLostConnTestBtn = Utils.castView(view, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'", Button.class);
        viewLostConnTestBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLostConnSettingsLayout = Utils.findRequiredViewAsType(source, R.id.lostConnSettingsLayout, "field 'mLostConnSettingsLayout'", LinearLayout.class);
        target.mLostConnVibrationNmLayout = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmLayout, "field 'mLostConnVibrationNmLayout'", LinearLayout.class);
        target.mLostConnWithNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnWithNotificationSwitch, "field 'mLostConnWithNotificationSwitch'", Switch.class);
        // The layout and switch named for the middle quick action are bound as a pair with no
        // listener between them.
        target.mQaMiddleLayout = Utils.findRequiredViewAsType(source, R.id.qaMiddleLayout, "field 'mQaMiddleLayout'", LinearLayout.class);
        target.mEnableQaMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaMiddleSwitch, "field 'mEnableQaMiddleSwitch'", Switch.class);
        target.mDonateParentLayout = Utils.findRequiredViewAsType(source, R.id.donateParentLayout, "field 'mDonateParentLayout'", RelativeLayout.class);
        target.mEnableAutoLockSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutoLockSwitch, "field 'mEnableAutoLockSwitch'", Switch.class);
        target.mAutoLockIconIv = Utils.findRequiredViewAsType(source, R.id.autoLockIconIv, "field 'mAutoLockIconIv'", ImageView.class);
        target.mShowAutoLockIconSwitch = Utils.findRequiredViewAsType(source, R.id.showAutoLockIconSwitch, "field 'mShowAutoLockIconSwitch'", Switch.class);
        // findRequiredView is used without a cast because the field is a plain View, so any view
        // type in the layout is accepted under this id.
        target.mFocusThiefView = Utils.findRequiredView(source, R.id.focusThiefView, "field 'mFocusThiefView'");
        target.mTimePanel = Utils.findRequiredViewAsType(source, R.id.timePanel, "field 'mTimePanel'", RelativeLayout.class);
        target.mOuterRingImage = Utils.findRequiredViewAsType(source, R.id.outerRingImage, "field 'mOuterRingImage'", ImageView.class);
        target.mBottomBarImage = Utils.findRequiredViewAsType(source, R.id.bottomBarImage, "field 'mBottomBarImage'", ImageView.class);
        target.mIndicatorImage = Utils.findRequiredViewAsType(source, R.id.indicatorImage, "field 'mIndicatorImage'", ImageView.class);
        target.mIndicatorRingImage = Utils.findRequiredViewAsType(source, R.id.indicatorRingImage, "field 'mIndicatorRingImage'", ImageView.class);
        // The bottom bar, weather, colour and ambient switches are all required. A layout missing
        // any one of them makes the whole bind throw.
        target.mHideBottomBarSwitch = Utils.findRequiredViewAsType(source, R.id.hideBottomBarSwitch, "field 'mHideBottomBarSwitch'", Switch.class);
        target.mShowWeatherOverBottomBarSwitch = Utils.findRequiredViewAsType(source, R.id.showWeatherOverBottomBarSwitch, "field 'mShowWeatherOverBottomBarSwitch'", Switch.class);
        target.mUseSelectedColorForIndicatorTextAndIconSwitch = Utils.findRequiredViewAsType(source, R.id.useSelectedColorForIndicatorTextAndIconSwitch, "field 'mUseSelectedColorForIndicatorTextAndIconSwitch'", Switch.class);
        target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menuImage, "field 'mMenuImage'", ImageView.class);
        target.mHideBottomBarAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.hideBottomBarAmbientSwitch, "field 'mHideBottomBarAmbientSwitch'", Switch.class);
        target.mShowMenuIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuIconAmbientSwitch, "field 'mShowMenuIconAmbientSwitch'", Switch.class);
        target.mShowIndicator8AmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicator8AmbientSwitch, "field 'mShowIndicator8AmbientSwitch'", Switch.class);
        target.mShowIndicator7AmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicator7AmbientSwitch, "field 'mShowIndicator7AmbientSwitch'", Switch.class);
        target.mShowIndicator5AmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicator5AmbientSwitch, "field 'mShowIndicator5AmbientSwitch'", Switch.class);
        target.mShowIndicator4AmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicator4AmbientSwitch, "field 'mShowIndicator4AmbientSwitch'", Switch.class);
        target.mShowTopLeftIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showTopLeftIndicatorAmbientSwitch, "field 'mShowTopLeftIndicatorAmbientSwitch'", Switch.class);
        target.mShowTopRightIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showTopRightIndicatorAmbientSwitch, "field 'mShowTopRightIndicatorAmbientSwitch'", Switch.class);
        // The two ring style spinners are the last required views. Everything after this point may
        // be absent without failing the bind.
        target.mOuterRingStyleSpinner = Utils.findRequiredViewAsType(source, R.id.outerRingStyleSpinner, "field 'mOuterRingStyleSpinner'", Spinner.class);
        target.mIndicatorRingStyleSpinner = Utils.findRequiredViewAsType(source, R.id.indicatorRingStyleSpinner, "field 'mIndicatorRingStyleSpinner'", Spinner.class);
        // findViewById returns null instead of throwing, so these views may be missing from the
        // layout. The private field is set, and the listener attached, only when the view exists.
        // For example, in a layout without reconnectButton, viewReconnectButton stays null and
        // unbind skips it.
        view = source.findViewById(R.id.reconnectButton);
        if (view != null) {
            viewReconnectButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.moreAppBtn);
        if (view != null) {
            viewMoreAppBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        // The logo container is optional, like the buttons around it. When present, a tap on it
        // goes to the same onClick as the rest.
        view = source.findViewById(R.id.logoLayout);
        if (view != null) {
            viewLogoLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.rateAppBtn);
        if (view != null) {
            viewRateAppBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.openChangeLogBtn);
        if (view != null) {
            viewOpenChangeLogBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.sendLogBtn);
        if (view != null) {
            viewSendLogBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.translationMoreInfoBtn);
        if (view != null) {
            viewTranslationMoreInfoBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.savePresetButton);
        if (view != null) {
            viewSavePresetButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        view = source.findViewById(R.id.resetPresetButton);
        if (view != null) {
            viewResetPresetButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        // The restore-purchase view is optional and never cast, so any view type under this id is
        // accepted.
        view = source.findViewById(R.id.restorePurchaseBtn);
        if (view != null) {
            viewRestorePurchaseBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        // The last of the eleven optional lookups. After this block the constructor returns and
        // every found view forwards its clicks to the activity.
        view = source.findViewById(R.id.donateBtn);
        if (view != null) {
            viewDonateBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    /**
     * Releases what the constructor set up. It may run only once per binding; the second call
     * fails at the target check.
     */
    @Override
    public void unbind() {
        // A local copy is taken because this.target is set to null right after the check, before
        // the activity's fields are cleared through the copy.
        ConfigActivity target = this.target;
        // A null target means unbind already ran. Throwing here stops a second call before it
        // reaches the view fields, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every activity field the constructor assigned, in the same order, so the activity
        // keeps no view references after unbinding. Activity code that uses these fields
        // afterwards gets a NullPointerException.
        target.mNotConnectedContainer = null;
        target.mConnectedContainer = null;
        target.mLauncherType32Rb = null;
        target.mLauncherType22Rb = null;
        target.mCelsiusRb = null;
        target.mFahrenheitRb = null;
        target.mMetricRb = null;
        target.mImperialRb = null;
        target.mTheme1Icon = null;
        target.mTheme2Icon = null;
        target.mTheme3Icon = null;
        target.mTheme4Icon = null;
        target.mTheme5Icon = null;
        target.mTheme6Icon = null;
        target.mTheme7Icon = null;
        target.mTheme8Icon = null;
        target.mTheme9Icon = null;
        target.mTheme10Icon = null;
        target.mDayTv = null;
        target.mHourTv = null;
        target.mMinuteTv = null;
        target.mSecondTv = null;
        target.mAmPmTv = null;
        target.mVersionTv = null;
        target.mIntervalSpinner = null;
        target.mScreenTimeSpinner = null;
        target.mConnectedToTv = null;
        target.mScreenTimeAlertTv = null;
        target.mWeatherIntervalAlertTv = null;
        target.mShowTouchFeedbackSwitch = null;
        target.mPreviewFakeImageView = null;
        target.mIndicator8Iv = null;
        target.mIndicator4Iv = null;
        target.mLeftTopIndicatorIv = null;
        target.mRightTopIndicatorIv = null;
        target.mPremiumContentTv = null;
        // Cleared under its own field name, even though the view was looked up by the
        // unlockPremiumButton id.
        target.mPremiumContentButton = null;
        target.mPremiumContentLayout = null;
        target.mWeatherUpdateInvervalLayout = null;
        target.mIndicator7Iv = null;
        target.mIndicator5Iv = null;
        target.mQaShortcutSpinner1 = null;
        target.mQaShortcutSpinner2 = null;
        target.mQaShortcutSpinner3 = null;
        target.mQaShortcutSpinner4 = null;
        target.mBlinkSlowRb = null;
        target.mBlinkNormalRb = null;
        target.mBlinkFastRb = null;
        target.mDateFormatSpinner = null;
        target.mLanguageSpinner = null;
        target.mLanguageEnableTranslationSwitch = null;
        target.mTranslationLayout = null;
        target.mLanguageSupportedTv = null;
        target.mAdView = null;
        target.mScrollView = null;
        target.mPresetParentLayout = null;
        target.mIndicator8Spinner = null;
        target.mIndicator7Spinner = null;
        target.mIndicator4Spinner = null;
        target.mIndicator5Spinner = null;
        target.mRightTopIndicatorSpinner = null;
        target.mLeftTopIndicatorSpinner = null;
        target.mLeftTopLbSpinner = null;
        target.mMiddleTopLbSpinner = null;
        target.mRightTopLbSpinner = null;
        target.mLeftBottomLbSpinner = null;
        target.mRightBottomLbSpinner = null;
        target.mLeftTopLbIv = null;
        target.mMiddleTopLbIv = null;
        target.mRightTopLbIv = null;
        target.mLeftBottomLbIv = null;
        target.mRightBottomLbIv = null;
        target.mIndicatorOpacitySeekBar = null;
        target.mIndicatorOpacityMinusIb = null;
        target.mIndicatorOpacityPlusIb = null;
        target.mSnackBarPosition = null;
        target.mRenderNoDataSwitch = null;
        target.mAppInfoUninstallSwitch = null;
        target.mFullHourEnableSwitch = null;
        target.mFullHourVibrationSwitch = null;
        target.mFullHourSoundSwitch = null;
        target.mFullHourTestBtn = null;
        target.mFullHourSettingsLayout = null;
        target.mSoundDndLayout = null;
        target.mVibrationDndLayout = null;
        target.mSoundDndSwitch = null;
        target.mSoundNmSwitch = null;
        target.mVibrationDndSwitch = null;
        target.mVibrationNmSwitch = null;
        target.mVibrationChargerSwitch = null;
        target.mSoundChargerSwitch = null;
        target.mLostConnEnableSwitch = null;
        target.mLostConnVibrationSwitch = null;
        target.mLostConnVibrationNmSwitch = null;
        target.mLostConnTestBtn = null;
        target.mLostConnSettingsLayout = null;
        target.mLostConnVibrationNmLayout = null;
        target.mLostConnWithNotificationSwitch = null;
        target.mQaMiddleLayout = null;
        target.mEnableQaMiddleSwitch = null;
        target.mDonateParentLayout = null;
        target.mEnableAutoLockSwitch = null;
        target.mAutoLockIconIv = null;
        target.mShowAutoLockIconSwitch = null;
        // The focus view is cleared like the typed fields, though it was bound without a cast.
        target.mFocusThiefView = null;
        target.mTimePanel = null;
        target.mOuterRingImage = null;
        target.mBottomBarImage = null;
        target.mIndicatorImage = null;
        target.mIndicatorRingImage = null;
        target.mHideBottomBarSwitch = null;
        target.mShowWeatherOverBottomBarSwitch = null;
        target.mUseSelectedColorForIndicatorTextAndIconSwitch = null;
        target.mMenuImage = null;
        target.mHideBottomBarAmbientSwitch = null;
        target.mShowMenuIconAmbientSwitch = null;
        target.mShowIndicator8AmbientSwitch = null;
        target.mShowIndicator7AmbientSwitch = null;
        target.mShowIndicator5AmbientSwitch = null;
        target.mShowIndicator4AmbientSwitch = null;
        target.mShowTopLeftIndicatorAmbientSwitch = null;
        target.mShowTopRightIndicatorAmbientSwitch = null;
        target.mOuterRingStyleSpinner = null;
        // The last activity field. The optional views have no activity field, so nothing is nulled
        // for them here.
        target.mIndicatorRingStyleSpinner = null;

        // Required clickable views are released without null checks: the constructor either
        // assigned all fifteen or threw, so they are non-null whenever unbind passes the target
        // check. Setting the listener to null drops the anonymous listener and its captured
        // reference to the activity.
        viewTheme1Icon.setOnClickListener(null);
        viewTheme1Icon = null;
        viewTheme2Icon.setOnClickListener(null);
        viewTheme2Icon = null;
        viewTheme3Icon.setOnClickListener(null);
        viewTheme3Icon = null;
        viewTheme4Icon.setOnClickListener(null);
        viewTheme4Icon = null;
        viewTheme5Icon.setOnClickListener(null);
        viewTheme5Icon = null;
        viewTheme6Icon.setOnClickListener(null);
        viewTheme6Icon = null;
        viewTheme7Icon.setOnClickListener(null);
        viewTheme7Icon = null;
        viewTheme8Icon.setOnClickListener(null);
        viewTheme8Icon = null;
        viewTheme9Icon.setOnClickListener(null);
        viewTheme9Icon = null;
        viewTheme10Icon.setOnClickListener(null);
        viewTheme10Icon = null;
        viewUnlockPremiumButton.setOnClickListener(null);
        viewUnlockPremiumButton = null;
        viewIndicatorOpacityMinusIb.setOnClickListener(null);
        viewIndicatorOpacityMinusIb = null;
        viewIndicatorOpacityPlusIb.setOnClickListener(null);
        viewIndicatorOpacityPlusIb = null;
        viewFullHourTestBtn.setOnClickListener(null);
        viewFullHourTestBtn = null;
        viewLostConnTestBtn.setOnClickListener(null);
        viewLostConnTestBtn = null;
        // Optional views get a null check because the constructor stored them only when
        // findViewById found them.
        if (viewReconnectButton != null) {
            viewReconnectButton.setOnClickListener(null);
            viewReconnectButton = null;
        }
        if (viewMoreAppBtn != null) {
            viewMoreAppBtn.setOnClickListener(null);
            viewMoreAppBtn = null;
        }
        if (viewLogoLayout != null) {
            viewLogoLayout.setOnClickListener(null);
            viewLogoLayout = null;
        }
        if (viewRateAppBtn != null) {
            viewRateAppBtn.setOnClickListener(null);
            viewRateAppBtn = null;
        }
        if (viewOpenChangeLogBtn != null) {
            viewOpenChangeLogBtn.setOnClickListener(null);
            viewOpenChangeLogBtn = null;
        }
        if (viewSendLogBtn != null) {
            viewSendLogBtn.setOnClickListener(null);
            viewSendLogBtn = null;
        }
        if (viewTranslationMoreInfoBtn != null) {
            viewTranslationMoreInfoBtn.setOnClickListener(null);
            viewTranslationMoreInfoBtn = null;
        }
        if (viewSavePresetButton != null) {
            viewSavePresetButton.setOnClickListener(null);
            viewSavePresetButton = null;
        }
        if (viewResetPresetButton != null) {
            viewResetPresetButton.setOnClickListener(null);
            viewResetPresetButton = null;
        }
        if (viewRestorePurchaseBtn != null) {
            viewRestorePurchaseBtn.setOnClickListener(null);
            viewRestorePurchaseBtn = null;
        }
        if (viewDonateBtn != null) {
            viewDonateBtn.setOnClickListener(null);
            viewDonateBtn = null;
        }

        // The base binding is released last, after this class's own fields and listeners. It
        // handles the fields bound by the super call in the constructor.
        super.unbind();
    }
}
