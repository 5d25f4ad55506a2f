/*
 * Draws the federated login form and keeps only the typed email and password itself. Progress,
 * error visibility and every action belong to the caller. Submitting hands both values, exactly as
 * typed, to onSubmitCredentials in a FederatedLoginScreen.SignInData. The caller then feeds
 * signinInProgress and isErrorVisible back from its own state. The three text buttons and the
 * version line only call their callbacks or show the text they are given.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * The email and password form of the federated login.
 */
@Composable
internal fun FederatedScreen(
    clientName: String,
    isErrorVisible: Boolean,
    signinInProgress: Boolean = false,
    landingPageNameAndVersion: String,
    onSubmitCredentials: (FederatedLoginScreen.SignInData) -> Unit = {},
    onSignupBtnClicked: () -> Unit = {},
    onSignupLinkClicked: () -> Unit = {},
    onTCLinkClicked: () -> Unit = {}
) {
    // remember keeps the typed values across recompositions but not when the composition is
    // recreated, for example on a configuration change.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Surface(modifier = Modifier.fillMaxSize()) {
        // Children are stacked with a fixed 12dp gap inside 24dp of padding.
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The client name is formatted into the heading string resource.
            Text(stringResource(R.string.sign_in_team_modern_accounts, clientName), style = MaterialTheme.typography.h6)
            // The test tag lets UI tests find the field, and the email keyboard type only changes
            // which keyboard opens.
            OutlinedTextField(
                value = email, onValueChange = { email = it }, label = { EmailLabel() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth().testTag("email")
            )
            // The transformation only masks what is drawn; the state and the submitted value hold
            // the plain password.
            OutlinedTextField(
                value = password, onValueChange = { password = it },
                label = { Text(stringResource(R.string.password)) },
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth().testTag("password")
            )
            if (isErrorVisible) {
                Text(stringResource(R.string.federated_login_error), color = MaterialTheme.colors.error)
            }
            // The button needs both fields non-blank and no sign-in running. For example, a
            // password of only spaces keeps it disabled, while values with spaces around them are
            // submitted untrimmed.
            Button(
                onClick = { onSubmitCredentials(FederatedLoginScreen.SignInData(email, password)) },
                enabled = !signinInProgress && email.isNotBlank() && password.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) {
                // While a sign-in runs, the spinner replaces the label and the button is disabled,
                // so a second submit cannot start.
                if (signinInProgress) CircularProgressIndicator() else Text(stringResource(R.string.sign_in))
            }
            TextButton(onClick = onSignupBtnClicked) { Text(stringResource(R.string.sign_up)) }
            TextButton(onClick = onSignupLinkClicked) { Text(stringResource(R.string.sign_up_link)) }
            TextButton(onClick = onTCLinkClicked) { Text(stringResource(R.string.terms_of_use)) }
            // An empty string hides the line entirely.
            if (landingPageNameAndVersion.isNotEmpty()) Text(landingPageNameAndVersion)
        }
    }
}
