/*
 * Row handlers for opening an invite's details or accepting it.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

interface InviteViewCallback {
    val onDetails: (InviteItem) -> Unit
    val onAccept: (InviteItem) -> Unit
}
