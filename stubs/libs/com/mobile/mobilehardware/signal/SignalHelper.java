package com.mobile.mobilehardware.signal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for MobileHardware (not served by any registry): the active network type and this device's IPv4 address. */
public class SignalHelper {

    public static JSONObject mobGetNetRssi() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        String type = "NONE";
        if (active != null && active.isConnected()) {
            if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "MOBILE";
            }
        }
        Map<String, Object> info = new HashMap<>();
        info.put("type", type);
        info.put("ipAddress", ipAddress());
        return new JSONObject(info);
    }

    private static String ipAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
