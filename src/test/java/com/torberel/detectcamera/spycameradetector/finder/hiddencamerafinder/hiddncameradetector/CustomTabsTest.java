/*
 * Checks ICustomTabsService.Stub.Proxy by pointing it at Service, a local Binder whose onTransact
 * unpacks what the proxy writes and sends back a scripted reply. Each test sets result or failure
 * on Service before calling the proxy. Afterwards it reads back the transaction code, flags or
 * callback binder that Service captured. Callback is an ICustomTabsCallback stub with empty
 * methods, used only as a binder for newSession to carry.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom tabs service proxy over a binder. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /** Plays the service's side in this process. */
    static class Service extends Binder {
        /**
         * Last transaction code received: the tests expect 2 for warmup and 3 for newSession.
         */
        int code;
        int result;
        long flags;
        /**
         * The binder sent by newSession; in one process it is the very Callback object, hence
         * assertSame.
         */
        IBinder callback;
        /**
         * When set, the reply carries this exception instead of a result, and the proxy rethrows
         * it.
         */
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the proxy's interface token differs from this descriptor, failing the test
            // on a mismatch.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            this.code = code;
            // Warmup carries one long of flags; any other code is read as a call carrying a strong
            // binder.
            if (code == 2) {
                this.flags = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            if (failure != null) {
                reply.writeException(failure);
            } else {
                // The reply is a no-exception header and then an int the proxy turns into a
                // boolean: 7 reads as true and 0 as false in the warmup test.
                reply.writeNoException();
                reply.writeInt(result);
            }
            // Returning true reports the transaction as handled to the proxy.
            return true;
        }
    }

    /**
     * Every callback is empty; it only supplies a binder for newSession to pass.
     */
    static class Callback extends ICustomTabsCallback.Stub {
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }

        public void extraCallback(String callbackName, Bundle args) {
        }

        public void onMessageChannelReady(Bundle extras) {
        }

        public void onPostMessage(String message, Bundle extras) {
        }

        public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
        }

        public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
            return null;
        }
    }

    @Test
    public void warmupSendsItsFlagsAndReadsTheResult() throws Exception {
        Service service = new Service();
        // The proxy wraps the Binder directly, so each call lands in Service.onTransact on this
        // thread.
        ICustomTabsService proxy = new ICustomTabsService.Stub.Proxy(service);
        service.result = 7;
        assertTrue(proxy.warmup(42L));
        assertEquals(2, service.code);
        assertEquals(42L, service.flags);
        service.result = 0;
        assertFalse(proxy.warmup(1L));
    }

    @Test
    public void newSessionHandsOverTheCallbackBinder() throws Exception {
        Service service = new Service();
        Callback callback = new Callback();
        service.result = 1;
        assertTrue(new ICustomTabsService.Stub.Proxy(service).newSession(callback));
        assertEquals(3, service.code);
        assertSame(callback, service.callback);
    }

    @Test
    public void anExceptionWrittenByTheServiceIsRethrown() {
        Service service = new Service();
        service.failure = new SecurityException("refused");
        ICustomTabsService proxy = new ICustomTabsService.Stub.Proxy(service);
        // The proxy's exception read rebuilds the SecurityException with its message, so "refused"
        // survives the round trip.
        assertEquals("refused", assertThrows(SecurityException.class, () -> proxy.warmup(0)).getMessage());
        assertThrows(SecurityException.class, () -> proxy.newSession(new Callback()));
    }
}
