/*
 * Lays out a warning row inside a caller-supplied ConstraintLayoutScope: an icon beside a title, a
 * subtitle under the title, and a dismiss button below both. Callers build the class with the
 * scope, texts and callbacks, then call it like a composable function. Each call clears the scope,
 * creates four references, constrains one child to each, and ends by comparing the scope's helper
 * hash before and after, calling onHelpersChanged when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Content of the warning sheet's constraint layout: icon, title, subtitle and dismiss button.
 */
class WarningSheetConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val titleText: String,
    private val subtitleText: String,
    private val onDismiss: () -> Unit,
    private val buttonText: String,
) {
    @Composable
    operator fun invoke() {
        // Read before reset so the comparison at the end sees the value left by the previous
        // layout pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's earlier state so the createRefs call below starts from scratch on
        // each call.
        scope.reset()
        with(scope) {
            // One reference per child below, bound in the order image, title, subtitle, button.
            val (image, title, subtitle, button) = scope.createRefs()
            Image(
                painter = painterResource(id = R.drawable.warning),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(image) {
                        // Only the vertical position is tied to the title; the icon has no
                        // horizontal constraint here.
                        centerVerticallyTo(title)
                    }
                    .size(28.dp),
                contentScale = ContentScale.Crop,
            )
            Text(
                text = titleText,
                modifier =
                    Modifier.constrainAs(title) {
                        top.linkTo(anchor = image.top)
                        bottom.linkTo(anchor = subtitle.top)
                        // The title starts 12.dp after the icon's right edge, and its top and
                        // bottom sit between the icon's top and the subtitle.
                        start.linkTo(anchor = image.end, margin = 12.dp)
                    },
                color = Color(color = android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text = subtitleText,
                modifier =
                    Modifier.constrainAs(subtitle) {
                        // The subtitle is pinned to both of the title's horizontal edges, so its
                        // horizontal span follows the title's.
                        top.linkTo(anchor = title.bottom)
                        end.linkTo(anchor = title.end)
                        start.linkTo(anchor = title.start)
                    },
                color = Color(color = android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )

            Button(
                onClick = { onDismiss() },
                modifier =
                    Modifier
                        .constrainAs(button) {
                            // The button sits 12.dp under the subtitle and stays 16.dp above the
                            // parent's bottom.
                            top.linkTo(anchor = subtitle.bottom, margin = 12.dp)
                            end.linkTo(anchor = subtitle.end, margin = 8.dp)
                            start.linkTo(anchor = subtitle.start, margin = 8.dp)
                            bottom.linkTo(
                                anchor = parent.bottom,
                                margin = 16.dp,
                                goneMargin = 0.dp,
                            )
                            height = Dimension.wrapContent
                            // The width fills the space between the subtitle's edges less both
                            // 8.dp margins, so a 200.dp subtitle gives a 184.dp button.
                            width = Dimension.fillToConstraints
                        },
                shape = RoundedCornerShape(4.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primaryContainer,
                    ),
            ) {
                Text(
                    text = buttonText,
                    color = Color.Black,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // Calls back only when this pass changed the helper hash.
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
