package app.scan.decode

import com.google.zxing.BarcodeFormat
import java.util.EnumSet

/**
 * Format sets for the decoder.
 */
object DecodeFormatSets {
    /** Used when the options name no formats: QR and the common 1D codes. */
    @JvmField
    val defaultFormats: EnumSet<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39
    )
}
