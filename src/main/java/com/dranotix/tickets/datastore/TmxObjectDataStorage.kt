/*
 * Saves a single object with Java serialisation in the app files folder and reads it back. Reading
 * returns null when there is no context, no file, or any read failure.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Keeps one serialisable object in a file of the app's files folder. */
class TmxObjectDataStorage<T>(context: Context?) {
    private val folder: File? = context?.filesDir

    fun storeLatestDataToLocalFile(data: T, fileName: String) {
        val file = File(folder ?: return, fileName)
        // data and everything it references must be serialisable, or writeObject throws to the
        // caller.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(data) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): T? {
        val file = File(folder ?: return null, fileName)
        if (!file.exists()) return null
        return try {
            ObjectInputStream(file.inputStream()).use { it.readObject() as? T }
        } catch (e: Exception) {
            null
        }
    }

    fun deleteFile(fileName: String): Boolean = folder?.let { File(it, fileName).delete() } ?: false
}
