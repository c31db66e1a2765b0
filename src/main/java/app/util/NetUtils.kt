/*
 * Gathers unrelated helpers: state logging, async result completion, open-ID reading through a
 * bound service, duration formatting, a permission check, chart style parsing and series parsers.
 * The open-ID path needs ConfigUtils initialized and a worker thread. It binds once, waits on a
 * lock for the connection, then reads. Each series parser delegates to SeriesBuilder.build and
 * differs only in scale, factory or filter, and result tag. parseMergedSeries also resamples
 * mismatched curve pairs onto shared x values.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.os.RemoteException
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import builder.SeriesBuilder
import builder.SeriesFactory
import chart.ChartStyle
import com.allen.library.R
import app.device.ConfigUtils
import convert.Converter
import curve.Curve
import filter.IndexFilter
import input.ScaledSeriesInput
import input.SeriesInput
import java.io.IOException
import java.util.Collections
import pair.CurvePair
import app.system.SystemInfoProvider
import result.AsyncResult
import results.ScaledResult
import results.SeriesResult
import scale.Scales
import app.state.ObservedItem
import app.state.Observer
import state.StateLogger

object NetUtils {

    /**
     * Pads ctx to 22 characters, left-aligned, so item names line up; "add" becomes "add" plus 19
     * spaces.
     */
    fun logFine(item: ObservedItem, observer: Observer, ctx: String) {
        StateLogger.logger.fine(
            "${observer.name} ${"%-22s".format(ctx)}: ${item.name}"
        )
    }

    /**
     * Flushes the passed result and marks it done either way, but returns it only when count is
     * above zero; otherwise the shared AsyncResult.EMPTY comes back.
     */
    fun complete(c: AsyncResult) = c.apply {
        flush()
        done = true
    }.takeIf { it.count > 0 } ?: AsyncResult.EMPTY

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun getOaid(localContext: Context): String {
        if (!ConfigUtils.initialized) {
            throw RuntimeException("SDK Need Init First!")
        }
        return SystemInfoProvider.openIdChecker.run {
            val context: Context = localContext.applicationContext
            // Locking openIdChecker serializes callers, so only one bind attempt runs at a time.
            synchronized(this) {
                // The bind path blocks in wait, so the main thread is refused up front.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalStateException("Cannot run on MainThread")
                } else if (this.service == null) {
                    val intent = Intent().apply {
                        component = ComponentName(
                            "com.heytap.openid",
                            "com.heytap.openid.IdentifyService"
                        )
                        action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                    }
                    val binded: Boolean =
                        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                    if (binded) {
                        // wait up to 3 s for the service connection to come up
                        synchronized(lock) {
                            try {
                                (lock as Object).wait(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Service stays null if binding failed or the wait ended after 3 s without it;
                    // then "" is returned. An interrupted wait is logged and falls through to this
                    // same check.
                    if (this.service == null) {
                        ""
                    } else {
                        // A RemoteException from the read is logged and answered with "", so
                        // callers get a string rather than an exception.
                        try {
                            readOaid(context)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            ""
                        }
                    }
                } else {
                    // Already connected: reads directly, with no bind or wait.
                    try {
                        readOaid(context)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        ""
                    }
                }
            }
        }
    }

    /**
     * Treats delta as nanoseconds and rounds half away from zero into s, ms or µs, right-aligned
     * to six characters. Thresholds sit at 999500 so a value that would round to 1000 moves up a
     * unit. For example, 999499 gives "999 µs", 999500 gives "1 ms", and -1500 gives
     * (-1500-500)/1000 = "-2 µs".
     */
    fun formatDuration(delta: Long): String {
        val format = when {
            delta <= -999500000 -> "${(delta - 500000000) / 1000000000} s "
            delta <= -999500 -> "${(delta - 500000) / 1000000} ms"
            delta <= 0L -> "${(delta - 500) / 1000} \u00b5s"
            delta < 999500 -> "${(delta + 500) / 1000} \u00b5s"
            delta < 999500000 -> "${(delta + 500000) / 1000000} ms"
            else -> "${(delta + 500000000) / 1000000000} s "
        }
        return "%6s".format(format)
    }

    //check permission
    @JvmStatic
    fun hasPermission(activity: Context, permission: String): Boolean{
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun <T> singletonList(item: T): List<T> = Collections.singletonList(item)

    /**
     * Without attrs, the default ChartStyle comes back untouched. Otherwise each field is read by
     * index with its own default, and the typed array is recycled before returning, so it must not
     * be used afterwards.
     */
    fun parseAttributes(context: Context, attrs: AttributeSet?): ChartStyle {
        val style = ChartStyle()
        attrs ?: return style
        val typedArray =  context.obtainStyledAttributes(attrs, R.styleable.ChartStyle).apply {
            style.mode = getInt(35, 0)
            style.backgroundColor = getColor(30, 16777215)
            style.axisColor = getColor(27, 536870912)
            style.gridColor = getColor(25, 536870912)
            style.labelColor = getColor(26, 536870912)
            style.gapLeft = getDimensionPixelSize(13, 0)
            style.gapTop = getDimensionPixelSize(14, 0)
            style.gapRight = getDimensionPixelSize(15, 0)
            style.gapBottom = getDimensionPixelSize(11, 0)
            style.gapCenter = getDimensionPixelSize(12, 0)
            style.paddingStart = getDimensionPixelSize(34, 0)
            style.paddingTop = getDimensionPixelSize(33, 0)
            style.paddingEnd = getDimensionPixelSize(32, 0)
            style.pointColor = getColor(31, 16777215)
            style.labelSize = getDimensionPixelSize(29, 0)
            // Defaults to 48 dp in pixels, rounded: density 2.0 gives 48*2+0.5 = 96.5, truncated
            // to 96.
            style.labelSpacing = getDimensionPixelSize(28,
                    (48f * context.resources.displayMetrics.density + 0.5f).toInt())
            // Read as a float and truncated, so 2.7 becomes 2 and an absent value gives -1.
            style.maxFlag = getFloat(16, -1F).toInt()
            style.minFlag = getFloat(18, 0F)
            style.stepFlag = getFloat(19, 0F)
            style.textSize = getDimensionPixelSize(21, 0)
            style.selectedColor = getColor(22, Color.WHITE)
            style.unselectedColor = getColor(17, Color.WHITE)
            style.highlightColor = getColor(20, Color.WHITE)
            style.fontStyle = getInt(23, Typeface.NORMAL)
            style.showLabels = getBoolean(24, false)
            style.animated = getBoolean(36, false)
            style.smooth = getBoolean(37, false)
            style.lineColor = getColor(1, Color.GRAY)
            style.fillAlpha = getFloat(2, 0.2F)
            style.dashOn = getDimensionPixelSize(8, 0)
            style.dashOff = getDimensionPixelSize(10, 0)
            style.dashGap = getDimensionPixelSize(9, 0)
            style.dashPhase = getDimensionPixelSize(0, 0)
            style.tickLength = getDimensionPixelSize(5, 0)
            style.tickWidth = getDimensionPixelSize(6, 0)
            style.tickPadding = getDimensionPixelSize(7, 0)
            style.legendSpacing = getDimensionPixelSize(3, 0)
            style.legendPadding = getDimensionPixelSize(4, 0)
        }
        return typedArray.run {
            recycle()
            style
        }
    }

    @Throws(IOException::class)
    fun parseSeries(input: SeriesInput, converter: Converter) =
        SeriesResult(SeriesBuilder.build(input, converter, 1f, SeriesFactory.BASIC, false), 0)

    /**
     * Scales by Scales.default only for the root input, otherwise by 1; the ScaledResult is tagged
     * 1.
     */
    @Throws(IOException::class)
    fun parseSeriesScaled(input: ScaledSeriesInput, converter: Converter, root: Boolean) =
        ScaledResult(1, SeriesBuilder.build(input, converter, if (root) Scales.default else 1f, SeriesFactory.SCALABLE, false))

    /**
     * Builds with an IndexFilter carrying scale in place of a SeriesFactory. Every entry must be a
     * CurvePair, and pairs whose curves differ in point count are resampled. The result is tagged
     * 1.
     */
    @Throws(IOException::class)
    fun parseMergedSeries(input: SeriesInput, converter: Converter, scale: Int): SeriesResult {
        //config object
        val options = IndexFilter().apply {
            this.scale = scale
        }
        val series = SeriesBuilder.build(input, converter, 1f, options, false)
        //correct series
        var index = 0
        while (index < series.size) {
            var output = series[index] as CurvePair
            val left = output.first as Curve?
            val right = output.second as Curve?
            var temp: FloatArray? = null
            // Pairs with a missing side or equal sizes are written back unchanged.
            if (left != null && right != null && left.values.size != right.values.size) {
                //Prepare sampling points
                val sampleXs = FloatArray(left.values.size + right.values.size)
                //Merge sampling points
                System.arraycopy(left.values, 0, sampleXs, 0, left.values.size)
                System.arraycopy(right.values, 0, sampleXs, left.values.size, right.values.size)
                //Sort sample points, merge duplicates
                sampleXs.sort()
                // Compacts the sorted array in place, with dest counting unique values. prevX
                // starts at NaN, which equals nothing, so the first value is kept. For example,
                // [1,2] and [2,3] merge to [1,2,2,3] and become [1,2,3].
                var dest = 0
                var prevX = Float.NaN
                for (nextX in sampleXs) {
                    if (nextX != prevX) {
                        sampleXs[dest++] = nextX
                        prevX = nextX
                    }
                }
                // Only the first dest entries are unique. Sampling both curves at these same x
                // values gives the new pair equal sizes.
                temp = sampleXs.copyOfRange(0, dest)
                //Create the final curve
                val lo = left.sample(temp)
                val ro = right.sample(temp)
                output = CurvePair(lo, ro)
            }
            series[index] = output
            index++
        }
        return SeriesResult(series, 1)
    }

    @Throws(IOException::class)
    fun parseAlternateSeries(input: SeriesInput, converter: Converter) =
        SeriesResult(SeriesBuilder.build(input, converter, 1f, SeriesFactory.ALTERNATE, false), 2)

    /**
     * Density factory at Scales.default with the last build flag set, tagged 3.
     */
    @Throws(IOException::class)
    fun parseDensitySeries(input: SeriesInput, converter: Converter) =
        SeriesResult(SeriesBuilder.build(input, converter, Scales.default, SeriesFactory.DENSITY, true), 3)

}
