package app.visibility;

import android.webkit.WebView;

import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.o0_2;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.xm.play.billing.BillingDataSourceCallback;
import com.xm.play.billing.PurchaseConsumeListener;

import io.grpc.ChannelLogger$ChannelLogLevel;
import io.grpc.ConnectivityState;
import io.grpc.HttpConnectProxiedSocketAddress;
import io.grpc.SecurityLevel;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.c0_2;
import io.grpc.f2_2;
import io.grpc.g2_2;
import io.grpc.h0_2;
import io.grpc.internal.e3_2;
import io.grpc.internal.m0_2;
import io.grpc.internal.n0;
import io.grpc.internal.n1;
import io.grpc.internal.s5_2;
import io.grpc.internal.v2_2;
import io.grpc.m1;
import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.q_2;
import io.grpc.okhttp.r_2;
import io.grpc.okhttp.s_2;
import io.grpc.okhttp.y_2;
import io.grpc.v0_2;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.i0_2;

import bridge.ScriptBridge;
import ejection.AddressTracker;
import ejection.EjectionAlgorithm;
import ejection.EjectionConfig;
import ejection.EjectionTimer;
import ejection.OutlierEjector;
import ejection.TrackerMap;
import framing.FrameReader;
import framing.FrameVariant;
import listeners.LocationSuccessListener;
import app.holder.MultiTypeWrapper;

// Runs one of several unrelated tasks, chosen by type.
public final class TaskRunnable implements Runnable {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int type;

    /**
     * Argument order here is (tertiary, type, primary, secondary); the other constructor takes
     * (primary, secondary, tertiary, type).
     */
    public TaskRunnable(Object tertiary, int type, Object primary, Object secondary) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaskRunnable(com.android.billingclient.api.f client, Object secondary, Object tertiary, int type) {
        this.type = type;
        this.primary = client;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 5:
                // Type 5 describes itself by the runnable held in secondary.
                return ((Runnable) this.secondary).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Type 0 is posted by WebViewBridge to run a script on the WebView's handler thread.
            case 0:
                ((WebViewBridge) this.tertiary).getClass();
                WebViewBridge.evaluateScript((WebView) this.primary, (String) this.secondary);
                return;
            case 1:
                com.android.billingclient.api.f client = (com.android.billingclient.api.f) this.primary;
                client.getClass();
                com.android.billingclient.api.k_2 result = o0_2.l;
                client.x(24, 4, result);
                ((PurchaseConsumeListener) this.secondary).onConsumeResponse(result, ((com.android.billingclient.api.l_2) this.tertiary).b);
                return;
            case 2:
                ((j0_2) this.primary).C((LocationSuccessListener) this.secondary, (BillingDataSourceCallback) this.tertiary);
                return;
            case 3:
                ((j0_2) this.primary).B((com.android.billingclient.api.l_2) this.secondary, (PurchaseConsumeListener) this.tertiary);
                return;
            case 4:
                ((j0_2) this.primary).A((com.android.billingclient.api.a_2) this.secondary, (com.android.billingclient.api.b_2) this.tertiary);
                return;
            case 5:
                ((g2_2) this.tertiary).execute((f2_2) this.primary);
                return;
            case 6:
                ((n0) this.tertiary).f.e((io.grpc.i) this.primary, (m1) this.secondary);
                return;
            case 7:
                ((m0_2) this.tertiary).a.a((Status) this.primary, (m1) this.secondary);
                return;
            case 8:
                v2_2 helper = (v2_2) this.tertiary;
                e3_2 channel = helper.b;
                // Applies the picker only if this helper is still the channel's current one;
                // updates from a replaced helper are dropped.
                if (helper == channel.x) {
                    channel.y = (v0_2) this.primary;
                    channel.E.i((v0_2) this.primary);
                    ConnectivityState newState = (ConnectivityState) this.secondary;
                    ConnectivityState shutdown = ConnectivityState.SHUTDOWN;
                    // SHUTDOWN is neither logged nor passed to channel r.
                    if (newState != shutdown) {
                        channel.N.b(ChannelLogger$ChannelLogLevel.INFO, "Entering {0} state with picker: {1}", newState, (v0_2) this.primary);
                        helper.b.r.c((ConnectivityState) this.secondary);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                try {
                    ((CountDownLatch) this.primary).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Opens the transport socket, directly or through the proxy, and upgrades it to TLS when configured.
                s_2 transport = (s_2) this.tertiary;
                // Initial source used by the frame reader if connecting fails before the socket's
                // source replaces it.
                i0_2 source = okio.b_2.d(new q_2());
                Socket socket;
                SSLSession session;
                try {
                    HttpConnectProxiedSocketAddress proxiedAddress = transport.N;
                    if (proxiedAddress == null) {
                        socket = transport.A.createSocket(transport.a.getAddress(), transport.a.getPort());
                    } else {
                        // Only InetSocketAddress proxies are accepted; any other type ends in the
                        // StatusException handler below.
                        if (!(proxiedAddress.getProxyAddress() instanceof InetSocketAddress)) {
                            StatusException statusException = new StatusException(Status.n.g("Unsupported SocketAddress implementation " + transport.N.getProxyAddress().getClass()));
                            throw statusException;
                        }
                        socket = s_2.h(transport, transport.N.getTargetAddress(), (InetSocketAddress) transport.N.getProxyAddress(), transport.N.getUsername(), transport.N.getPassword());
                    }
                    SSLSocketFactory sslSocketFactory = transport.B;
                    if (sslSocketFactory != null) {
                        String authority = transport.b;
                        URI uri = n1.a(authority);
                        // The TLS host name is the authority's URI host, or the whole authority
                        // when it has no host part.
                        SSLSocket sslSocket = y_2.a(sslSocketFactory, socket, uri.getHost() != null ? uri.getHost() : authority, transport.l(), transport.E);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                    } else {
                        session = null;
                    }
                    // Disables Nagle's algorithm so small frames are sent without waiting.
                    socket.setTcpNoDelay(true);
                    source = okio.b_2.d(okio.b_2.n(socket));
                    ((io.grpc.okhttp.d) this.secondary).a(okio.b_2.k(socket), socket);
                    io.grpc.b_2 attributes = transport.u;
                    attributes.getClass();
                    MultiTypeWrapper attributesBuilder = new MultiTypeWrapper(attributes);
                    attributesBuilder.set(c0_2.a, socket.getRemoteSocketAddress());
                    attributesBuilder.set(c0_2.b, socket.getLocalSocketAddress());
                    attributesBuilder.set(c0_2.c, session);
                    // The security level follows whether TLS was set up: no session means NONE.
                    attributesBuilder.set(s5_2.a, session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                    transport.u = attributesBuilder.build();
                } catch (StatusException e) {
                    // A StatusException goes to s with INTERNAL_ERROR and its status. Any other
                    // failure goes to p.
                    transport.s(0, ErrorCode.INTERNAL_ERROR, e.getStatus());
                    return;
                } catch (Exception e) {
                    transport.p(e);
                    return;
                } finally {
                    ((FrameVariant) transport.g_3).getClass();
                    // Runs on failure too, so t always gets a reader; after a failure it reads the
                    // initial source.
                    transport.t = new r_2(transport, new FrameReader(source));
                }
                synchronized (transport.k) {
                    Preconditions.checkNotNull(socket, "socket");
                    if (session != null) {
                        Preconditions.checkNotNull(new h0_2(session));
                    }
                    return;
                }
            case 10:
                ((ScriptBridge) this.tertiary).getClass();
                ScriptBridge.evaluateScript((WebView) this.primary, (String) this.secondary);
                return;
            default:
                // Default type: one outlier-detection pass. After the swap, inactiveCounter holds
                // the counts from before this pass and activeCounter starts at zero.
                EjectionTimer timer = (EjectionTimer) this.tertiary;
                // Taken once and used for every ejection and un-ejection check in this pass.
                timer.startTime = Long.valueOf(timer.clock.now());
                // Swaps each tracker's counters after clearing the one that becomes active.
                for (AddressTracker tracker : (Collection<AddressTracker>) timer.trackerMap.trackers.values()) {
                    kotlinx.serialization.internal.r_2 inactive = tracker.inactiveCounter;
                    ((AtomicLong) inactive.c).set(0L);
                    ((AtomicLong) inactive.d_3).set(0L);
                    kotlinx.serialization.internal.r_2 active = tracker.activeCounter;
                    tracker.activeCounter = tracker.inactiveCounter;
                    tracker.inactiveCounter = active;
                }
                EjectionConfig config = (EjectionConfig) this.primary;
                io.grpc.h logger = (io.grpc.h) this.secondary;
                ImmutableList.Builder algorithms = ImmutableList.builder();
                // Success-rate ejection runs before failure-percentage ejection; each runs only
                // when configured.
                if (config.successRateEjection != null) {
                    algorithms.add(new EjectionAlgorithm(config, logger, 1));
                }
                if (config.failurePercentageEjection != null) {
                    algorithms.add(new EjectionAlgorithm(config, logger, 0));
                }
                for (OutlierEjector ejector : (ImmutableList<OutlierEjector>) algorithms.build()) {
                    ejector.ejectOutliers(timer.trackerMap, timer.startTime.longValue());
                }
                TrackerMap trackerMap = timer.trackerMap;
                Long startTime = timer.startTime;
                // Lowers the multiplier of trackers that are not ejected and un-ejects those whose time is up.
                for (AddressTracker tracker : (Collection<AddressTracker>) trackerMap.trackers.values()) {
                    if (!tracker.isEjected()) {
                        int multiplier = tracker.ejectionMultiplier;
                        // Decrements but never goes below zero. Ejected trackers keep their
                        // multiplier.
                        tracker.ejectionMultiplier = multiplier == 0 ? 0 : multiplier - 1;
                    }
                    if (tracker.isEjected()) {
                        // Example: base 30, max 300, multiplier 3 gives a limit of 90, so the
                        // tracker is un-ejected once startTime exceeds ejectionTime + 90.
                        // Multiplier 20 is capped at 300. A max below base still allows the base
                        // time.
                        long maxEjection = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                        long ejectionTime = tracker.ejectionTime;
                        if (startTime.longValue() > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, maxEjection) + ejectionTime) {
                            tracker.uneject();
                        }
                    }
                }
                return;
        }
    }
}
