/*
 * A final AdConfig subclass that only carries a raw, publicly writable HashMap of entries.
 */
package data.map;

import java.util.HashMap;

import config.AdConfig;

public final class MapDataBlock extends AdConfig {

    public HashMap entries;


}
