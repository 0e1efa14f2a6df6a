package me.jessyan.autosize.internal;

/** Stand-in for AndroidAutoSize (not served by any registry): marks an activity that keeps the system density. */
public interface CancelAdapt {
}
