/*
 * Compose dropdown for picking a country dialing code. The caller owns the expanded flag and the
 * current selection, and is told about picks and dismissals through callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/** The supported countries with their dialing codes; the selected one is listed first. */
@Composable
fun CountriesDropdown(
    expanded: Boolean,
    countries: List<CountryOption>,
    onSelect: (CountryOption) -> Unit,
    onDismiss: () -> Unit,
    selected: CountryOption
) {
    // The rows are rebuilt as selected followed by countries minus selected, so the current choice
    // is always on top and never repeated. If selected is not in countries it is still shown
    // first. Each label is the country's name resource followed by its code resource in
    // parentheses.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        (listOf(selected) + (countries - selected)).forEach { country ->
            DropdownMenuItem(
                text = { Text("${stringResource(country.id)} (${stringResource(country.code)})") },
                leadingIcon = { Image(painterResource(country.icon), contentDescription = "", modifier = Modifier.size(20.dp)) },
                onClick = { onSelect(country) }
            )
        }
    }
}
