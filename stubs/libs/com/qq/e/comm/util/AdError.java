package com.qq.e.comm.util;

/** Stand-in for the Tencent GDT (qq.e) ad SDK (not served by any registry): the error of a failed load (here always: no ad). */
public class AdError {
}
