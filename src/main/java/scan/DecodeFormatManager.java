/*
 * Groups the barcode formats the scanner can decode into three families: one-dimensional product
 * and industrial codes, QR codes, and Data Matrix. Each family is an EnumSet, so sets can be
 * joined when the scanner chooses what to decode.
 */
package scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/** The barcode formats the scanner decodes, by family. */
final class DecodeFormatManager {

    static final Set<BarcodeFormat> BAR_CODE_FORMATS = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

    static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

    /**
     * A private constructor; the class only holds these static sets.
     */
    private DecodeFormatManager() {
    }
}
