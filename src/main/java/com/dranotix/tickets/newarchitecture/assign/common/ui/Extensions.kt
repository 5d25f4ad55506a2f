package com.dranotix.tickets.newarchitecture.assign.common.ui

/** Both present and equal, case aside. */
fun String?.isEqualsTo(other: String?): Boolean = this != null && other != null && equals(other, ignoreCase = true)
