/*
 * Shows a player's heat map over a rink. setHeatMap passes the team logo URLs to the rink view,
 * then decodes the Base64 image on a background dispatcher. It trims the image to the rink shape
 * with applyRinkMask and sets the result on the image view back on the main thread. A null image
 * clears the picture, while an undecodable string or image leaves the current one in place.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.ViewHeatmapPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlayerHeatMapView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHeatmapPlayerBinding.inflate(LayoutInflater.from(context), this)

    // Keeps only the parts of the heat map that fall inside the rink shape
    private fun applyRinkMask(original: Bitmap): Bitmap {
        val rinkMask = BitmapFactory.decodeResource(context.resources, R.drawable.rink_background)
        // Stretched to the mask's exact pixel size without filtering, so both bitmaps line up
        // pixel for pixel when drawn at the origin.
        val scaledHeatMap = Bitmap.createScaledBitmap(original, rinkMask.width, rinkMask.height, false)
        val result = Bitmap.createBitmap(rinkMask.width, rinkMask.height, Bitmap.Config.ARGB_8888).apply { density = original.density }
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        canvas.drawBitmap(scaledHeatMap, 0f, 0f, null)
        // DST_IN keeps the heat map's colours and multiplies its alpha by the mask's alpha: where
        // the rink drawable is transparent the result is transparent, and where it is opaque the
        // heat map shows unchanged.
        canvas.drawBitmap(rinkMask, 0f, 0f, paint)
        return result
    }

    fun setHeatMap(base64EncodedImage: String?, rightImageUrl: String, leftImageUrl: String)
    {
        binding.rinkView.setLeftTeamIcon(leftImageUrl)
        binding.rinkView.setRightTeamIcon(rightImageUrl)

        if( base64EncodedImage==null)
        {
            binding.heatMapImage.setImageDrawable(null)
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            val heatMap = try {
                Base64.decode(base64EncodedImage,0)
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Heat map is not valid Base64")
                return@launch
            }
            // Valid Base64 that is not an image makes decodeByteArray return null, which ends the
            // coroutine without touching the view.
            val heatmapBitmap = BitmapFactory.decodeByteArray(heatMap, 0, heatMap.size) ?: return@launch
            val maskedBitmap = applyRinkMask(heatmapBitmap)
            withContext(Dispatchers.Main)
            {
                Timber.d("Creating bitmap %s", maskedBitmap)
                binding.heatMapImage.setImageBitmap(maskedBitmap)
            }
        }
    }
}
