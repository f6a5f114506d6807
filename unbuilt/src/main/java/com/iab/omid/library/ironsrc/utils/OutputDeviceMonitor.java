/*
 * Keeps one static output device status that HDMI audio plug broadcasts update.
 * getOutputDeviceStatus reports the stored value only when DeviceInfo classifies the device as CTV
 * and reports UNKNOWN on every other category. registerHdmiReceiver registers a new anonymous
 * receiver on each call, and that receiver writes to the same static field through
 * setOutputDeviceStatus.
 */
package com.iab.omid.library.ironsrc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iab.omid.library.ironsrc.adsession.DeviceCategory;
import com.iab.omid.library.ironsrc.adsession.OutputDeviceStatus;

import h.p0_2;

public class OutputDeviceMonitor
{
    /**
     * Starts as UNKNOWN and changes only when a recognised plug event arrives or
     * setOutputDeviceStatus is called.
     */
    private static OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus()
    {
        // On a phone, for example, a stored NOT_DETECTED is still reported as UNKNOWN.
        if(DeviceInfo.getDeviceCategory() != DeviceCategory.CTV)
        {
            return OutputDeviceStatus.UNKNOWN;
        }

        return outputDeviceStatus;
    }

    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus status)
    {
        // Returns the value it has just stored, so callers can set and read in one expression.
        return outputDeviceStatus = status;
    }

    public static void registerHdmiReceiver(@p0_2 Context context)
    {
        final IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        // No reference to the receiver is kept, so this method cannot unregister it, and each call
        // adds another receiver.
        context.registerReceiver(
                new BroadcastReceiver()
                {

                    @Override
                    public void onReceive(Context context, Intent intent)
                    {
                        // The filter already selects this action; the check here also ignores any
                        // other intent delivered to the receiver.
                        if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction()))
                        {

                            // A missing extra yields -1, which falls to the default branch and
                            // leaves the stored status unchanged.
                            int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                            OutputDeviceStatus status;

                            switch (state)
                            {
                                // State 0 means HDMI audio was unplugged and maps to NOT_DETECTED;
                                // state 1 means plugged in and maps to UNKNOWN.
                                case 0:
                                    status = OutputDeviceStatus.NOT_DETECTED;
                                    break;
                                case 1:
                                    status = OutputDeviceStatus.UNKNOWN;
                                    break;
                                default:
                                    // Any other state value returns early, so the previous status
                                    // stays in place.
                                    return;
                            }

                            setOutputDeviceStatus(status);
                        }

                    }

                }, filter);
    }
}
