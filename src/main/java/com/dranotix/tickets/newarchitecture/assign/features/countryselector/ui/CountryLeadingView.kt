/*
 * Draws a tappable row showing the selected country's flag, its code text in bold and a fixed
 * arrow icon; tapping anywhere in the row calls onClick.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

@Composable
internal fun CountryLeadingView(
    selectedCountry: CountryOption,
    onClick: () -> Unit
) {
    // clickable is applied before padding, so the 8dp horizontal padding lies inside the touch
    // area and taps on it also trigger onClick.
    Row(
        modifier = Modifier
            .clickable(
                onClick = onClick
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon must be a valid drawable resource id for painterResource; FillHeight scales the
        // flag so its height fills the 20dp box.
        Image(
            painter = painterResource(id = selectedCountry.icon),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // code is resolved as a string resource id rather than printed as a number, so it must
        // reference a string resource.
        Text(
            text = stringResource(selectedCountry.code),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The arrow drawable is the same for every country; only the flag and code text depend on
        // selectedCountry.
        Image(
            painter = painterResource(R.drawable.ic_country_arrow),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight,
        )
    }
}
