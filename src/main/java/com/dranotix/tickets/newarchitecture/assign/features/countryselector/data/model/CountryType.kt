/*
 * A fixed set of country choices, with OTHER for any country not listed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

enum class CountryType { US, CA, MX, UK, IE, AU, NZ, OTHER }
