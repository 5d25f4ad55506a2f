package com.dranotix.tickets.network

enum class RequestTag {
    GET_EVENTS, GET_ALL_TICKETS, GET_EVENT_TICKETS, GET_INVITES, ACCEPT_TICKET, TRANSFER_POLLING, EVENT_DETAILS
}
