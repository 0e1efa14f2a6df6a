package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/** Stand-in for MVPArms (not served by any registry): an activity's lifecycle source. */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
