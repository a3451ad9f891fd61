/*
 * A base settings screen that a subclass fills in by overriding hooks. setContentView fixes the
 * startup order: bind the views, run the init hooks, then look up a watch node and open the
 * billing connection. Each setting goes through updateConfigData, which writes it to Prefs and
 * sends it to the watch as a one-key DataMap. Messages from the watch arrive through
 * onMessageReceived and are handled on the UI thread, where they update Prefs, App and the hooks.
 * Billing callbacks report the premium state to onPremiumFeaturesStateChange on the UI thread, and
 * the ad loads only once a consent answer is known.
 */
package bribevan.android.watchface.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.snackbar.Snackbar;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs the settings screen around its subclass: binds the views, calls the init hooks in order,
 * talks to the watch through the Wearable message and node clients, stores settings with Prefs,
 * and handles presets, links out, Play Billing and the ad with its consent.
 */
public abstract class BaseAppFeaturesActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, MessageClient.OnMessageReceivedListener {
    /**
     * The dialog is skipped when this key is present, whatever its value. The value only picks
     * personalised or non-personalised ads. isPresetKey does not match it, so presets and resets
     * leave it alone.
     */
    private static final String KEY_ADS_CONSENT = "KEY_ADS_CONSENT";
    /**
     * Kept out of presets and resets by isPresetKey. No method shown here writes this key.
     */
    private static final String KEY_PREMIUM_UNLOCKED = "KEY_CONFIG_PREMIUM_UNLOCKED";

    protected View mPreviewLayout;
    /**
     * showSnackBarMessage uses this, so a subclass must set it in setCoordinatorLayout before any
     * snackbar can be shown.
     */
    protected CoordinatorLayout mCoordinatorLayout;
    /**
     * Optional. handleMessage checks it for null before showing the result of an open-watch-face
     * request.
     */
    protected TextView mInformationTextView;
    protected Button mRemoteOpenButton;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isVisibleActivity;

    private Unbinder mUnbinder;
    /**
     * The watch that messages go to. Null while no watch is connected, and then nothing is sent.
     */
    private Node mConnectedNode;
    /**
     * Stops repeated connectWearGoogleClient calls from adding this activity as a message listener
     * more than once.
     */
    private boolean mIsMessageListenerAdded;
    /**
     * Created in startBillingConnection during setContentView, and ended in onDestroy.
     */
    private BillingClient mBillingClient;

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why this
     * receiver is registered in onResume rather than in the manifest.
     */
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeChanged();
        }
    };

    /**
     * Receives the result of a launched purchase flow. Cancelled or failed flows are ignored, so
     * the premium state stays as it was.
     */
    private final PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                handlePurchases(purchases, false);
            }
        }
    };

    protected abstract String getGAPageName();

    /**
     * Called in onResume, onPause, onDestroy, loadAd and setAdsState, so it must return a bound
     * AdView at each of those points.
     */
    protected abstract AdView getAdView();

    /**
     * The view that holds the settings. The base leaves it alone.
     */
    protected abstract View getAdContainer();

    /**
     * Binds the views, runs the init hooks in order, then connects to the watch and to billing.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes first because the hooks below work with the bound views.
        mUnbinder = ButterKnife.bind(this);
        // Runs before the other hooks so that snackbars shown from them have a layout to attach
        // to.
        setCoordinatorLayout();
        onNestedActivityInflated();
        onInitViews();
        onInitListeners();
        onSetDataFromPrefs();
        // A node is looked up only here. Until that lookup succeeds, send drops messages, so
        // updateConfigData calls made from the earlier hooks only write to Prefs.
        connectWearGoogleClient();
        startBillingConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Must stay paired with the unregisterReceiver in onPause. Unregistering a receiver that
        // is not registered throws.
        registerReceiver(mTimeReceiver, filter);
        getAdView().resume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mTimeReceiver);
        isVisibleActivity = false;
        getAdView().pause();
        super.onPause();
    }

    /**
     * The ad is destroyed before unbinding, because unbinding clears the subclass's AdView field.
     */
    @Override
    protected void onDestroy() {
        getAdView().destroy();
        mUnbinder.unbind();
        // Balances the addListener in connectWearGoogleClient, so a destroyed activity gets no
        // more watch messages.
        Wearable.getMessageClient(this).removeListener(this);
        // Relies on setContentView having run, because that is where the billing client is
        // created.
        mBillingClient.endConnection();
        super.onDestroy();
    }

    protected void setCoordinatorLayout() {
    }

    /**
     * Subclasses set mInformationTextView and mRemoteOpenButton before calling super.
     */
    protected void onNestedActivityInflated() {
        // The button is optional. When a subclass sets it, clicks reach onClick below.
        if (mRemoteOpenButton != null) {
            mRemoteOpenButton.setOnClickListener(this);
        }
    }

    protected void onInitViews() {
    }

    protected void onInitListeners() {
    }

    protected void onSetDataFromPrefs() {
    }

    protected void onPostApplyPreset() {
    }

    protected void onHandTransparencyUpdated(int progress) {
    }

    protected void onTimeChanged() {
    }

    /**
     * Starts the purchase of the on-sale item.
     */
    protected void onOnSalePurchase() {
        // By default, checkOnSaleWatchFaceItem leads here, so the purchase flow starts as soon as
        // the on-sale item is found to exist.
        launchPurchaseFlow(getString(R.string.premium_on_sale_sku));
    }

    protected void onQuickActionPopulated() {
    }

    protected void setIndicatorListeners() {
    }

    protected void onLastUpdateDataChanged() {
    }

    protected void onLogSend(String logTag) {
    }

    protected void onSaveSearchResult(GeoNameResult result) {
        // Sends three separate messages. Latitude and longitude are stored and sent as Strings, so
        // readers must parse them.
        updateConfigData("CONFIG_LOCATION_NAME", result.getName());
        updateConfigData("CONFIG_LOCATION_LAT", String.valueOf(result.getLatitude()));
        updateConfigData("CONFIG_LOCATION_LNG", String.valueOf(result.getLongitude()));
    }

    protected void onWearConnected(Node node) {
        // A subclass that overrides this must call super. Otherwise mConnectedNode stays null and
        // send drops every message.
        mConnectedNode = node;
    }

    protected void onWearDisconnected() {
    }

    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean isPlus) {
    }

    protected void setPlusMinus(AppCompatSeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        // Only the remote open button is handled here. The watch's answer comes back on
        // PATH_OPEN_WATCH_FACE_RESULT.
        if (view.getId() == R.id.remote_open_button) {
            send(Const.PATH_OPEN_WATCH_FACE, new byte[0]);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onValueChangedFinished(int id) {
    }

    /**
     * Called after the watch changed the given keys, which are already stored.
     */
    public void onConfigChanged(List<String> keys) {
        // handleMessage already runs on the UI thread, so here the runnable runs at once and the
        // views are refilled from the values just stored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetDataFromPrefs();
            }
        });
    }

    public void onPremiumFeaturesStateChange(boolean isPremiumEnabled) {
    }

    protected void onEnableDisablePremium(boolean isEnabled) {
    }

    protected void updateConfigData(String key, int value) {
        // Prefs is written before the send, so with no watch connected the value is kept only on
        // the phone. The watch is not updated until this key is changed again.
        Prefs.putInt(key, value);
        DataMap dataMap = new DataMap();
        dataMap.putInt(key, value);
        send(Const.PATH_CONFIG, dataMap.toByteArray());
    }

    protected void updateConfigData(String key, long value) {
        Prefs.putLong(key, value);
        DataMap dataMap = new DataMap();
        dataMap.putLong(key, value);
        send(Const.PATH_CONFIG, dataMap.toByteArray());
    }

    protected void updateConfigData(String key, boolean value) {
        Prefs.putBoolean(key, value);
        DataMap dataMap = new DataMap();
        dataMap.putBoolean(key, value);
        send(Const.PATH_CONFIG, dataMap.toByteArray());
    }

    protected void updateConfigData(String key, String value) {
        Prefs.putString(key, value);
        DataMap dataMap = new DataMap();
        dataMap.putString(key, value);
        send(Const.PATH_CONFIG, dataMap.toByteArray());
    }

    /**
     * Disabled views are drawn at 40% alpha.
     */
    protected void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // For example, a disabled switch is drawn at 0.4 alpha, and enabling it restores full
        // opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    protected void disableEnableControls(boolean enable, ViewGroup viewGroup) {
        // Only the children are changed, recursively, and alpha stays the same. The group passed
        // in keeps its own enabled state.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    protected int convertDpToPixel(float dp) {
        // The density is the display scale. For example, 16 dp at density 2.75 gives 44.0, which
        // rounds to 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    protected void showSnackBarMessage(String text) {
        // Throws if mCoordinatorLayout was never set, because Snackbar.make needs a parent view.
        Snackbar.make(mCoordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }

    protected int getContextId() {
        return getResources().getInteger(R.integer.context_id);
    }

    // Presets

    protected void openSavePresetDialog() {
        final EditText nameEditText = new EditText(this);
        nameEditText.setHint(R.string.preset_name_hint);
        nameEditText.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.preset_save_title)
                .setView(nameEditText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The raw text is passed on. savePreset trims it and rejects a blank name.
                        savePreset(nameEditText.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Stores every config value as one JSON object under "KEY_PRESET_" + name. An empty name is
     * refused and nothing is stored.
     */
    void savePreset(String name) {
        name = name.trim();
        // A name of only spaces trims to empty and is rejected.
        if (name.isEmpty()) {
            showSnackBarMessage(getString(R.string.preset_name_empty));
            return;
        }
        JSONObject preset = new JSONObject();
        try {
            // Presets are stored under keys starting with "KEY_PRESET_", which isPresetKey does
            // not match, so presets never contain other presets.
            for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
                if (isPresetKey(entry.getKey())) {
                    preset.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // If JSONObject refuses a value, the IllegalStateException ends the save before
            // anything is stored.
            throw new IllegalStateException(e);
        }
        // A preset saved under an existing name replaces the older one.
        Prefs.putString("KEY_PRESET_" + name, preset.toString());
        showSnackBarMessage(getString(R.string.preset_saved, name));
        onPostApplyPreset();
    }

    /**
     * Forgets every stored config value here and on the watch, so both fall back to defaults.
     */
    protected void startResetPresetToDefault() {
        // Loops over its own copy of the keys, so removing entries cannot disturb the iteration.
        for (String key : new ArrayList<>(Prefs.getAll().keySet())) {
            if (isPresetKey(key)) {
                Prefs.remove(key);
            }
        }
        // The local values are removed even when no watch is connected, but then the reset message
        // is dropped and the watch keeps its values.
        send(Const.PATH_CONFIG_RESET, new byte[0]);
        showSnackBarMessage(getString(R.string.preset_reset_done));
        onPostApplyPreset();
    }

    private boolean isPresetKey(String key) {
        // For example, "CONFIG_LOCATION_NAME" and "KEY_CONFIG_FOO" match, while
        // KEY_PREMIUM_UNLOCKED, KEY_ADS_CONSENT and "KEY_PRESET_x" do not.
        return (key.startsWith("KEY_CONFIG_") || key.startsWith("CONFIG_")) && !key.equals(KEY_PREMIUM_UNLOCKED);
    }

    // Links out

    protected void openOnPlay() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    protected void openOnPlayMoreFromDeveloper() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + getString(R.string.play_developer_id))));
    }

    protected void openDonateActivity() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url))));
    }

    protected void openTranslationRequest() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.translation_request_subject));
        startActivity(intent);
    }

    protected void openWhatsNewDialogFragment() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.whats_new_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks the watch for its log. The e-mail is started when the log arrives (PATH_LOG).
     */
    protected void sendLogToDeveloper() {
        // With no watch connected nothing is sent, so no log and no e-mail follow.
        send(Const.PATH_REQUEST_LOG, new byte[0]);
    }

    private void sendLogEmail(String tag, String log) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.developer_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.log_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, log);
        startActivity(intent);
        // Called right after the mail app is started, with the tag the watch sent.
        onLogSend(tag);
    }

    // Watch link

    protected void connectWearGoogleClient() {
        // The listener is added before the node lookup, so replies to messages sent as soon as a
        // node is found are not missed.
        if (!mIsMessageListenerAdded) {
            Wearable.getMessageClient(this).addListener(this);
            mIsMessageListenerAdded = true;
        }
        Wearable.getNodeClient(this).getConnectedNodes()
                .addOnSuccessListener(new OnSuccessListener<List<Node>>() {
                    @Override
                    public void onSuccess(List<Node> nodes) {
                        if (nodes != null && !nodes.isEmpty()) {
                            // Only the first connected node is used. With several watches, the
                            // others get no messages.
                            onWearConnected(nodes.get(0));
                        } else {
                            // A failed lookup, handled below, is treated the same as having no
                            // node.
                            mConnectedNode = null;
                            onWearDisconnected();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        mConnectedNode = null;
                        onWearDisconnected();
                    }
                });
    }

    protected void tryGetWatchPackages() {
        send(Const.PATH_REQUEST_PACKAGES, new byte[0]);
        send(Const.PATH_REQUEST_DEVICE_INFO, new byte[0]);
    }

    protected void hourlySoundVibrationTestRequest() {
        send(Const.PATH_TEST_HOURLY_CHIME, new byte[0]);
    }

    protected void lostConnTestRequest() {
        send(Const.PATH_TEST_LOST_CONNECTION, new byte[0]);
    }

    protected void startWeatherManualUpdate() {
        send(Const.PATH_REQUEST_WEATHER_UPDATE, new byte[0]);
    }

    /**
     * Sends one message to the connected watch. Nothing is sent while no watch is connected.
     */
    private void send(String path, byte[] data) {
        // Messages are dropped without any notice here, and the caller is not told.
        if (mConnectedNode == null) {
            return;
        }
        Wearable.getMessageClient(this).sendMessage(mConnectedNode.getId(), path, data)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only a failed send shows feedback. A successful send shows nothing.
                        showSnackBarMessage(getString(R.string.watch_request_failed));
                    }
                });
    }

    /**
     * May be called on any thread; everything runs on the UI thread.
     */
    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        // The event is captured as final so the runnable can read it later on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMessage(messageEvent.getPath(), messageEvent.getData());
            }
        });
    }

    private void handleMessage(String path, byte[] data) {
        if (Const.PATH_PACKAGES.equals(path)) {
            // Data from the watch must hold "identifiers" and "names" arrays that line up by
            // index, as App.getListOfWatchPackages expects.
            DataMap dataMap = DataMap.fromByteArray(data);
            App.getInstance().setWatchApps(dataMap.getStringArray("identifiers"), dataMap.getStringArray("names"));
            onQuickActionPopulated();
        } else if (Const.PATH_DEVICE_INFO.equals(path)) {
            // Replaces the empty DeviceItem, so App.isDeviceItemEmpty becomes false unless the
            // watch sent sdk 0.
            App.getInstance().setDeviceItem(new DeviceItem(DataMap.fromByteArray(data).getInt("sdk")));
        } else if (Const.PATH_CONFIG.equals(path)) {
            DataMap dataMap = DataMap.fromByteArray(data);
            for (String key : dataMap.keySet()) {
                Object value = dataMap.get(key);
                // Only int, long, boolean and String values are stored. Keys with other types are
                // skipped here but are still listed in the keys passed to onConfigChanged.
                if (value instanceof Integer) {
                    Prefs.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    Prefs.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    Prefs.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    Prefs.putString(key, (String) value);
                }
            }
            onConfigChanged(new ArrayList<>(dataMap.keySet()));
        } else if (Const.PATH_WEATHER_UPDATED.equals(path)) {
            onLastUpdateDataChanged();
        } else if (Const.PATH_LOG.equals(path)) {
            DataMap dataMap = DataMap.fromByteArray(data);
            sendLogEmail(dataMap.getString("tag"), dataMap.getString("log"));
        } else if (Const.PATH_OPEN_WATCH_FACE_RESULT.equals(path)) {
            // A missing "success" entry reads as false and shows the failure text.
            boolean success = DataMap.fromByteArray(data).getBoolean("success");
            if (mInformationTextView != null) {
                mInformationTextView.setText(success ? R.string.watch_face_opened : R.string.watch_face_open_failed);
            }
        }
    }

    // Premium (Play Billing)

    /**
     * Premium follows billing's answer only: a failed setup leaves it locked.
     */
    private void startBillingConnection() {
        // The billing library requires enablePendingPurchases before build. Purchase updates go to
        // mPurchasesUpdatedListener.
        mBillingClient = BillingClient.newBuilder(this).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Const.logBilling("onBillingSetupFinished() code: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // On a successful setup the owned items are queried at once, quietly, to set
                    // the premium state for this screen.
                    queryPurchases(false);
                } else {
                    setPremiumStateOnUiThread(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private boolean isBillingReady() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    private void queryPurchases(final boolean tellIfNotPurchased) {
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handlePurchases(purchases, tellIfNotPurchased);
                } else {
                    // A failed query is handled as having no purchases, so premium turns off and,
                    // for a restore, the "not purchased" message is shown.
                    handlePurchases(Collections.<Purchase>emptyList(), tellIfNotPurchased);
                }
            }
        });
    }

    /**
     * Premium is on when the premium or the on-sale item is purchased. Purchases not yet
     * acknowledged are acknowledged, as Play requires.
     */
    private void handlePurchases(List<Purchase> purchases, boolean tellIfNotPurchased) {
        boolean isPremium = false;
        for (Purchase purchase : purchases) {
            // For example, a purchase of premium_sku that is still PENDING does not turn premium
            // on and is not acknowledged until it becomes PURCHASED.
            boolean isPremiumItem = purchase.getSkus().contains(getString(R.string.premium_sku)) || purchase.getSkus().contains(getString(R.string.premium_on_sale_sku));
            if (isPremiumItem && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                isPremium = true;
                // The acknowledgement result is only logged. A failed acknowledgement is not
                // retried in this code.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            Const.logBilling("onAcknowledgePurchaseResponse() code: " + billingResult.getResponseCode());
                        }
                    });
                }
            }
        }
        // Only a restore, which passes true, tells the user that nothing was found.
        if (!isPremium && tellIfNotPurchased) {
            showSnackBarMessageOnUiThread(getString(R.string.premium_not_purchased));
        }
        // Runs on the UI thread because billing callbacks may come on another thread.
        setPremiumStateOnUiThread(isPremium);
    }

    private void setPremiumStateOnUiThread(final boolean isPremium) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPremiumFeaturesStateChange(isPremium);
            }
        });
    }

    private void showSnackBarMessageOnUiThread(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSnackBarMessage(text);
            }
        });
    }

    protected void onPremiumContentUpgradeButtonClicked() {
        launchPurchaseFlow(getString(R.string.premium_sku));
    }

    protected void handleInAppRestore() {
        // Asks for a snackbar whether or not premium is found.
        if (isBillingReady()) {
            queryPurchases(true);
        } else {
            showSnackBarMessage(getString(R.string.billing_unavailable));
        }
    }

    /**
     * Looks the on-sale item up while not premium; when it is offered, onOnSalePurchase() runs.
     */
    protected void checkOnSaleWatchFaceItem(boolean isPremium) {
        // Premium users and a client that is not ready skip the lookup entirely.
        if (isPremium || !isBillingReady()) {
            return;
        }
        querySkuDetails(getString(R.string.premium_on_sale_sku), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                // A non-empty details list means the item is offered, and onOnSalePurchase then
                // starts the purchase by default.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onOnSalePurchase();
                        }
                    });
                }
            }
        });
    }

    private void launchPurchaseFlow(String sku) {
        if (!isBillingReady()) {
            showSnackBarMessage(getString(R.string.billing_unavailable));
            return;
        }
        querySkuDetails(sku, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                // The response code is not checked. Only whether details came back decides between
                // the flow and the billing_unavailable message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            // The query asked for one item, so the first details entry is the one
                            // bought.
                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            mBillingClient.launchBillingFlow(BaseAppFeaturesActivity.this, params);
                        } else {
                            showSnackBarMessage(getString(R.string.billing_unavailable));
                        }
                    }
                });
            }
        });
    }

    private void querySkuDetails(String sku, SkuDetailsResponseListener listener) {
        // Both premium items are queried as one-time in-app products, matching the INAPP purchase
        // query.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.INAPP).build();
        mBillingClient.querySkuDetailsAsync(params, listener);
    }

    // Ads and consent

    /**
     * Asks for ad consent once, then loads the ad; with a stored answer the ad loads at once.
     */
    protected void handleGDPRMessageAndInitAd() {
        if (Prefs.contains(KEY_ADS_CONSENT)) {
            loadAd();
            return;
        }
        // With no stored answer the dialog is shown on every call, until one of its buttons is
        // pressed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Prefs.putBoolean(KEY_ADS_CONSENT, true);
                        loadAd();
                    }
                })
                .setNegativeButton(R.string.consent_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining still loads an ad, but loadAd then requests non-personalised
                        // ads.
                        Prefs.putBoolean(KEY_ADS_CONSENT, false);
                        loadAd();
                    }
                })
                .show();
    }

    /**
     * Without consent only non-personalised ads are requested. A failed load leaves the AdView as
     * setAdsState() set it.
     */
    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // A missing key also reads as false here, but that case is not reached from
        // handleGDPRMessageAndInitAd, which only calls this once an answer is stored.
        if (!Prefs.getBoolean(KEY_ADS_CONSENT, false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        getAdView().loadAd(builder.build());
    }

    protected void setAdsState(boolean show) {
        // GONE rather than INVISIBLE, so a hidden ad takes no layout space.
        getAdView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void resetConsent() {
        // The next handleGDPRMessageAndInitAd call shows the consent dialog again.
        Prefs.remove(KEY_ADS_CONSENT);
    }
}
