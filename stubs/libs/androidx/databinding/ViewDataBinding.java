package androidx.databinding;

import android.view.View;

/** Stand-in for the data binding runtime (its AAR is not served): base of the hand-written bindings. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
