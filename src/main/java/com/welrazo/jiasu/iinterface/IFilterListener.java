/*
 * A single callback that passes a long id to filter by.
 */
package com.welrazo.jiasu.iinterface;

public interface IFilterListener {

    void onFilter(long id);
}
