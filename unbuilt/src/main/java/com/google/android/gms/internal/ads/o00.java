/*
 * Reacts to shared-preference changes in one of three modes, fixed by the constructor in a, with c
 * and b holding different objects per mode. Mode 0 tells every q00 in the s00 registry's list the
 * name and changed key while holding the registry's monitor. Mode 1 recomputes a value with
 * zzac.zzb from the holder's context and the name and stores it in the holder's j. Mode 2 copies
 * changes to tracked keys into a JSONObject, reading the tracked key list from c.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.zzt;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class o00 implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Mode selector: 0 for the registry, 1 for the holder, and 2 for the JSON collector.
     */
    public final int a;
    /**
     * Holds the s00 registry, the ik0 holder, or in mode 2 the List of tracked keys.
     */
    public Object c;
    /**
     * Holds the name passed to listeners or recomputation, or in mode 2 the JSONObject being
     * filled.
     */
    public final Object b;

    public o00(s00 registry, String name) {
        this.a = 0;
        Objects.requireNonNull(registry);
        this.c = registry;
        this.b = name;
    }

    public o00(ik0 holder, String name) {
        this.a = 1;
        this.c = holder;
        this.b = name;
    }

    /**
     * This constructor leaves c unassigned, so the tracked key list must be stored in c before any
     * change arrives.
     */
    public o00() {
        this.a = 2;
        this.b = new JSONObject();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The mode chosen by the constructor decides how the change is handled.
        switch (this.a) {
            case 0:
                s00 registry = (s00) this.c;
                // Iterating under the registry's monitor keeps this pass in step with other code
                // that locks the same registry.
                synchronized(registry) {
                    Iterator<q00> iterator = ((ArrayList<q00>) registry.b).iterator();

                    while(iterator.hasNext()) {
                        iterator.next().n((String) this.b, key);
                    }

                    return;
                }
            case 1:
                ik0 holder = (ik0) this.c;
                String name = (String) this.b;
                Context context = holder.b;
                holder.j.set(zzac.zzb(context, name));
                return;
            default:
                // Mirrors tracked preference keys into the JSON object.
                JSONObject json = (JSONObject) this.b;
                // A null key and keys missing from the tracked list leave the JSON untouched.
                if (key != null && ((List) this.c).contains(key)) {
                    try {
                        Object value = preferences.getAll().get(key);
                        // A removed preference is absent from getAll, so its entry is dropped from
                        // the JSON instead of being stored as null.
                        if (value == null) {
                            json.remove(key);
                            return;
                        } else {
                            json.put(key, value);
                            return;
                        }
                    } catch (JSONException e) {
                        zzt.zzh().g("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
