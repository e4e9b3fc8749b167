package com.lorvotec.shortcut.common.ad

/**
 * Ids of widgets whose theme preview opens without the simulated download and its ad. The first
 * commit carries no such list, so every widget goes through the download.
 */
val skipLoadingWidgetIds: Set<String?> = emptySet()
