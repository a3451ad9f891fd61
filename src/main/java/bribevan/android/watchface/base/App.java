/*
 * Holds process-wide state for the phone app: a static handle to the Application, the list of apps
 * the watch last reported, the watch's device info, and one listener that is told when device info
 * arrives. onCreate must run before the other code uses getInstance or Prefs, because it sets the
 * handle and configures Prefs. The stored app list feeds the picker lists built by
 * getListOfWatchPackages and getListOfWatchPackagesForIndicator.
 */
package bribevan.android.watchface.base;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;

import java.util.List;

public class App extends Application {

    public interface DeviceInfoReceivedListener {
        void onDeviceInfoReceived(DeviceItem deviceItem);
    }

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static App sInstance;

    private String mConnectedNode;
    /**
     * Parallel to mWatchAppNames: names[i] labels identifiers[i]. Both start empty, so the list
     * builders add no watch apps until the watch answers.
     */
    private String[] mWatchAppIdentifiers = new String[0];
    private String[] mWatchAppNames = new String[0];
    /** Empty (sdk 0) until the watch sends its device info. */
    private DeviceItem mDeviceItem = new DeviceItem(0);
    private DeviceInfoReceivedListener mDeviceInfoReceivedListener;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Done once here so that every later static Prefs call in the app has a context and
        // preference file to use.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    public void setConnectedNode(String displayName) {
        mConnectedNode = displayName;
    }

    /**
     * The apps the watch reported; replaces the previous ones.
     */
    public void setWatchApps(String[] identifiers, String[] names) {
        mWatchAppIdentifiers = identifiers;
        mWatchAppNames = names;
    }

    /**
     * The default actions, then the watch apps in the order the watch reported them.
     */
    public List<AssetItem> getListOfWatchPackages(String prefix, int sizePx) {
        List<AssetItem> items = Const.getAssetItems(this, prefix, Const.DEFAULT_ACTIONS, sizePx);
        // The loop runs over the identifiers, so names must be at least as long. For example, 3
        // default actions and 2 reported watch apps give a list of 5 items.
        for (int i = 0; i < mWatchAppIdentifiers.length; i++) {
            items.add(Const.newAssetItem(this, prefix, mWatchAppIdentifiers[i], mWatchAppNames[i], sizePx));
        }
        return items;
    }

    /**
     * The indicators, then the same list as getListOfWatchPackages.
     */
    public List<AssetItem> getListOfWatchPackagesForIndicator(String prefix, int sizePx) {
        // Indicators come first, then the default actions and watch apps. addAll writes into the
        // list that getAssetItems returned, so that list must accept additions.
        List<AssetItem> items = Const.getAssetItems(this, prefix, Const.INDICATORS, sizePx);
        items.addAll(getListOfWatchPackages(prefix, sizePx));
        return items;
    }

    public void setDeviceItem(DeviceItem item) {
        mDeviceItem = item;
        // The listener runs synchronously on the caller's thread. With no listener set, the item
        // is only stored.
        if (mDeviceInfoReceivedListener != null) {
            mDeviceInfoReceivedListener.onDeviceInfoReceived(item);
        }
    }

    public DeviceItem getDeviceItem() {
        return mDeviceItem;
    }

    public boolean isDeviceItemEmpty() {
        // A watch that reported sdk 0 would look the same as a watch that has not reported yet.
        return mDeviceItem.getSdk() == 0;
    }

    public void setDeviceInfoReceivedListener(DeviceInfoReceivedListener listener) {
        // Only one listener is kept: a new call replaces the old one, and null stops
        // notifications.
        mDeviceInfoReceivedListener = listener;
    }
}
