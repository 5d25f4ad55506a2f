/*
 * Exposes the Navigator used to resolve and open call-to-action links, alongside the inherited
 * state.
 */
package com.belvolio.membershipportal.ui.components.calltoaction

import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator

class CallToActionViewModel(val navigator: Navigator) : StateViewModel<CallToAction>()
