/*
 * Plain holder of style values with their defaults. Nothing here reads the attributes itself.
 */
package chart

/**
 * The look of a chart view, read from its XML attributes (colours as ARGB ints, sizes in px).
 */
class ChartStyle {
    var mode = 0
    /**
     * Read as ARGB, 0xFFFFFF has alpha 0, so the default background is fully transparent.
     */
    var backgroundColor = 0xFFFFFF
    /**
     * 0x20000000 is black at alpha 0x20, a faint translucent colour. The grid and label defaults
     * use the same value.
     */
    var axisColor = 0x20000000
    var gridColor = 0x20000000
    var labelColor = 0x20000000
    var gapLeft = 0
    var gapTop = 0
    var gapRight = 0
    var gapBottom = 0
    var gapCenter = 0
    var paddingStart = 0
    var paddingTop = 0
    var paddingEnd = 0
    var pointColor = 0xFFFFFF
    var labelSize = 0
    var labelSpacing = 0
    var maxFlag = -1
    var minFlag = 0f
    var stepFlag = 0f
    var textSize = 0
    var selectedColor = -1
    var unselectedColor = -1
    var highlightColor = -1
    var fontStyle = 0
    var showLabels = false
    var animated = false
    var smooth = false
    /**
     * -0x777778 is 0xFF888888 when read as an ARGB int, which is opaque mid grey.
     */
    var lineColor = -0x777778
    var fillAlpha = 0.2f
    var dashOn = 0
    var dashOff = 0
    var dashGap = 0
    var dashPhase = 0
    var tickLength = 0
    var tickWidth = 0
    var tickPadding = 0
    var legendSpacing = 0
    var legendPadding = 0
}
