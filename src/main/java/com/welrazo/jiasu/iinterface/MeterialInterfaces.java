/*
 * Delivers either a loaded list of MeterialBean items or an error message string.
 */
package com.welrazo.jiasu.iinterface;

import com.welrazo.jiasu.mvp.model.entity.MeterialBean;

import java.util.List;

public interface MeterialInterfaces {
    void meterialList(List<MeterialBean> data);

    void onError(String error);
}
