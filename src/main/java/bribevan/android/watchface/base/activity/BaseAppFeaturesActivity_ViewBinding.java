package bribevan.android.watchface.base.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * The parent of ConfigActivity_ViewBinding. BaseAppFeaturesActivity binds no views of its own: its
 * subclass hands them over in onNestedActivityInflated(). unbind can be called once.
 */
public class BaseAppFeaturesActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second call is detected.
     */
    private BaseAppFeaturesActivity target;

    public BaseAppFeaturesActivity_ViewBinding(BaseAppFeaturesActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
