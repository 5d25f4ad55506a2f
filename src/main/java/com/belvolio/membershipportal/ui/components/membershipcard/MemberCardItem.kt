/*
 * Draws a two-sided membership card in a FastAdapter list and flips it between sides. bindView
 * gives both face images the same rounded corners and fills in the views for the card's current
 * state. It then shows only the group that matches that state. flipCard runs the flip-out and
 * flip-in animators on the two layouts it is given and sets `flipped`. A FlipAnimatorListener is
 * attached to the flip-in animator and gets the outgoing layout and this item.
 */
package com.belvolio.membershipportal.ui.components.membershipcard

import android.animation.AnimatorInflater
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.databinding.ItemMemberCardBinding
import com.belvolio.membershipportal.ui.components.membershipcard.models.RewardCardView
import com.belvolio.membershipportal.ui.extensions.dpToPx
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import java.text.NumberFormat
import java.util.Locale

class MemberCardItem(
    val rewardCard: RewardCardView
) : AbstractBindingItem<ItemMemberCardBinding>() {

    /**
     * Only flipCard sets this, and always to true; bindView never reads it.
     */
    var flipped = false

    override val type: Int
        get() = this::class.hashCode()

    override fun bindView(binding: ItemMemberCardBinding, payloads: List<Any>) {
        // rounded corners
        val cornerSize = binding.root.context.dpToPx(8)
        // One shape model is built and shared by both face images.
        val model =
            ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, cornerSize).build()
        binding.membershipCardIvFrontBackground.apply {
            shapeAppearanceModel = model
            loadImage(rewardCard.frontStyle.backgroundUrl)
        }
        binding.membershipCardIvBackBackground.apply {
            shapeAppearanceModel = model
            loadImage(rewardCard.backStyle.backgroundUrl)
        }

        binding.apply {
            // Each branch sets only the views of its own state group; visibility is handled after
            // the when.
            when (rewardCard.state) {
                RewardCardView.RewardCardState.LOADING -> {
                    membershipCardProgressBar.indeterminateTintList =
                        rewardCard.frontStyle.accentColor.toColorStateList()
                }

                RewardCardView.RewardCardState.LOADED -> {
                    membershipCardIvLogo.loadImage(rewardCard.frontStyle.logoUrl)
                    membershipCardIvRewardBalanceImage.loadImage(rewardCard.frontStyle.rewardBalanceImageUrl)

                    // The balance is formatted as Canadian currency; for example, 12.5 becomes
                    // "$12.50". The same text is used on both faces.
                    val balanceText =
                        NumberFormat.getCurrencyInstance(Locale.CANADA).format(rewardCard.balance)

                    // balance texts
                    membershipCardTvRewardBalanceFront.apply {
                        text = balanceText
                        setTextColor(rewardCard.frontStyle.accentColor)
                    }
                    // The back face keeps its layout text colour; only the front uses the accent
                    // colour.
                    membershipCardTvRewardBalanceBack.text = balanceText

                    membershipCardDivider.setBackgroundColor(rewardCard.frontStyle.accentColor)

                    // tap to pay text
                    membershipCardTvTapToPay.apply {
                        TextViewCompat.setCompoundDrawableTintList(
                            this,
                            rewardCard.frontStyle.accentColor.toColorStateList()
                        )
                        setTextColor(rewardCard.frontStyle.accentColor)
                    }

                    // barcode
                    membershipCardIvBarcode.apply {
                        val barcode: Bitmap
                        val writer = MultiFormatWriter()
                        try {
                            // The value is encoded as CODE_128 into a 2000 by 500 pixel matrix,
                            // then turned into a bitmap that the ImageView scales.
                            val bitMatrix =
                                writer.encode(
                                    rewardCard.barcode,
                                    BarcodeFormat.CODE_128,
                                    2_000,
                                    500
                                )
                            val barcodeEncoder = BarcodeEncoder()
                            barcode = barcodeEncoder.createBitmap(bitMatrix)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                            // An encoding failure is logged and then rethrown as a
                            // RuntimeException, so it leaves bindView instead of showing an empty
                            // barcode.
                            throw RuntimeException(e)
                        }
                        setImageBitmap(barcode)
                    }
                    // The raw barcode value is shown as readable text under the image.
                    membershipCardIvBarcodeLabel.text = rewardCard.barcode

                }

                RewardCardView.RewardCardState.EMPTY -> {
                    membershipCardIvLogoCenter.loadImage(rewardCard.frontStyle.logoUrl)
                    membershipCardIvMembershipLabelCenter.loadImage(rewardCard.frontStyle.membershipLabelUrl)
                }

                RewardCardView.RewardCardState.ERROR -> {
                    membershipCardIvError.loadImage(rewardCard.frontStyle.errorIconUrl)
                }

                else -> {}
            }

            // These run for every state. ERROR, EMPTY, LOADED and LOADING each show one group, and
            // any other state hides all four.
            membershipCardGroupEmpty.isVisible =
                rewardCard.state == RewardCardView.RewardCardState.EMPTY
            membershipCardGroupError.isVisible =
                rewardCard.state == RewardCardView.RewardCardState.ERROR
            membershipCardGroupLoaded.isVisible =
                rewardCard.state == RewardCardView.RewardCardState.LOADED
            membershipCardGroupLoading.isVisible =
                rewardCard.state == RewardCardView.RewardCardState.LOADING

            membershipCardTvAccountId.apply {
                // For accountId 42 this shows "ID #42".
                text = "ID #${rewardCard.accountId}"
                setTextColor(rewardCard.frontStyle.textColor)
                backgroundTintList = rewardCard.frontStyle.tintColor.toColorStateList()
            }
        }
    }

    fun flipCard(flipInLayout: ConstraintLayout, flipOutLayout: ConstraintLayout) {
        val context = flipInLayout.context

        // The distance scales with screen density, for example 160000 at density 2.0. A large
        // camera distance keeps the 3D rotation from looking stretched.
        val scale = 80000 * context.resources.displayMetrics.density

        val flipOut =
            AnimatorInflater.loadAnimator(context, R.animator.card_flip_out)
        val flipIn =
            AnimatorInflater.loadAnimator(context, R.animator.card_flip_in)

        // The incoming side is made visible first so it is drawn while it rotates in.
        flipInLayout.visibility = View.VISIBLE
        flipInLayout.cameraDistance = scale
        flipOutLayout.cameraDistance = scale

        flipOut.setTarget(flipOutLayout)
        flipIn.setTarget(flipInLayout)

        // This is set when the animation starts, not when it finishes.
        flipped = true

        flipOut.start()
        flipIn.start()

        // The listener is added after start() but before the animator ends, so it still gets the
        // end callback.
        flipIn.addListener(FlipAnimatorListener(flipOutLayout, this))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemMemberCardBinding {
        return ItemMemberCardBinding.inflate(inflater, parent, false)
    }

}
