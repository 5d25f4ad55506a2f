/*
 * Composables of the quick-login pre-screen: body text with tappable annotated links that reach
 * the caller, and the content of its sign-in button.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * The body text of the pre-screen; a tap on its "Learn More" part hands that part's URL on.
 */
@Composable
internal fun AnnotatedString.learnMoreContent(clientName: String, onLearnMoreClick: (String) -> Unit) {
    // The tap offset is matched against annotations tagged Learn More, and the first one's item,
    // its URL, is passed on. Taps outside any such span do nothing.
    ClickableText(
        text = this,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.body2.copy(color = Color.White)
    ) { offset ->
        getStringAnnotations(tag = "Learn More", start = offset, end = offset)
            .firstOrNull()?.let { onLearnMoreClick(it.item) }
    }
}

/**
 * A spinner while the login page opens, the sign-in label otherwise.
 */
@Composable
internal fun buttonContent(isLoading: Boolean, clientName: String) {
    // The spinner is sized to fit inside the button and drawn in the colour used on primary.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MaterialTheme.colors.onPrimary)
    } else {
        Text(stringResource(R.string.sign_in_with, clientName))
    }
}
