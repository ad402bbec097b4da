/*
 * Acts as one listener that fans calls out to five delegates installed by b. Each callback goes to
 * the delegate of the matching type and does nothing while that delegate is null, so callbacks
 * made before b, or for a delegate set to null, are dropped. Every method synchronizes on this, so
 * replacing the delegates cannot interleave with a forwarded call.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import app.ads.callback.ContentListener;
import app.ads.callback.EventListener;

import app.ads.client.AdClientListener;

public class Il implements AdClientListener, t9, ContentListener, u9, EventListener {
    public AdClientListener w;
    public t9 x;
    public ContentListener y;
    public u9 z;
    public EventListener A;

    /**
     * Replaces all five delegates at once; passing null for one silences its callbacks.
     */
    public final synchronized void b(AdClientListener adListener, t9 appEventListener, ContentListener contentListener, u9 validationListener, EventListener eventListener) {
        this.w = adListener;
        this.x = appEventListener;
        this.y = contentListener;
        this.z = validationListener;
        this.A = eventListener;
    }

    @Override
    public final synchronized void z() {
        if (this.w != null) {
            this.w.z();
        }
    }

    @Override
    public final synchronized void k3() {
        // k3, e3, A2, T, H3 and R all go to y.
        if (this.y != null) {
            this.y.k3();
        }
    }

    @Override
    public final synchronized void j(String event, Bundle extras) {
        if (this.x != null) {
            this.x.j(event, extras);
        }
    }

    @Override
    public final synchronized void e3(int errorCode) {
        if (this.y != null) {
            this.y.e3(errorCode);
        }
    }

    @Override
    public final synchronized void A2() {
        if (this.y != null) {
            this.y.A2();
        }
    }

    @Override
    public final synchronized void T() {
        if (this.y != null) {
            this.y.T();
        }
    }

    @Override
    public final synchronized void H3() {
        if (this.y != null) {
            this.y.H3();
        }
    }

    @Override
    public final synchronized void a(String adFormat, String description) {
        if (this.z != null) {
            this.z.a(adFormat, description);
        }
    }

    @Override
    public final synchronized void f() {
        if (this.A != null) {
            this.A.f();
        }
    }

    @Override
    public final synchronized void R() {
        if (this.y != null) {
            this.y.R();
        }
    }

}
