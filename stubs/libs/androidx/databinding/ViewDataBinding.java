package androidx.databinding;

/** Stand-in for the data binding runtime (its AAR is not served): base of the hand-written bindings. */
public abstract class ViewDataBinding {
}
