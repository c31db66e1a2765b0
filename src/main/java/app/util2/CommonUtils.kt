/*
 * Holds stateless math and Android helpers; countArrangements is the only one that calls another
 * of them, summing binomial terms.
 */
package app.util2

import android.content.Context
import android.content.Intent
import com.alledex.base.common.CommonWebActivity

/**
 * Multiplies down from n and divides by 1, 2, ... as it goes; a product of i consecutive integers
 * is divisible by i!, so every division is exact. Example n=5, k=2: swap to minDenom=2, then
 * 5/1=5, then 20/2=10.
 */
public fun binomial(n: Int, k: Int): Int {
    var numerator   = n
    var minDenom    = n - k
    var maxDenom    = k

    if (minDenom > maxDenom) { // (n over k) = (n over n-k), so divide by the smaller factorial
        val tmp  = minDenom
        minDenom = maxDenom
        maxDenom = tmp
    }

    var result      = 1
    var denominator = 1

    // Interleave the divisions with the multiplications to keep intermediate results small
    while (numerator > maxDenom) {
        result = result * numerator
        if (denominator <= minDenom) {
            result      = result / denominator
            denominator = denominator + 1
        }
        numerator = numerator - 1
    }
    while (denominator <= minDenom) {
        result      = result / denominator
        denominator = denominator + 1
    }

    return result
}

/**
 * Returns the last value that a progression from start by stepSize reaches without passing end, or
 * end when the range is empty. Example 0 to 10 step 3 gives 10-1=9; 10 to 0 step -3 gives 0+1=1.
 */
public fun coerceToProgression(start: Int, end: Int, stepSize: Int): Int {

    // Keeps the remainder in 0 until b for positive b, e.g. mod(-7, 3) = 2.
    fun mod(a: Int, b: Int): Int {
        val r = a % b
        return if (r < 0) r + b else r
    }

    fun floorDiff(a: Int, b: Int, step: Int): Int {
        return mod(mod(a, step) - mod(b, step), step)
    }

    return if (stepSize > 0) {
        if (start < end) {
            end - floorDiff(end, start, stepSize)
        } else {
            end
        }

    } else if (stepSize < 0) { // calculation when stepSize is Negative
        if (start > end) {
            end + floorDiff(start, end, -stepSize)
        } else {
            end
        }

    } else { // when stepSize == 0
        throw IllegalArgumentException("Step is zero.")
    }
}

/**
 * Empty weights give 0, because the outer range 0 until -1 is empty.
 */
public fun countArrangements(maxIdx: Int, weights: IntArray, isTri: Boolean): Int {
    var n = weights.fold(0){ acc, i ->  acc + i}
    val elements = weights.size

    var idxRemaining = 0
    var exclusiveMask = 0

    for (i in 0 until elements - 1) {
        val currBit = (1 shl i)
        exclusiveMask = exclusiveMask or currBit

        var j = 1
        while (j < weights[i]) {
            val remaining = n - j
            val barsLeft = elements - i
            var count = binomial(remaining - 1, barsLeft - 2)

            // exclusiveMask is 0 only from the second j of an element on, and only if every
            // earlier element ran its inner loop; a weight of 1 or less leaves its bit set.
            if (isTri && exclusiveMask == 0) {
                if (remaining - (barsLeft - 1) >= barsLeft - 1) {
                    val a = binomial(remaining - barsLeft, barsLeft - 2)
                    count -= a
                }
            }

            if (barsLeft - 1 > 1) {
                var b = 0

                var d = remaining - (barsLeft - 2)
                val kDecBT1 = barsLeft - 3
                while (d > maxIdx) {
                    b += binomial(remaining - d - 1, kDecBT1)
                    d -= 1
                }

                // The sum over d, from remaining-(barsLeft-2) down to maxIdx+1, is removed once
                // for each element after i.
                count -= b * (elements - 1 - i)
            } else {
                if (remaining > maxIdx) {
                    count--
                }
            }

            idxRemaining += count
            j++
            exclusiveMask = exclusiveMask and currBit.inv()
        }

        // j ends at max(1, weights[i]), so n drops by that element's weight.
        n -= j
    }

    return  idxRemaining
}

public fun Context.openWebPage(title: String?, url: String?) {
    val intent = Intent(this, CommonWebActivity::class.java)
    // Lets a non-Activity context start the page; null extras are still put.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("web_title", title)
    intent.putExtra("web_url", url)
    this.startActivity(intent)
}

public fun Throwable.addSuppressedCompat(exception: Throwable) {
    // Throwable.addSuppressed throws on self-suppression, so that case is skipped; if reflection
    // finds no method, nothing is attached.
    if (this !== exception){
        val version: Int? = android.os.Build.VERSION.SDK_INT
        // Below version 19 the reflected addSuppressed method is used
        if (version != null && version < 19){
            Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(this, exception)
        } else {
            (this as java.lang.Throwable).addSuppressed(exception)
        }
    }
}
