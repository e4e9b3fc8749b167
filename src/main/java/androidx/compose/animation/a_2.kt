/*
 * Holds small top-level helpers for Compose composition, layout, drawing and inspection code,
 * compiled into a JVM class named a_2. One group folds a value into a running hash as (hash +
 * value.hashCode()) * multiplier. Another appends values to a StringBuilder and returns its whole
 * contents. Composer helpers run a content lambda and then close groups or nodes in a fixed order.
 * Layout helpers measure children into a shared list or compute centering offsets.
 */
@file:JvmName("a_2")

package androidx.compose.animation

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Content runs before endNode, so whatever it emits is still inside the open node; the trace flag
 * is read only after both steps.
 */
fun A(composer: Composer, value: Int, content: (Composer, Int) -> Unit): Boolean {
    content(composer, value)
    composer.endNode()
    return isTraceInProgress()
}

/**
 * Wraps dp in Dp so the hash matches the Dp value's hash; for example hash 7 and multiplier 31
 * give (7 + Dp(dp).hashCode()) * 31, and Int overflow wraps silently.
 */
fun B(dp: Float, hash: Int, multiplier: Int): Int {
    return (hash + Dp(dp).hashCode()) * multiplier
}

/**
 * Gives a vertical offset: maxHeight 100, height 40 and divisor 2 give 30. It is negative when the
 * placeable is taller, truncates toward zero, and throws ArithmeticException on a zero divisor.
 */
fun C(placeable: Placeable, maxHeight: Int, divisor: Int): Int {
    return (maxHeight - placeable.height) / divisor
}

/**
 * Same as A but leaves the node open.
 */
fun D(composer: Composer, value: Int, content: (Composer, Int) -> Unit): Boolean {
    content(composer, value)
    return isTraceInProgress()
}

/**
 * For example a(2, 3, 1, 0.5) = (2*3 + 1) * 0.5 = 3.5.
 */
fun a(r: Float, multiplier: Float, offset: Float, scale: Float): Float {
    return (r * multiplier + offset) * scale
}

fun b(value: Float, hash: Int, multiplier: Int): Int {
    return (hash + value.hashCode()) * multiplier
}

fun c(value: Int, hash: Int, multiplier: Int): Int {
    return (hash + value.hashCode()) * multiplier
}

fun d(hash: Int, multiplier: Int, style: TextStyle): Int {
    return (hash + style.hashCode()) * multiplier
}

fun e(hash: Int, multiplier: Int, value: Boolean): Int {
    return (hash + value.hashCode()) * multiplier
}

/**
 * The packed Long is turned into a Color through toULong, so the hash is that of the Color value.
 */
fun f(color: Long, hash: Int, multiplier: Int): Int {
    return (hash + Color(color.toULong()).hashCode()) * multiplier
}

/**
 * Builds Constraints from their packed Long form and appends the measured child to placeables; the
 * return value lets a caller advance a counter in the same expression.
 */
fun i(
    measurable: Measurable,
    constraints: Long,
    placeables: ArrayList<Placeable>,
    value: Int,
    increment: Int,
): Int {
    placeables.add(measurable.measure(Constraints(constraints)))
    return value + increment
}

/**
 * Horizontal counterpart of C: maxWidth 100, width 40 and divisor 2 give 30.
 */
fun j(placeable: Placeable, maxWidth: Int, divisor: Int): Int {
    return (maxWidth - placeable.width) / divisor
}

/**
 * Records the Dp under propertyName, but returns inspectorInfo.properties rather than the
 * properties argument.
 */
fun k(
    dpValue: Float,
    properties: ValueElementSequence,
    propertyName: String,
    inspectorInfo: InspectorInfo,
): ValueElementSequence {
    properties.set(propertyName, Dp(dpValue))
    return inspectorInfo.properties
}

fun l(
    value: Boolean,
    properties: ValueElementSequence,
    propertyName: String,
    inspectorInfo: InspectorInfo,
): ValueElementSequence {
    properties.set(propertyName, java.lang.Boolean.valueOf(value))
    return inspectorInfo.properties
}

/**
 * Returns the builder's full contents, not just the two appended parts.
 */
fun m(char: Char, value: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

/**
 * For example n(3, 4, "size=", "x") returns "size=3x4".
 */
fun n(int1: Int, int2: Int, prefix: String, separator: String): String {
    val builder = StringBuilder(prefix)
    builder.append(int1)
    builder.append(separator)
    builder.append(int2)
    return builder.toString()
}

fun o(start: String, value: Int, suffix: Char): String {
    val builder = StringBuilder(start)
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun p(builder: StringBuilder, separator: String, value: Float): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

fun q(builder: StringBuilder, value: Boolean, separator: Char): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

/**
 * copyOf(size) drops args past size or pads with nulls, which format prints as "null";
 * String.format uses the default locale.
 */
fun r(args: Array<Any?>, size: Int, format: String, expression: String): String {
    return String.format(format, *args.copyOf(size))
}

fun t(
    value: Int,
    composer: Composer,
    index: Int,
    content: (Any?, Int) -> Unit,
) {
    // Stores value as the remembered slot value first, then passes index and content to
    // composer.apply.
    composer.updateRememberedValue(value)
    composer.apply(index, content)
}

fun u(value: Int, prefix: String, tag: String) {
    val builder = StringBuilder(prefix)
    builder.append(value)
    Log.w(tag, builder.toString())
}

fun v(color: Long, separator: String, builder: StringBuilder) {
    builder.append(Color(color.toULong()).toString())
    builder.append(separator)
}

fun w(composer: Composer, value: Int, content: (Composer, Int) -> Unit) {
    content(composer, value)
    composer.endNode()
}

/**
 * The restore must pair with an earlier canvas save; the size is set only after the canvas state
 * is restored.
 */
fun x(drawContext: DrawContext, size: Size) {
    drawContext.canvas.restore()
    drawContext.size = size
}

fun y(builder: StringBuilder, separator: String, dp: Float) {
    builder.append(Dp(dp).toString())
    builder.append(separator)
}

/**
 * Closes the replace group before the node, so the group must have been opened inside that node.
 */
fun z(composer: Composer): Boolean {
    composer.endReplaceGroup()
    composer.endNode()
    return isTraceInProgress()
}
