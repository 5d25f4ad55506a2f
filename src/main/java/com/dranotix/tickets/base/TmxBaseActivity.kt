/*
 * Subclasses supply the toolbar; onPostCreate, which runs after onCreate, makes it the action bar,
 * so the subclass's layout already holds it.
 */
package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

/** An SDK screen whose toolbar is its action bar, with a back arrow. */
abstract class TmxBaseActivity : AppCompatActivity() {
    abstract fun getToolbar(): MaterialToolbar

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
