/*
 * Packs many unrelated small helpers into one class whose integer kind picks the role, so primary
 * and secondary are untyped slots that each method casts to what its role expects. A constructor
 * fixes kind and fills the slots, either with fresh collections chosen by kind or with values
 * passed in. After construction, only the methods written for that role may be called; a call from
 * another role fails at its cast with ClassCastException. The roles cover JSON name escaping and
 * Gson response conversion, a grouped bucket map, bitmap encoding, keyed lock release, app open ad
 * loading and showing, Play Billing parameter building and event logging, gRPC attribute merging
 * and call cancellation, RxJava observer forwarding, and a network location fallback. Methods
 * shared by several roles, such as onError, onSubscribe or toString, switch on kind themselves.
 */
package app.holder

import adcallback.AdCallback
import adcallback.AdLoadCallback
import com.lorvotec.shortcut.app.icons.activity.AdEventRouter
import adsource.AppOpenAdProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import app.AppContextHolder
import billingflow.FlowParams
import billinglog.BillingTransport
import com.android.billingclient.api.n0
import com.applovin.mediation.ads.MaxAppOpenAd
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.d
import com.bumptech.glide.load.engine.bitmap_recycle.i
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.base.Preconditions
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.lorvotec.shortcut.MainActivityDelayedTask
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.widget.manager.WeatherHelper
import com.lorvotec.widget.manager.`WeatherRepository$requestLocationFromLm$1`
import com.lorvotec.widget.manager.`WeatherRepository$requestLocationFromLm$2`
import com.lorvotec.widget.manager.`WeatherRepository$requestLocationFromLm$3`
import com.lorvotec.widget.manager.`WeatherRepository$requestLocationFromLm$locationListener$1`
import consumers.ValueConsumer
import containers.LinkedContainer
import containers.TypedContainer
import encoders.EncodeOptions
import encoders.FileResourceEncoder
import functions.SwitchFunction
import app.taskqueue.TaskIdleHandler
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import io.reactivex.exceptions.Exceptions
import kotlinx.coroutines.f0_2
import locks.KeyLock
import observers.CompletionObserver
import observers.SingleResultObserver
import okhttp3.ResponseBody
import okio.ByteString
import pooling.PoolFactory
import retrofit2.Converter
import utilities.ArgumentChecks
import utilities.ExceptionCapturingInputStream

/**
 * Shared holder: [kind] decides what [primary] and [secondary] hold and which of the
 * implemented callbacks are used.
 */
class MultiTypeWrapper : Converter<ResponseBody, Any>, n0, FileResourceEncoder, o_2, AppOpenAdProvider,
    OnFailureListener, CompletionObserver, SingleResultObserver, AdCallback {
    /**
     * Role selector fixed at construction. The kind-only constructor gives 8, 11, 17, 18, 27 and
     * 28 their own slot contents and gives any other value a container pair. The other
     * constructors set 6, 15, 16, 19, 20 and 22 themselves, and of() uses 2. Kinds 13, 23, 24 and
     * 25 are only told apart inside the methods.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot, which each method casts to the type its role needs: for example, the
     * circular list head for kind 8, the ad map for app open ads, or the downstream observer for
     * the Rx kinds. A wrong kind shows up as ClassCastException at the cast, not at construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, often a companion to primary: the key-to-bucket map for kind 8, the
     * lock pool for kind 18, the transport for billing logging, or the pending attribute map that
     * mergeHeaders folds in and then sets back to null.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /** Builds the quoted, escaped names used to match JSON keys. */
        @JvmStatic
        fun of(vararg names: String): MultiTypeWrapper {
            // One buffer serves all names; each pass writes a quoted name and then reads its bytes
            // back into strings[index].
            return try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = okio.k_2()
                for (index in names.indices) {
                    val name = names[index]
                    // Lookup table indexed by character code for characters below 0x80; a null
                    // slot means the character is written unchanged.
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.g_3
                    // 34 is the double-quote character, written before and after each name.
                    buffer.y(34)
                    val length = name.length
                    var start = 0
                    // Characters that need no escaping are not copied one at a time. start marks
                    // the beginning of the pending unescaped run, which is flushed in one M call
                    // just before an escape and once more after the loop. Example: for x followed
                    // by U+2028 and then y, the loop writes x, then the six-character escape, and
                    // sets start to 2; y is written after the loop.
                    for (position in 0 until length) {
                        val charAt = name[position]
                        val replacement: String
                        // Only ASCII characters with a table entry and the separators U+2028 and
                        // U+2029 are escaped; every other character continues without a write and
                        // stays in the pending run.
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code] ?: continue
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (charAt != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (start < position) {
                            buffer.M(start, position, name)
                        }
                        buffer.N(replacement)
                        start = position + 1
                    }
                    if (start < length) {
                        buffer.M(start, length, name)
                    }
                    buffer.y(34)
                    // readByte runs before the byte string is taken, so the first byte written,
                    // the opening quote, is left out of the stored value.
                    buffer.readByte()
                    strings[index] = buffer.readByteString(buffer.c)
                }
                // The names are cloned so later changes to the caller's vararg array don't reach
                // the wrapper. The result is kind 2, with the names as primary and the byte
                // strings, passed through okio.b_2.h, as secondary.
                val namesCopy = names.clone()
                okio.d0_2.d
                MultiTypeWrapper(2, namesCopy, okio.b_2.h(strings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Fills the slots with fresh objects for the listed kinds. Any other kind, including 2, gets a
     * TypedContainer in primary and a LinkedContainer wrapping that same container in secondary.
     * Kind 28 leaves secondary null, and kind 17 passes this wrapper to its TaskIdleHandler.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                // Kind 8: primary is the sentinel head of a circular doubly linked list of
                // buckets, and secondary maps each key to its bucket. pollLeastRecentlyUsed,
                // addToBucket, evictAndPoll and toString rely on both.
                primary = d(null)
                secondary = HashMap<Any?, Any?>()
            }

            11 -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ReferenceQueue<Any>()
            }

            17 -> {
                primary = LinkedList<Any?>()
                secondary = TaskIdleHandler(this)
            }

            18 -> {
                // Kind 18: primary maps keys to KeyLock entries, and secondary holds a queue of
                // released locks used by unlockKey.
                primary = HashMap<Any?, Any?>()
                secondary = TypedContainer(9)
            }

            27 -> {
                // Kind 27: the same factory instance is kept in primary and handed to the
                // container in secondary.
                val factory = PoolFactory(0)
                primary = factory
                secondary = TypedContainer(factory, 12)
            }

            28 -> {
                // Kind 28: maps an ad slot id to a Pair of the loaded MaxAppOpenAd and its
                // AdEventRouter. hasAd, showAppOpenAd and loadAppOpenAd read this map.
                primary = ConcurrentHashMap<Any, Any>()
            }

            else -> {
                val container = TypedContainer(2)
                primary = container
                secondary = LinkedContainer(container, 2)
            }
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Leaves both slots null; the flag is ignored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The argument order differs from the three-argument constructor: the second parameter goes to
     * secondary and the last one to primary. The flag is ignored.
     */
    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    constructor(engineValue: com.bumptech.glide.load.engine.f?) {
        this.kind = 16
        this.secondary = engineValue
    }

    constructor(helper: WeatherHelper?, function: Function1<*, *>?) {
        this.kind = 15
        this.primary = helper
        this.secondary = function as Lambda<*>?
    }

    /**
     * Kind 6 billing logger: primary is the log context added to every event, and secondary is the
     * transport. If transport setup throws, the exception is swallowed and the transport is stored
     * with failed set, so setup failure never makes this constructor throw.
     */
    constructor(context: Context, logContext: zzku?) {
        this.kind = 6
        val transport = BillingTransport()
        try {
            // The runtime is initialized with the context before getInstance is called, and both
            // calls sit inside the same try.
            TransportRuntime.initialize(context)
            transport.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzlk::class.java, Encoding.of("proto"), SwitchFunction(4))
        } catch (e: Throwable) {
            transport.failed = true
        }
        this.secondary = transport
        this.primary = logContext
    }

    /**
     * Kind 20: Preconditions rejects a null status with a NullPointerException naming "status";
     * the value may be null.
     */
    constructor(status: io.grpc.d2?, value: Any?) {
        this.kind = 20
        this.primary = Preconditions.checkNotNull(status, "status")
        this.secondary = value
    }

    /**
     * Kind 19 attribute builder: primary holds the base attributes, and secondary stays null until
     * putAttribute adds the first entry.
     */
    constructor(attributes: io.grpc.b_2?) {
        this.kind = 19
        this.primary = attributes
    }

    /**
     * Kind 22: both the runnable and its scheduled future are required, since cancelCall flags one
     * and cancels the other.
     */
    constructor(runnable: io.grpc.f2_2?, future: ScheduledFuture<*>?) {
        this.kind = 22
        this.primary = Preconditions.checkNotNull(runnable, "runnable")
        this.secondary = Preconditions.checkNotNull(future, "future")
    }

    /**
     * Always TRANSFORMED, whatever the options.
     */
    override fun getEncodeStrategy(options: EncodeOptions?): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Expects a Gson instance in primary and a TypeAdapter in secondary. The body must hold
     * exactly one JSON value: after reading it, anything left other than end of document raises
     * JsonIOException. The body is closed in finally, so it is released on success, on parse
     * errors and on the trailing-data error alike.
     */
    override fun convert(value: ResponseBody): Any? {
        val reader = value.charStream()
        val jsonReader = (primary as Gson).newJsonReader(reader)
        val result = try {
            val obj = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            obj
        } finally {
            value.close()
        }
        return result
    }

    /**
     * Expects an ExceptionCapturingInputStream in secondary. If the stream captured an exception,
     * a non-null bitmap is first passed to pool.e and then the captured exception is thrown. With
     * no captured exception, nothing happens.
     */
    override fun b(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.b_2) {
        val exception = (secondary as ExceptionCapturingInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.e(bitmap)
            }
            throw exception
        }
    }

    /**
     * Shows the ad only when the slot's Pair holds a MaxAppOpenAd; a missing slot or a null first
     * element does nothing. A revenue listener built from the slot id and this wrapper is set
     * before showAd. The entry is then removed, so this method shows each stored ad at most once,
     * and hasAd turns false for that slot.
     */
    override fun showAppOpenAd(context: SplashActivity, slotUnitId: String) {
        val ads = primary as ConcurrentHashMap<String, Pair<*, *>?>
        val resultPair = ads[slotUnitId]
        if ((resultPair?.first as MaxAppOpenAd?) != null) {
            val maxAppOpenAd = resultPair!!.first as MaxAppOpenAd?
            maxAppOpenAd?.setRevenueListener(androidx.lifecycle.viewmodel.compose.a_2(14, slotUnitId, this))
            maxAppOpenAd?.showAd()
            ads.remove(slotUnitId)
        }
    }

    /**
     * True only when an entry exists and its first element is a non-null MaxAppOpenAd.
     */
    override fun hasAd(slotUnitId: String): Boolean {
        val resultPair = (primary as ConcurrentHashMap<String, Pair<*, *>?>)[slotUnitId]
        return (resultPair?.first as MaxAppOpenAd?) != null
    }

    /**
     * Both branches hide the FrameLayout in secondary. Only kind 13 also sets the view model's
     * _AdShow to false.
     */
    fun hideView() {
        when (kind) {
            13 -> {
                (secondary as FrameLayout).visibility = View.GONE
                (primary as AutoRefreshNativeBannerAdViewModel)._AdShow.value = false
            }

            else -> {
                (secondary as FrameLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Releases one holder of a per-key lock for kind 18. The map update and the pool return happen
     * under this wrapper's monitor, while the lock itself is unlocked after leaving it, so the
     * monitor is not held while unlocking. Example: interestedThreads 2 becomes 1 and the entry
     * stays in the map; 1 becomes 0, the entry is removed, checked to be the same instance, and
     * offered to the pool.
     */
    fun unlockKey(key: String?) {
        val entry = synchronized(this) {
            val found = (primary as HashMap<*, *>)[key]
            ArgumentChecks.checkNotNull(found, "Argument must not be null")
            val lock = found as KeyLock
            val holders = lock.interestedThreads
            // A missing entry goes to ArgumentChecks.checkNotNull above; a holder count below 1
            // throws here.
            if (holders < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = holders - 1
            if (lock.interestedThreads == 0) {
                val remove = (this.primary as HashMap<*, *>).remove(key) as KeyLock
                if (remove != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + remove + ", safeKey: " + key
                    )
                }
                val pool = secondary as TypedContainer
                // The pool queue is locked on its own and capped at 10 recycled locks; once it is
                // full, released locks are dropped.
                synchronized(pool.queue as ArrayDeque<Any?>) {
                    if ((pool.queue as ArrayDeque<Any?>).size < 10) {
                        (pool.queue as ArrayDeque<Any?>).offer(remove)
                    }
                }
            }
            lock
        }
        entry.lock.unlock()
    }

    /**
     * An empty slot id, or a slot that already holds an ad, takes the early path: no load starts
     * and listener.onAdLoaded is called at once. If the stored Pair has an AdEventRouter, its
     * listener is replaced by the new one, so later events reach the latest caller.
     */
    override fun loadAppOpenAd(
        context: Context,
        slotUnitId: String,
        listener: AdLoadCallback
    ) {
        if (slotUnitId.isEmpty() || hasAd(slotUnitId)) {
            val maxAppOpenAd =
                (primary as ConcurrentHashMap<String, Pair<*, *>?>)[slotUnitId]
            if (maxAppOpenAd != null) {
                val o: Any? = maxAppOpenAd.second
                if (o != null) {
                    (o as AdEventRouter).listener = listener
                }
            }
            listener.onAdLoaded(slotUnitId)
            return
        }
        // Each load gets a fresh router that joins the slot id, the caller's listener and the
        // reporter in secondary, which may be null.
        val bannerListener = AdEventRouter(
            slotUnitId,
            listener,
            secondary as AdEventReporter?
        )
        val maxAppOpenAd = MaxAppOpenAd(slotUnitId, context)
        // The load listener receives this wrapper together with the new ad and its router; the ad
        // is not put into the map here.
        maxAppOpenAd.setListener(
            com.bumptech.glide.load.engine.c(
                slotUnitId, this,
                maxAppOpenAd, bannerListener
            )
        )
        maxAppOpenAd.loadAd()
    }

    /**
     * Expects a bitmap pool in primary and a bitmap encoder in secondary. The drawable's bitmap is
     * wrapped with the pool, and encoding is delegated to the encoder, whose result is returned.
     * data must be a resource whose get() returns a BitmapDrawable, or the casts throw.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions?): Boolean {
        val resource = data as com.bumptech.glide.load.engine.e0_2
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.d(
            (resource.get() as BitmapDrawable).bitmap,
            primary as com.bumptech.glide.load.engine.bitmap_recycle.b_2
        )
        return (this.secondary as com.bumptech.glide.load.resource.bitmap.b_2).d(bitmapResource, file, options)
    }

    /**
     * Kind 17: appends to the task list in primary with no ordering or duplicate check, so the
     * same task added twice is kept twice.
     */
    fun enqueueTask(task: MainActivityDelayedTask) {
        (primary as LinkedList<MainActivityDelayedTask>).add(task)
    }

    /**
     * Builds billing flow parameters from the product list in primary and the update parameters in
     * secondary. A null or empty list throws before anything else, and hasFirstDetails depends
     * only on the first product. Both old-purchase checks pass null to TextUtils.isEmpty, which
     * returns true, so hasOldPurchase ends false and isEmpty ends true. As a result, the first
     * exception can't fire, and the second fires exactly when updateParams.a is false.
     */
    fun getEncodeStrategyOrNull(): FlowParams {
        val products = primary as ArrayList<*>?
        var hasOldPurchase = true
        val hasProducts = products != null && !products.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        (primary as ArrayList<Any?>).forEach(com.android.billingclient.api.l0_2())
        val params = FlowParams()
        params.hasFirstDetails = hasProducts &&
            !((primary as ArrayList<*>)[0] as com.android.billingclient.api.h).a.d().isEmpty()
        val updateParams = secondary as com.android.billingclient.api.i
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldPurchase = false
        }
        val isEmpty = TextUtils.isEmpty(null)
        if (hasOldPurchase && !isEmpty) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        if (!updateParams.a && !hasOldPurchase && isEmpty) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }
        params.updateParams = SwitchFunction(3)
        params.extraList = ArrayList<Any?>()
        val productList = primary as ArrayList<*>?
        params.detailsList = if (productList != null) zzco.zzk(productList) else zzco.zzl()
        return params
    }

    /**
     * Primary holds the product id and secondary the product type. The type is compared with
     * "first_party" before the null checks, so a first party type fails with the doc id message
     * even when the id is also missing.
     */
    fun buildProductDetailsParams(): com.android.billingclient.api.v_2 {
        if ("first_party" == secondary as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (primary as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (secondary as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return com.android.billingclient.api.v_2(this)
    }

    /**
     * Folds the pending attributes from putAttribute into the base in primary. Pending keys win: a
     * base entry is copied only when its key is absent, compared by identity. Afterwards, primary
     * is a new attribute set built from the merged map and secondary is null, so a second call
     * with nothing pending returns the same object.
     */
    fun mergeHeaders(): io.grpc.b_2 {
        if (secondary as IdentityHashMap<Any, Any>? != null) {
            for ((key, value) in (primary as io.grpc.b_2).a.entries) {
                if (!(secondary as IdentityHashMap<Any, Any>).containsKey(key)) {
                    (secondary as IdentityHashMap<Any, Any>)[key] = value
                }
            }
            primary = io.grpc.b_2(secondary as IdentityHashMap<Any, Any>)
            secondary = null
        }
        return primary as io.grpc.b_2
    }

    /**
     * Sets the runnable's c flag, then cancels the future without interrupting a run already in
     * progress.
     */
    fun cancelCall() {
        (primary as io.grpc.f2_2).c = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    override fun n() {
        val stream = primary as com.bumptech.glide.load.resource.bitmap.w_2
        synchronized(stream) { stream.d = stream.b.size }
    }

    /**
     * The pending map is created on first use with capacity 1 and is keyed by identity, so two
     * equal but distinct key objects make two entries, while a later put with the same key object
     * replaces the value.
     */
    fun putAttribute(key: io.grpc.a_2?, value: Any?) {
        if (secondary as IdentityHashMap<Any?, Any?>? == null) {
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        (secondary as IdentityHashMap<Any?, Any?>)[key] = value
    }

    /**
     * Returns the most recently added value for key and marks its bucket as most recently used by
     * moving it right after the head, so evictAndPoll, which walks from the other end, reaches it
     * last. An unknown key gets a new empty bucket, which is also linked in, and the result is
     * null. When the bucket exists, a() is called on the passed key and the stored bucket is used.
     * Example: bucket [x, y] returns y and keeps [x].
     */
    fun pollLeastRecentlyUsed(key: i?): Any? {
        val buckets = secondary as HashMap<Any?, d>
        var entry = buckets[key]
        if (entry == null) {
            entry = d(key)
            buckets[key] = entry
        } else {
            key!!.a()
        }
        // Unlink the entry and move it right after the head.
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        val head = primary as d
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        var result: Any? = null
        // A bucket whose list was never created counts as empty.
        val size = if (entry.b != null) entry.b.size else 0
        if (size > 0) {
            result = entry.b.removeAt(size - 1)
        }
        return result
    }

    /**
     * Adds o to the key's bucket. A new bucket is linked just before the head, at the least
     * recently used end, and stored in the map; an existing bucket keeps its place, and a() is
     * called on the passed key. Values are appended and taken from the end by the poll methods, so
     * each bucket behaves as a stack.
     */
    fun addToBucket(key: i?, o: Any?) {
        val buckets = secondary as HashMap<Any?, d>
        var entry = buckets[key]
        if (entry == null) {
            entry = d(key)
            entry.d = entry
            val head = primary as d
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            buckets[key] = entry
        } else {
            key!!.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(o)
    }

    /**
     * Walks from the least recently used end toward the head and returns the last value of the
     * first bucket that has one. Empty buckets met on the way are unlinked, removed from the map
     * and have a() called on their key. The bucket that yields a value stays linked even if it is
     * now empty. Returns null when every bucket is empty, leaving only the head.
     */
    fun evictAndPoll(): Any? {
        var result: Any? = null
        var entry = (primary as d).d
        while (entry != primary) {
            val size = if (entry!!.b != null) entry.b!!.size else 0
            if (size > 0) {
                result = entry.b!!.removeAt(size - 1)
            }
            if (result != null) {
                break
            }
            entry.d!!.c = entry.c
            entry.c!!.d = entry.d
            (secondary as HashMap<Any?, Any?>).remove(entry.a)
            entry.a.a()
            // entry.d still points to the previous neighbour after unlinking, so the walk
            // continues toward the head.
            entry = entry.d
        }
        return result
    }

    /**
     * Kind 8 lists buckets from most to least recently used as {key:count}, and the trailing ", "
     * is trimmed only if at least one bucket was written. Example: two buckets give
     * GroupedLinkedMap( {a:2}, {b:0} ), and an empty map gives GroupedLinkedMap( followed by two
     * spaces and the closing parenthesis.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                var entry = (primary as d).c
                var isAdded = false
                while (entry != primary) {
                    isAdded = true
                    sb.append('{')
                    sb.append(entry!!.a)
                    sb.append(':')
                    sb.append(if (entry.b != null) entry.b!!.size else 0)
                    sb.append("}, ")

                    entry = entry.c
                }
                if (isAdded) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )")
                return sb.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Kind 6: the event is wrapped with the log context from primary and sent through the
     * transport in secondary. A null event is ignored, and any failure while building or sending
     * is only logged under BillingLogger, never thrown to the caller.
     */
    fun logBillingEvent(event: zzjz?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzlk.zzc()
            builder.zzo(this.primary as zzku)
            builder.zza(event)
            (this.secondary as BillingTransport).send(builder.zzf() as zzlk)
        } catch (th: Throwable) {
            zze.zzm(
                "BillingLogger",
                "Unable to log.",
                th
            )
        }
    }

    /**
     * Same flow as logBillingEvent, but the event is set with zzm instead of zza.
     */
    fun logResponseEvent(event: zzkd?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzlk.zzc()
            builder.zzo(this.primary as zzku)
            builder.zzm(event)
            (this.secondary as BillingTransport).send(builder.zzf() as zzlk)
        } catch (th: Throwable) {
            zze.zzm(
                "BillingLogger",
                "Unable to log.",
                th
            )
        }
    }

    /**
     * Unlike the two methods above, a null event is not filtered out and is passed to zzp.
     */
    fun logStartEvent(event: zzlq?) {
        try {
            val transport = this.secondary as BillingTransport
            val builder = zzlk.zzc()
            builder.zzo(this.primary as zzku)
            builder.zzp(event)
            transport.send(builder.zzf() as zzlk)
        } catch (th: Throwable) {
            zze.zzm(
                "BillingLogger",
                "Unable to log.",
                th
            )
        }
    }

    /**
     * Kind 23 forwards completion to the observer in secondary; every other kind forwards it to
     * primary.
     */
    override fun onComplete() {
        when (kind) {
            23 -> {
                (secondary as CompletionObserver).onComplete()
            }

            else -> {
                (primary as CompletionObserver).onComplete()
            }
        }
    }

    /**
     * Kind 23 forwards to secondary. Kind 24 turns an upstream error into completion, unless the
     * guarded step throws; then fatal errors are rethrown, and otherwise both errors reach the
     * observer as one CompositeException. Kind 25 runs InAppMessageStreamManager.t on the error
     * first and, if that throws, sends a CompositeException downstream instead of the original.
     * Every other kind passes the error straight to primary.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            23 -> {
                (secondary as CompletionObserver).onError(e)
            }

            24 -> {
                val observer = primary as CompletionObserver
                try {
                    (secondary as io.reactivex.internal.operators.completable.d).javaClass
                } catch (ex2: Throwable) {
                    // throwIfFatal rethrows fatal virtual machine errors instead of delivering
                    // them to the observer.
                    Exceptions.throwIfFatal(ex2)
                    observer.onError(CompositeException(e, ex2))
                    return
                }
                observer.onComplete()
            }

            25 -> {
                var error = e
                try {
                    (secondary as io.reactivex.internal.operators.single.c).d
                    InAppMessageStreamManager.t(e)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    error = CompositeException(e, t)
                }
                (primary as SingleResultObserver).onError(error)
            }

            else -> {
                (primary as SingleResultObserver).onError(e)
            }
        }
    }

    /**
     * Kind 15 location fallback after a failed request. A stored location_lm_timeout flag skips
     * the location manager entirely and hands block 1 to f0_2.y with the IO dispatcher. Otherwise,
     * if the network provider is enabled, updates are requested with at least 1000 ms and 1 m
     * between them. With no network provider, or on any exception during setup, block 3 is used
     * instead.
     */
    override fun onFailure(it: java.lang.Exception) {
        val isTimeout = MmkvStore.getBoolean("location_lm_timeout", false)
        val callback = secondary as Lambda<*>
        val helper = primary as WeatherHelper
        if (isTimeout) {
            f0_2.y(
                AppDispatchers.io, null, null,
                `WeatherRepository$requestLocationFromLm$1`(helper, callback as Function1<Any?, Unit>, null), 3
            )
        } else {
            try {
                val application = ShortCutApplication.instance
                val locationManager = AppContextHolder.getContext().getSystemService("location") as LocationManager
                val providerList = locationManager.getProviders(true)
                if (providerList.contains("network")) {
                    // The listener and the timeout block share jobRef and hasTimedOut, and jobRef
                    // is assigned before updates are requested.
                    val jobRef = Ref.ObjectRef<Any?>()
                    val hasTimedOut = Ref.BooleanRef()
                    val locationListener = `WeatherRepository$requestLocationFromLm$locationListener$1`(
                        jobRef, hasTimedOut, locationManager, helper, callback as Function1<Any?, Unit>
                    )
                    val timeoutBlock = `WeatherRepository$requestLocationFromLm$2`(
                        hasTimedOut, locationManager, locationListener, helper, callback as Function1<Any?, Unit>, null
                    )
                    jobRef.element = f0_2.y(AppDispatchers.io, null, null, timeoutBlock, 3)
                    locationManager.requestLocationUpdates("network", 1000L, 1.0f, locationListener)
                } else {
                    f0_2.y(
                        AppDispatchers.io, null, null,
                        `WeatherRepository$requestLocationFromLm$3`(helper, callback as Function1<Any?, Unit>, null), 3
                    )
                }
            } catch (e: Exception) {
                f0_2.y(
                    AppDispatchers.io, null, null,
                    `WeatherRepository$requestLocationFromLm$3`(helper, callback as Function1<Any?, Unit>, null), 3
                )
            }
        }
    }

    /**
     * Kind 23 stores the disposable in the AtomicReference in primary through
     * DisposableHelper.replace, which swaps it in without disposing the previous one. Other kinds
     * forward it to the observer in primary.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            23 -> {
                DisposableHelper.replace(primary as AtomicReference<Disposable?>, disposable)
            }

            24 -> {
                (primary as CompletionObserver).onSubscribe(disposable)
            }

            25 -> {
                (primary as SingleResultObserver).onSubscribe(disposable)
            }

            else -> {
                (primary as SingleResultObserver).onSubscribe(disposable)
            }
        }
    }

    /**
     * Kind 25 passes the value straight on. Other kinds first give it to the consumer held by
     * secondary; if accept throws, fatal errors are rethrown, others become onError, and onSuccess
     * is then skipped, so the downstream gets exactly one terminal signal.
     */
    override fun onSuccess(
        o: Any?
    ) {
        when (kind) {
            25 -> {
                (primary as SingleResultObserver).onSuccess(o)
            }

            else -> {
                val observer = primary as SingleResultObserver
                try {
                    val consumer = (this.secondary as io.reactivex.internal.operators.single.c).d
                    (consumer as ValueConsumer).accept(o)
                } catch (th: Throwable) {
                    Exceptions.throwIfFatal(th)
                    observer.onError(th)
                    return
                }
                observer.onSuccess(o)
            }
        }
    }
}
