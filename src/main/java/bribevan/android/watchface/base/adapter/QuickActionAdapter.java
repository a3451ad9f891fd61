/*
 * Shows AssetItem lists as rows of a square icon and a name, for both the closed view of a spinner
 * or list and its drop-down. getView and getDropDownView both go through getRow, so the two look
 * alike and share one row layout, which must contain R.id.spinnerRowIcon and R.id.spinnerRowText.
 * setData swaps the whole list with a single change notification.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.List;

/**
 * Rows of an icon (R.id.spinnerRowIcon, sized iconSizePx) and a name (R.id.spinnerRowText).
 */
public class QuickActionAdapter extends ArrayAdapter<AssetItem> {
    private final int mRowLayout;
    private final int mIconSizePx;

    public QuickActionAdapter(Context context, int rowLayout, List<AssetItem> items, int iconSizePx) {
        super(context, rowLayout, items);
        mRowLayout = rowLayout;
        mIconSizePx = iconSizePx;
    }

    /**
     * Replaces all rows.
     */
    public void setData(List<AssetItem> items) {
        // Without this, clear and addAll would each notify observers;
        // ArrayAdapter.notifyDataSetChanged turns auto-notify back on, so later add calls notify
        // again.
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row already has the layout and is only rebound; a new row is inflated with
        // the parent for layout params but not attached, since the list adds it itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(mRowLayout, parent, false);
        }
        AssetItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.spinnerRowIcon);
        // The icon is forced to mIconSizePx square whatever size the row layout gives it, so one
        // layout serves any icon size.
        icon.getLayoutParams().width = mIconSizePx;
        icon.getLayoutParams().height = mIconSizePx;
        icon.setImageBitmap(item.bitmap);
        TextView text = row.findViewById(R.id.spinnerRowText);
        text.setText(item.name);
        return row;
    }
}
