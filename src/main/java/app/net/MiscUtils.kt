/*
 * Holds stateless helpers used across the networking code: slice comparison and printing for
 * arrays, text building, header formatting, boxing of primitive classes, pretty-printing of JSON,
 * blank checks, chunked logging, a request-body rule and a coroutine starter. None of the
 * functions share state, so they can be called in any order from any thread.
 */
package app.net

import app.fallback.Fallbacks
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass

object MiscUtils {

    /**
     * True only when the slice os[index, index + size) has the same length as another and each
     * pair of elements is equal by equals, compared in order.
     */
    fun arrayContentEquals(os: Array<Any?>, index: Int, size: Int, another: List<*>): Boolean {
        if (size == another.size) {
            for (i in 0 until size) {
                if (os[index + i] != another[i]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * The capacity 2 + 3 * size allows for the brackets and a separator per element; an element
     * that is the list itself prints a marker instead of its own text.
     */
    fun arrayToString(os: Array<Any?>, index: Int, size: Int, list: Collection<Any?>): String {
        val sb = StringBuilder(2 + 3 * size)
        sb.append("[")
        for (i in 0 until size) {
            if (i > 0) {
                sb.append(", ")
            }
            val e = os[index + i]
            if (e === list) sb.append("(this Collection)") else sb.append(e)
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * A given transform always wins; otherwise a Char is appended as a character, and a null
     * element goes through the CharSequence overload, which StringBuilder writes as "null".
     */
    @Throws(IOException::class)
    fun appendElement(sb: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            sb.append(transform(element))
        } else if (element != null) {
            if (element is CharSequence) {
                sb.append(element)
            } else if (element is Char) {
                sb.append(element)
            } else {
                sb.append(element.toString())
            }
        } else {
            sb.append(element as CharSequence?)
        }
    }

    /**
     * Writes one "name: value" line per header and drops the final newline, so an empty Headers
     * gives an empty string.
     */
    fun headersToString(headers: Headers): String {
        val builder = StringBuilder()
        for ((fst, snd) in headers) {
            builder.append("$fst: $snd").append("\n")
        }
        return builder.dropLast(1).toString()
    }

    /**
     * Primitive classes are swapped for their wrappers, for example Int::class.java (the primitive
     * int) gives java.lang.Integer; non-primitive classes come back unchanged.
     */
    fun <T : Any> KClass<T>.getBoxedClass(): Class<T> {
        val clazz: Class<T> = this.java
        if (!clazz.isPrimitive) return clazz
        return when (clazz.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> clazz
        } as Class<T>
    }

    /**
     * Only input whose first character is { or [ is parsed, then re-indented by 3 spaces; text
     * with leading whitespace is returned as given.
     */
    fun formatJsonOrText(input: String): String {
        return try {
            when {
                input.startsWith("{") -> {
                    JSONObject(input).toString(3)
                }
                input.startsWith("[") -> {
                    JSONArray(input).toString(3)
                }
                else -> input
            }
        } catch (e: JSONException) {
            // Malformed JSON falls back to the raw input.
            input
        } catch (oom: OutOfMemoryError) {
            // Indenting very large JSON can exhaust memory, so a fixed fallback text is returned
            // instead.
            Fallbacks.text
        }
    }

    /**
     * Treats every character with code 32 or lower as blank.
     */
    fun isBlankText(str: String): Boolean {
        if (str.isEmpty() || "\n" == str || "\t" == str) return true
        var start = 0
        var isStart = true
        var end = str.length - 1

        // Walks forward from the start past blank characters, then backward from the end; with "
        // a " start stops at 2, end drops from 3 to 2, and the slice "a" is not empty, so the
        // result is false.
        while (start <= end) {
            val char = if (isStart) str[start] else str[end]
            val isBlankChar = char.code <= 32

            if (isStart) {
                if (!isBlankChar) isStart = false else start++
            } else {
                if (!isBlankChar) break else end--
            }
        }
        // For an all-blank string start passes end, the slice is empty and the result is true.
        return str.subSequence(start, end + 1).toString().isEmpty()
    }

    /**
     * Type 4 logs at INFO and any other type at WARNING.
     */
    fun logLongMessage(type: Int, tag: String, isLog: Boolean, dataArray: Array<String>) {
        for (data in dataArray) {
            val maxLength = data.length
            // With isLog each string is cut into 110-character pieces, for example 250 characters
            // give pieces 0–110, 110–220 and 220–250; otherwise the whole string is one piece,
            // with 1 as the floor so an empty string does not divide by zero.
            val subLength = if (isLog) 110 else maxOf(maxLength, 1)
            for (k in 0..(maxLength / subLength)) {
                val start: Int = k * subLength
                var end: Int = (k + 1) * subLength
                if (end > data.length) end = data.length
                val subData = data.substring(start, end)
                val newMessage = "│ $subData"
                val logger = Logger.getLogger(tag)
                if (type != 4) logger.log(Level.WARNING, newMessage) else logger.log(Level.INFO, newMessage)
            }
        }
    }

    /**
     * The match is exact and case-sensitive, so only "GET" and "HEAD" return false.
     */
    fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

    @OptIn(InternalCoroutinesApi::class)
    fun <R, T> (suspend R.() -> T).resumeCoroutine(receiver: R, completion: Continuation<T>) {
        try {
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // If starting throws, completion is told of the failure before the error is rethrown
            // to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
