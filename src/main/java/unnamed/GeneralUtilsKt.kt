/*
 * Small helpers that build strings with StringBuilder, do simple arithmetic and hash folding, and
 * tie a coroutine scope's lifetime to a Compose remembered value. Wherever a nullable String or
 * CharSequence is appended, null comes out as the text "null".
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Example: buildMixed("a", 1, "-", 2, null) gives a builder holding "a1-2null".
 */
fun buildMixed(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}

fun buildConcat(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun buildConcatThree(first: String, second: String?, third: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

fun invokeWithSum(first: Int, second: Int, function: Function1<Int, Any?>) {
    function.invoke(first + second)
}

fun sineWave(toDo: Double, v: Double, control: Double): Double {
    var result = sin(toDo) * v
    result = result + control
    return result
}

/**
 * Example: sd 5, fs 3, er 2 and of 1 give (5 - 3) * 2 + 1 = 5.
 */
fun scaleOffset(sd: Float, fs: Float, er: Float, of: Float): Float {
    return ((sd - fs) * er) + of
}

/**
 * Folds a string into a running hash as (data.hashCode() + seed) * factor, wrapping on Int
 * overflow; data "a" (hash 97), seed 1 and factor 31 give 3038.
 */
fun hashMix(seed: Int, factor: Int, data: String): Int {
    var i = data.hashCode()

    i += seed
    i *= factor

    return i
}

fun rememberCoroutineScope(
    scope: CoroutineScope,
    content: Composer
): CompositionScopedCoroutineScopeCanceller {
    // The canceller is written into the composer's current remembered slot, so the composition
    // reports forgetting or abandoning it and the scope is cancelled then.
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    content.updateRememberedValue(canceller)
    return canceller
}

// Cancels the scope once the composition forgets or abandons the remembered value.
class CompositionScopedCoroutineScopeCanceller(val coroutineScope: CoroutineScope) : RememberObserver {
    /**
     * Remembering needs no action; only leaving the composition acts on the scope.
     */
    override fun onRemembered() {}

    override fun onForgotten() {
        coroutineScope.cancel()
    }

    override fun onAbandoned() {
        coroutineScope.cancel()
    }
}

/**
 * If second equals first, the second put overwrites the first entry and the key holds secondValue;
 * the return value is always second.
 */
fun hashMap(second: Int, first: Int?, firstValue: String?, secondValue: String?, map: HashMap<Int?, String?>): Int {
    map.put(first, firstValue)
    map.put(second, secondValue)
    return second
}

// Returns the element that lies the given number of places before the end.
fun List<*>.listHandle(offset: Int): Any? {
    // Offset 1 returns the last element; an offset of 0, above size or below 0 indexes out of
    // range and throws IndexOutOfBoundsException.
    return this[size - offset]
}

// The message names the expression in the null check of the result.
fun appendCharChecked(character: Char, message: String, builder: StringBuilder): String {
    builder.append(character)
    val result = builder.toString()
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

/**
 * The integer goes after the text: concatInt(7, "x") gives "x7".
 */
fun concatInt(integer: Int, value: String): String {
    val builder = StringBuilder(value)
    builder.append(integer)
    return builder.toString()
}

fun concatIntBetween(value: Int, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun concatLong(v: Long, prefix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(v)
    return sb.toString()
}

/**
 * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
 * content rather than only the new part; the append helpers below work the same way.
 */
fun appendLongString(value: Long, suffix: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun concatMixed(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String {
    val sb = StringBuilder(prefix)
    sb.append(first)
    sb.append(middle)
    sb.append(second)
    sb.append(suffix)
    return sb.toString()
}

/**
 * Only the runtime class of number is used, not its value: classNameWith("!", 5) gives
 * "java.lang.Integer!" because the Int is boxed.
 */
fun classNameWith(suffix: String, number: Number): String {
    return number.javaClass.name.plus(suffix)
}

fun concatStrings(first: String, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun concatThree(first: String, second: String?, third: String?): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun appendFloatChar(builder: StringBuilder, value: Float, character: Char): String {
    builder.append(value)
    builder.append(character)
    return builder.toString()
}

fun appendIntChar(builder: StringBuilder, value: Int, character: Char): String {
    builder.append(value)
    builder.append(character)
    return builder.toString()
}

fun appendLongChar(builder: StringBuilder, value: Long, character: Char): String {
    builder.append(value)
    builder.append(character)
    return builder.toString()
}

/**
 * The number is appended before the string, opposite to the parameter order.
 */
fun appendIntString(builder: StringBuilder, string: String?, value: Int): String {
    builder.append(value)
    builder.append(string)
    return builder.toString()
}

fun appendStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendBoolString(builder: StringBuilder, value: Boolean, string: String?): String {
    builder.append(value)
    builder.append(string)
    return builder.toString()
}

/**
 * Arrays.copyOf keeps the first count arguments, padding with nulls when count exceeds args.size
 * and throwing NegativeArraySizeException when it is negative; a format needing more than count
 * arguments throws MissingFormatArgumentException.
 */
fun formatArgs(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String): String {
    val result = String.format(locale, format, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

/**
 * Builds b, then v, then b2: concatIntPair(4, "n", "!") holds "n4!".
 */
fun concatIntPair(v: Int, b: String, b2: String?): StringBuilder {
    val builder = StringBuilder(b).append(v)
    builder.append(b2)
    return builder
}

// Checks both named arguments for null, then starts a new builder with the content.
fun appendChecked(
    first: CharSequence?,
    firstName: String,
    second: CharSequence?,
    secondName: String,
    content: CharSequence?,
): StringBuilder {
    // Each check throws if its value is null, naming it by the given string; neither checked value
    // is appended.
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    return StringBuilder().append(content)
}

/**
 * Same as appendChecked, but the second checked value is a one-argument function; appendCheckedFn2
 * below checks a two-argument one.
 */
fun appendCheckedFn(
    first: CharSequence?,
    firstName: String,
    lambda: Function1<*, *>?,
    lambdaName: String,
    content: CharSequence?,
): StringBuilder {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(lambda, lambdaName)
    return StringBuilder().append(content)
}

fun appendCheckedFn2(
    first: CharSequence?,
    firstName: String,
    lambda2: Function2<*, *, *>?,
    lambdaName: String,
    content: CharSequence?,
): StringBuilder {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(lambda2, lambdaName)
    return StringBuilder().append(content)
}
