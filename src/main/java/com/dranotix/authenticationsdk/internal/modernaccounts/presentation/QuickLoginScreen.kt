/*
 * Draws a full-screen Compose sign-in screen: a cropped, faded background image under a dark
 * overlay, then a scrolling column with a title, a subtitle naming the client, an optional
 * bordered card of styled body text, and a bottom block with branding, version lines and the main
 * button. All state comes from the caller as parameters, and the only state the screen keeps is
 * its scroll position. The card text comes from bodyWithSpannableText, which tags one span with a
 * URL under the "Learn More" annotation. That text then goes through learnMoreContent, whose
 * String result is forwarded to onLearnMoreClick.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme

/**
 * The caller passes every visible state in (card visibility, loading flag, landing-page label), so
 * changing what the screen shows means changing the arguments rather than this function.
 */
@Composable
internal fun QuickLoginScreen(
    clientName: String,
    showBodyMessage: Boolean = true,
    isLoading: Boolean = false,
    landingPageNameAndVersion: String,
    onLearnMoreClick: (String) -> Unit,
    onClick: () -> Unit
) {
    Surface(color = MaterialTheme.colors.primaryVariant) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The image sits at 25% alpha on the primaryVariant surface, so the surface colour
            // shows through it. matchParentSize fits it to the Box without taking part in the
            // Box's own measurement.
            Image(
                painter = painterResource(id = R.drawable.quick_login_background),
                contentDescription = "Background image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.25f
            )
            // Semi-transparent black overlay over the background image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80000000))
            )
            Column(modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())) {
                //Padding from top
                Spacer(modifier = Modifier.height(48.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.sign_in),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5.copy(
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // clientName fills the format argument of the subtitle string resource.
                    Text(
                        text = stringResource(id = R.string.sign_in_team_modern_accounts, clientName),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1.copy(
                            color = Color.White,
                            fontSize = 17.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // The whole card, its colours included, is built only when showBodyMessage is
                // true, so passing false leaves just the spacers around it.
                if (showBodyMessage) {
                    val primaryColor = MaterialTheme.colors.primary
                    // The border colour swaps to mid gray 0xFF404040 only when primary is exactly
                    // pure black or exactly 0xFF1F262D. For example, a black primary gives a
                    // #404040 border, while a blue primary gives a blue border. Any other
                    // near-black shade is not caught.
                    val cardBrandedColor =
                        if (primaryColor == Color(0xFF000000) || primaryColor == Color(
                                0xFF1F262D
                            )
                        ) Color(
                            0xFF404040
                        ) else MaterialTheme.colors.primary
                    // A lerp fraction of 0.85 moves the colour 85% of the way toward transparent,
                    // so the card keeps the primary hue at about 15% alpha over the overlay.
                    Card(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = lerp(MaterialTheme.colors.primary, Color.Transparent, 0.85f),
                        border = BorderStroke(
                            width = 1.dp,
                            color = cardBrandedColor
                        )
                    ) {
                        // The annotated string is handed to learnMoreContent together with
                        // clientName, and the lambda passes whatever String it receives straight
                        // to onLearnMoreClick.
                        bodyWithSpannableText(clientName = clientName)
                            .learnMoreContent(clientName = clientName) {
                                onLearnMoreClick.invoke(it)
                            }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.powered_by_ticketmaster),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_tm_logo),
                            contentDescription = "TM icon",
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.version_x, "3.10.0"),
                        modifier = Modifier.alpha(0.65f),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    // The landing-page line is left out entirely when the string is empty, so the
                    // button moves up by one text line.
                    if (landingPageNameAndVersion.isNotEmpty()) {
                        Text(
                            text = landingPageNameAndVersion,
                            modifier = Modifier.alpha(0.65f),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The horizontal padding is applied before fillMaxWidth, so the button spans
                    // the full width minus 24dp on each side. defaultMinSize sets a 56dp minimum
                    // height that taller content can still grow past.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 56.dp),
                        onClick = { onClick() }
                    ) {
                        // The button content is delegated to buttonContent with isLoading and
                        // clientName.
                        buttonContent(isLoading = isLoading, clientName = clientName)
                    }
                    Spacer(modifier = Modifier.height(36.dp))
                }
            }
        }
    }
}

@Composable
fun bodyWithSpannableText(clientName: String): AnnotatedString = buildAnnotatedString {
    append(stringResource(id = R.string.quick_login_body_text_1, clientName))
    // The annotation opened here covers every character appended until pop(), so its range is
    // exactly text 2. A click handler can find it with getStringAnnotations using the tag "Learn
    // More" and the clicked offset.
    pushStringAnnotation(tag = "Learn More", annotation = stringResource(R.string.quick_login_body_url))
    withStyle(
        style = SpanStyle(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        )
    ) {
        append(stringResource(id = R.string.quick_login_body_text_2))
    }
    // The pop() must follow the styled append. Without it, the annotation range would stay open
    // and also cover texts 3 to 6, making those segments report the URL too.
    pop()
    // Only the style is scoped by withStyle, so texts 3 and 5 are bold but carry no annotation.
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
        append(stringResource(id = R.string.quick_login_body_text_3, clientName))
    }
    append(stringResource(id = R.string.quick_login_body_text_4))
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
        append(stringResource(id = R.string.quick_login_body_text_5, clientName))
    }
    append(stringResource(id = R.string.quick_login_body_text_6))
}
@Preview(name = "Light Mode", showBackground = true)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark Mode"
)
@Composable
private fun PreviewQuickLoginScreen() {
    AuthenticationTheme {

    }
}
