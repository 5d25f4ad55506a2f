/*
 * A view model whose observable state is a single Page and which is constructed with a Navigator.
 */
package com.belvolio.membershipportal.ui.components.page

import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator

class PageViewModel(private val navigator: Navigator) : StateViewModel<Page>()
