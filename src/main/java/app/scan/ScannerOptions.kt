/*
 * A mutable settings object. ViewfinderView reads the colour, size, laser and tip fields when
 * drawing. hints builds a new map on every read, so a change to decodeFormats applies from the
 * next read.
 */
package app.scan

import android.graphics.Color
import android.graphics.drawable.Drawable
import app.scan.decode.DecodeFormatSets
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import java.util.EnumMap
import java.util.EnumSet

/**
 * How the scanner looks and what it decodes. Sizes are in dp (text in sp); the viewfinder turns
 * them into pixels on resume.
 */
class ScannerOptions {
    /** Laser look: 1 a line, 3 a line with a fading tail. */
    var laserStyle = 1
    var lineHeight = 2
    /**
     * The laser's step per frame, in dp; the viewfinder multiplies it by the screen density on
     * each draw.
     */
    var lineSpeed = 1.5f
    var cornerColor = Color.GREEN
    var cornerLength = 15
    var cornerWidth = 2
    /** Corners drawn inside the frame instead of around it. */
    var cornerInside = false
    /**
     * An ARGB colour: alpha 0x60 over black, so the preview shows through dimmed.
     */
    var maskColor = 0x60000000
    var tipText = ""
    var frameWidth = 256
    var frameHeight = 256
    /** Drawn inside the frame when set. */
    var frameDrawable: Drawable? = null
    /** Formats to decode; null means the default set. */
    var decodeFormats: EnumSet<BarcodeFormat>? = null

    /** The decoder's hints: the formats to look for. */
    val hints: Map<DecodeHintType, Any>
        get() {
            val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
            hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats ?: DecodeFormatSets.defaultFormats
            return hints
        }
}
