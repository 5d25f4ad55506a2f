/*
 * Barcode image views built on ZXing. A base class turns text into a black and white bitmap at the
 * size and format a subclass declares. The PDF417 subclass also draws a subtitle and a moving bar
 * over that image.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Shows a text as a barcode of the view's format.
 */
abstract class BarcodeImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    /**
     * The size is only requested; the bitmap takes the dimensions of the matrix that is actually
     * produced.
     */
    protected abstract val format: BarcodeFormat
    protected abstract val bitmapWidth: Int
    protected abstract val bitmapHeight: Int

    /**
     * The text the barcode shows now, or null before any.
     */
    var content: String? = null
        private set

    fun setContent(text: String) {
        content = text
        val matrix = MultiFormatWriter().encode(text, format, bitmapWidth, bitmapHeight)
        // Pixels are row-major: index i is column i % width and row i / width, so with width 600
        // index 601 is column 1, row 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }
}

/**
 * The PDF417 barcode of the entry token, with an optional subtitle below it and, when animated, a
 * bar that sweeps across it (a screenshot shows it standing still).
 */
class Pdf417View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarcodeImageView(context, attrs) {
    override val format = BarcodeFormat.PDF_417
    override val bitmapWidth = 600
    override val bitmapHeight = 200

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var subtitle: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var animated = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        subtitle?.let {
            paint.color = Color.DKGRAY
            // With height 200 the text is 20 px and its baseline sits at 190, half a text size
            // above the bottom.
            paint.textSize = height / 10f
            canvas.drawText(it, width / 2f, height - paint.textSize / 2, paint)
        }
        if (animated && content != null) {
            paint.color = Color.argb(160, 2, 108, 223)
            // The bar's left edge loops across the width every 2000 ms. With width 600 and uptime
            // 3500 ms it is at 450, and the bar is 15 px wide.
            val x = width * (SystemClock.uptimeMillis() % SWEEP_MILLIS) / SWEEP_MILLIS.toFloat()
            canvas.drawRect(x, 0f, x + width / 40f, height.toFloat(), paint)
            // Requesting the next frame keeps the loop going; once animated is false or there is
            // no content, drawing stops posting frames.
            postInvalidateOnAnimation()
        }
    }

    private companion object {
        const val SWEEP_MILLIS = 2000L
    }
}

/**
 * The QR code of a third-party ticket.
 */
class QrCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarcodeImageView(context, attrs) {
    override val format = BarcodeFormat.QR_CODE
    override val bitmapWidth = 400
    override val bitmapHeight = 400
}
