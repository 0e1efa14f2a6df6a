package com.mobile.mobilehardware.signal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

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

/** Stand-in for MobileHardware (not served by any registry): the active network type, its signal in dBm and this device's IPv4 address. */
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
        info.put("rssi", rssi(type));
        info.put("ipAddress", ipAddress());
        return new JSONObject(info);
    }

    private static String rssi(String type) {
        Context app = Utils.getApp();
        if ("WIFI".equals(type)) {
            WifiManager wm = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getRssi() + " dBm";
        }
        if ("MOBILE".equals(type) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            SignalStrength signal = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getSignalStrength();
            if (signal != null) {
                for (CellSignalStrength cell : signal.getCellSignalStrengths()) {
                    return cell.getDbm() + " dBm";
                }
            }
        }
        return "";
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
