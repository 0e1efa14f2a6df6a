package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/** Stand-in for MVPArms (not served by any registry): a fragment's lifecycle source. */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
