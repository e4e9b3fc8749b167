/*
 * Helpers that build Compose vector paths, plus small logging, map and string helpers. The
 * starters b, c and m return a fresh PathBuilder that already has a move or a first line. The
 * finishers d, n and o add two more segments or a reflected curve to a builder, close it and
 * return its whole node list. Unlike the others, g and h return nothing, and h leaves its subpath
 * open.
 */
@file:JvmName("e")

package com.mbridge.msdk.video.bt.a

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.mbridge.msdk.foundation.tools.af

fun b(x0: Float, y0: Float): PathBuilder =
    PathBuilder().apply { moveTo(x0, y0) }

fun c(x0: Float, y0: Float, dx: Float, dy: Float): PathBuilder =
    PathBuilder().apply { moveTo(x0, y0); lineToRelative(dx, dy) }

fun d(
    builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float
): List<PathNode> {
    builder.lineToRelative(dx1, dy1)
    builder.lineToRelative(dx2, dy2)
    builder.close()
    // The builder was changed in place, so this list also holds every node added before this call,
    // for example the move from b or c.
    return builder.nodes
}

fun m(x0: Float, y0: Float, x1: Float, y1: Float): PathBuilder =
    PathBuilder().apply { moveTo(x0, y0); lineTo(x1, y1) }

fun n(
    builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float
): List<PathNode> {
    builder.lineTo(x1, y1)
    builder.lineTo(x2, y2)
    builder.close()
    return builder.nodes
}

fun o(
    builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float
): List<PathNode> {
    // The first control point is the mirror of the previous curve's second control point, or the
    // current point if the previous segment was not a cubic curve.
    builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    builder.close()
    return builder.nodes
}

fun g(builder: PathBuilder, x: Float, y: Float, vDy: Float) {
    builder.lineTo(x, y)
    builder.verticalLineToRelative(vDy)
    builder.close()
}

fun h(builder: PathBuilder, x: Float, y: Float, hDx: Float, vDy: Float) {
    builder.moveTo(x, y)
    builder.horizontalLineToRelative(hDx)
    builder.verticalLineToRelative(vDy)
}

fun i(msg: String, tag: String, e: Throwable) {
    // Throwable.toString puts the exception class name before its message, so the log text reads
    // msg, class name, then message.
    af.b(tag, msg + e.toString())
}

fun StringBuilder.j(e: Throwable, tag: String) {
    // A null message is appended as the text "null".
    this.append(e.message)
    af.a(tag, this.toString())
}

fun MutableMap<String, String>.k(key1: String, value1: String, value2: Int, key2: String) {
    this.put(key1, value1)
    // value2 is stored as its decimal text, and if key2 equals key1 this put replaces value1.
    this.put(key2, value2.toString())
}

/**
 * For example, l("ab", "c", "abc") is true, while l("a", "bc", "abd") is false.
 */
fun l(prefix: String, middle: String, expected: String): Boolean = expected == prefix + middle
