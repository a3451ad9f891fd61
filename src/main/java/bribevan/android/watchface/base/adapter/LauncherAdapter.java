package bribevan.android.watchface.base.adapter;

import android.content.Context;

import com.ustwo.clockwise.model.AssetItem;

import java.util.List;

/**
 * The launch-bar rows; they look like the quick-action rows.
 */
public class LauncherAdapter extends QuickActionAdapter {

    public LauncherAdapter(Context context, int rowLayout, List<AssetItem> items, int iconSizePx) {
        super(context, rowLayout, items, iconSizePx);
    }
}
