/*
 * Activity base class that inflates its binding in onCreate and wraps the base context with the
 * SDK's forced layout direction. Any throwable thrown during creation, including one from
 * super.onCreate, goes to the SDK's global catcher instead of propagating.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Base activity that uses ViewBinding with a provided inflate method.
 */
internal abstract class BaseBindingActivity<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> T
) : AppCompatActivity() {
    lateinit var binding: T
    @OptIn(InternalBlazeApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = bindingInflater.invoke(layoutInflater)
            setContentView(binding.root)
        } catch (e: Throwable) {
            // When inflation throws here, binding is never assigned, so a later read of binding
            // throws UninitializedPropertyAccessException.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    @OptIn(InternalBlazeApi::class)
    final override fun attachBaseContext(newBase: Context) {
        val wrappedContext = ActivityUtils.wrapWithLayoutDirection(newBase, BlazeSDK.forceLayoutDirection)
        super.attachBaseContext(wrappedContext)
    }
}
