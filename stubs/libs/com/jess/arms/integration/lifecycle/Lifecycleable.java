package com.jess.arms.integration.lifecycle;

import io.reactivex.subjects.Subject;

/** Stand-in for MVPArms (not served by any registry): a component that publishes its lifecycle events. */
public interface Lifecycleable<E> {
    Subject<E> provideLifecycleSubject();
}
