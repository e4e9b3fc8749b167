/*
 * Holds a singleton instance, a mutable static f and a default f that is created once when the
 * class loads.
 */
package config;

import com.bumptech.glide.load.engine.f;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder {
    public static f requestOptions;
    @NotNull
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static final f DEFAULT_OPTIONS = new f(null, 7, null, null);
}
