package bribevan.android.watchface.base.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import bribevan.android.watchface.base.R;

/**
 * Binds what BaseAppFeaturesActivity itself binds: the click of the optional remote open button,
 * routed to the activity's onClick. unbind undoes this exactly once.
 */
public class BaseAppFeaturesActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second call is detected.
     */
    private BaseAppFeaturesActivity target;

    /**
     * Stays null when the layout has no remote open button.
     */
    private View viewRemoteOpenButton;

    public BaseAppFeaturesActivity_ViewBinding(final BaseAppFeaturesActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.remote_open_button);
        if (view != null) {
            viewRemoteOpenButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        if (viewRemoteOpenButton != null) {
            viewRemoteOpenButton.setOnClickListener(null);
            viewRemoteOpenButton = null;
        }
    }
}
