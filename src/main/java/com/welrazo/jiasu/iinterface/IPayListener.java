/*
 * A single callback that receives the chosen pay type as a string.
 */
package com.welrazo.jiasu.iinterface;

public interface IPayListener {

    void pay(String payType);
}
