/*
 * Reads dynamic island placement factors and a notification package allowlist from MMKV-backed
 * storage. The X and Y factors are read from the store once and cached in public static fields.
 * They default to 0.5 when no value is stored, and setting a field back to null makes the next
 * call reload it. The package set comes from the store only when an MMKV instance exists and holds
 * the key; in every other case a fixed set of ten package names is returned.
 */
package notification;

import com.lorvotec.shortcut.common.utils.MmkvStore;
import com.lorvotec.shortcut.common.utils.StoreImpl;
import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class DynamicIslandConfig {

    /**
     * Caches filled by the getters on first use; null means not yet read from the store.
     */
    public static Float dynamicIslandXFactor;
    public static Float dynamicIslandYFactor;
    public static Float dynamicIslandSize;
    public static final Set<String> DEFAULT_WHITE_PACKAGES = SetsKt.setOf(new String[]{"com.whatsapp", "com.instagram.android", "com.google.android.gm", "com.facebook.katana", "com.tencent.mm", "com.snapchat.android", "com.twitter.android", "com.google.android.youtube", "com.zhiliaoapp.musically", "com.pinterest"});

    public static float getDynamicIslandXFactor() {
        Float factor = dynamicIslandXFactor;
        if (factor != null) {
            return factor;
        }
        float value = MmkvStore.getFloat("dynamic_island_x_factor", 0.5F);
        dynamicIslandXFactor = value;
        return value;
    }

    public static float getDynamicIslandYFactor() {
        Float factor = dynamicIslandYFactor;
        if (factor != null) {
            return factor;
        }
        float value = MmkvStore.getFloat("dynamic_island_y_factor", 0.5F);
        dynamicIslandYFactor = value;
        return value;
    }

    public static Set<String> getWhitePackageNames() {
        MmkvStore.getMmkvStore();
        if (!StringsKt.isBlank("NOTIFICATION_WHITE_PACKAGENAMES")) {
            // Falls back to the built-in list when the store isn't available or holds no list
            try {
                MMKV mmkv = StoreImpl.getMmkv();
                if (mmkv == null || !mmkv.containsKey("NOTIFICATION_WHITE_PACKAGENAMES")) {
                    return DEFAULT_WHITE_PACKAGES;
                }
            } catch (Throwable e) {
                // Any error while reaching the store yields the default set instead of
                // propagating.
                return DEFAULT_WHITE_PACKAGES;
            }
            // Reached only when the MMKV instance exists and holds the key.
            return (Set<String>) (Set<?>) MmkvStore.INSTANCE.getStringSet("NOTIFICATION_WHITE_PACKAGENAMES");
        }

        return DEFAULT_WHITE_PACKAGES;
    }

}
