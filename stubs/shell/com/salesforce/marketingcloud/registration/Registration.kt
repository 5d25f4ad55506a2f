// Stand-in for the Salesforce Marketing Cloud SDK's registration (not served): tags, attributes and the contact key
// are staged on an editor and kept in memory on commit.
package com.salesforce.marketingcloud.registration

class Registration(val contactKey: String?, val tags: Set<String>, val attributes: Map<String, String>)

class RegistrationManager {
    private var contactKey: String? = null
    private val tags = LinkedHashSet<String>()
    private val attributes = LinkedHashMap<String, String>()
    private val listeners = ArrayList<RegistrationEventListener>()

    interface RegistrationEventListener {
        fun onRegistrationReceived(registration: Registration)
    }

    fun registerForRegistrationEvents(listener: RegistrationEventListener) { listeners.add(listener) }
    fun unregisterForRegistrationEvents(listener: RegistrationEventListener) { listeners.remove(listener) }

    fun getTags(): Set<String> = tags.toSet()
    fun getAttributes(): Map<String, String> = attributes.toMap()
    fun getContactKey() = contactKey

    fun edit() = Editor()

    inner class Editor {
        private val removed = ArrayList<String>()
        private val added = ArrayList<String>()
        private val attrs = LinkedHashMap<String, String>()
        private var key: String? = null

        fun removeTags(tags: Collection<String>) = apply { removed.addAll(tags) }
        fun addTags(tags: Collection<String>) = apply { added.addAll(tags) }
        fun setAttribute(name: String, value: String) = apply { attrs[name] = value }
        fun setContactKey(contactKey: String) = apply { key = contactKey }

        // Applies the edit in memory, tells listeners on the caller's thread and always returns
        // true; the SDK's listeners hear only once its server has received the registration.
        fun commit(): Boolean {
            tags.removeAll(removed.toSet())
            tags.addAll(added)
            attributes.putAll(attrs)
            key?.let { contactKey = it }
            val registration = Registration(contactKey, getTags(), getAttributes())
            listeners.forEach { it.onRegistrationReceived(registration) }
            return true
        }
    }
}
