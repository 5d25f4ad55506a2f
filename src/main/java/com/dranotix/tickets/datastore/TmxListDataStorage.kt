/*
 * Saves a list as one serialised ArrayList in the app files folder and reads it back, keeping only
 * elements of the given class.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Keeps a list of [type] items in a Java-serialised file of the app's files folder. */
class TmxListDataStorage<T>(context: Context?, private val type: Class<T>) {
    private val folder: File? = context?.filesDir

    fun storeLatestDataToLocalFile(data: List<T>?, fileName: String) {
        val file = File(folder ?: return, fileName)
        // Wrapping the list in an ArrayList makes it serialisable. A null list is stored as an
        // empty one, and write errors propagate to the caller.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(ArrayList(data ?: emptyList()) as Serializable) }
    }

    fun getLatestKnownDataFromLocalFile(fileName: String): MutableList<T>? {
        val file = File(folder ?: return null, fileName)
        if (!file.exists()) return null
        // A stored object that is not a list, or any read failure, yields null. Elements of other
        // classes are dropped, so a list of three with one mismatch returns two.
        return try {
            ObjectInputStream(file.inputStream()).use { input ->
                (input.readObject() as? List<*>)?.filterIsInstance(type)?.toMutableList()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun deleteFile(fileName: String): Boolean = folder?.let { File(it, fileName).delete() } ?: false
}
