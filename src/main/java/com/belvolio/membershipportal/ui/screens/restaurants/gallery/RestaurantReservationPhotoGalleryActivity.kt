/*
 * Shows a swipeable gallery of the image URLs passed in the launching intent under
 * "gallery_image_list". Each URL becomes one PhotoItem page in a ViewPager2 fed by a FastAdapter.
 * A page-change callback keeps a "page/total" counter in step with the pager, and the close button
 * acts as a back press.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.databinding.ActivityRestaurantReservationGalleryBinding
import com.belvolio.membershipportal.databinding.ItemGalleryPhotoBinding
import com.belvolio.membershipportal.ui.extensions.loadImage

class RestaurantReservationPhotoGalleryActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRestaurantReservationGalleryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            restaurantReservationBtnClose.setOnClickListener(::onCloseClick)
            // A missing intent, extras bundle or list gives an empty list, so the pager shows no
            // pages instead of failing.
            val imageUrlList =
                intent?.extras?.getStringArrayList("gallery_image_list") ?: emptyList()
            val adapter = ItemAdapter<PhotoItem>().also {
                it.add(imageUrlList.map { url -> PhotoItem(url) })
            }
            restaurantReservationVpGallery.adapter = FastAdapter.with(adapter)
            // Shows the current position as "page/total"
            restaurantReservationVpGallery.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Positions are zero-based, so selecting position 2 of a five-URL list
                        // shows "3/5".
                        restaurantReservationTvIndex.text =
                            "${position + 1}/${imageUrlList.size}"
                    }
                }
            )
        }
    }

    private fun onCloseClick(view: View) {
        // Closing goes through the normal back handling rather than finishing the activity
        // directly.
        onBackPressed()
    }

    class PhotoItem(val urlString: String) : AbstractBindingItem<ItemGalleryPhotoBinding>() {
        private val urlHash = urlString.hashCode()

        /**
         * The view type is the URL's hash, computed once in the constructor, so items with equal
         * URLs share one view type.
         */
        override val type: Int
            get() = urlHash

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ItemGalleryPhotoBinding {
            // The view is not attached here because the pager's RecyclerView attaches item views
            // itself.
            return ItemGalleryPhotoBinding.inflate(inflater, parent, false)
        }

        override fun bindView(binding: ItemGalleryPhotoBinding, payloads: List<Any>) {
            // Binding loads the image each time a page is bound, including when a recycled view is
            // reused for another URL.
            binding.galleryItemPhoto.loadImage(urlString)
        }
    }
}
