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
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.ViewHeatmapMatchBinding
import com.belvolio.tracking.extensions.show
import com.belvolio.tracking.ui.views.loading.LoadingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * MatchHeatMapView
 * handles rendering of the Base64 encoding match heat map algorithm
 */
class MatchHeatMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewHeatmapMatchBinding.inflate(LayoutInflater.from(context), this)

    private val loadingHandler by lazy { LoadingIndicator(binding.heatMapLoadingText) }

    init {
        // The rink art is drawn turned a quarter so the logo matches the rotated heat map
        // orientation.
        binding.rinkView.setLogoRotation(90f)
    }

    /**
     * applyRinkMask
     * Apply the rink mask and return the masked bitmap
     *
     * @param original - original heat map bitmap
     */
    private fun applyRinkMask(original: Bitmap): Bitmap {
        // mask resource
        val mask = BitmapFactory.decodeResource(context.resources, R.drawable.rink_background)

        // resize the original to fit the mask perfectly
        val scaledOriginal = Bitmap.createScaledBitmap(original, mask.width, mask.height, false)
        // create a new bitmap so we can consecutively add layers over each other without affecting anything else
        val newBitmap = Bitmap.createBitmap(mask.width, mask.height,
            Bitmap.Config.ARGB_8888
        )
        // clone density
        newBitmap.density = original.density
        // creating canvas and paint (paint will allow us to draw the mask over the original)
        val mCanvas = Canvas(newBitmap)
        val paint =
            Paint(Paint.ANTI_ALIAS_FLAG)
        // DST_IN keeps the heat map pixels only where the mask is opaque, scaled by the mask's
        // alpha, so the image is clipped to the rink shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mCanvas.drawBitmap(scaledOriginal, 0f, 0f, null)
        // passing the paint will draw the mask over the original one
        mCanvas.drawBitmap(mask, 0f, 0f, paint)
        return newBitmap
    }

    /**
     * runLoading
     * Set the view to loading
     */
    suspend fun runLoading(coroutineScope: CoroutineScope) {
        loadingHandler.start(coroutineScope)
    }

    /**
     * showLoadError
     * if loading fails then show the error message
     */
    fun showLoadError() {
        hideLoading()
        binding.heatMapLoadingText.text = context.getString(R.string.label_could_not_load_heatmap)
        binding.heatMapLoadingText.show()
    }

    /**
     * Team icons are set even when the image is null; a null image leaves the current heat map
     * unchanged.
     */
    fun setHeatMap(base64EncodedImage: String?, rightImageUrl: String, leftImageUrl: String) {
        binding.rinkView.setLeftTeamIcon(leftImageUrl)
        binding.rinkView.setRightTeamIcon(rightImageUrl)
        base64EncodedImage?.let { encoded ->
            CoroutineScope(Dispatchers.Default).launch {
                val imageBytes = try {
                    Base64.decode(encoded, 0)
                } catch (e: IllegalArgumentException) {
                    Timber.w(e, "Heat map is not valid Base64")
                    return@launch
                }
                // decodeByteArray returns null for bytes that are not an image.
                val decodedByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size) ?: return@launch
                val maskedBitmap = applyRinkMask(decodedByte)

                withContext(Dispatchers.Main) {
                    Timber.d("Creating bitmap %s", maskedBitmap)
                    binding.heatMapImage.setImageBitmap(maskedBitmap)
                }
            }

        }

    }

    /**
     * hideLoading
     * Hide the loading state
     */
    fun hideLoading() {
        loadingHandler.stop()
    }
}
