/*
 * Picks the larger of two Dp values; ties return a.
 */
package ordering

import androidx.compose.ui.unit.Dp

inline fun max(a: Dp, b: Dp): Dp = if (a < b) b else a
