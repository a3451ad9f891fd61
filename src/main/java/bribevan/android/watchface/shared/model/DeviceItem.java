package bribevan.android.watchface.shared.model;

/**
 * What the watch reported about itself.
 */
public class DeviceItem {
    private final int mSdk;

    public DeviceItem(int sdk) {
        mSdk = sdk;
    }

    public int getSdk() {
        return mSdk;
    }
}
