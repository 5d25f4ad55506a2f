/*
 * Fetches a video by id from the repository in viewModelScope and publishes it, wrapped in a
 * VideoComponent, through videoLiveData. Each call launches its own coroutine, so overlapping
 * loads publish in the order they finish.
 */
package com.belvolio.membershipportal.ui.screens.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.ui.components.video.VideoComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class VideoViewModel(
    private val repository: ContentfulRepository
) : ViewModel() {

    val videoLiveData: MutableLiveData<VideoComponent> = MutableLiveData()

    fun loadVideo(id: String) {
        viewModelScope.launch {
            try {
                // postValue delivers the value to observers on the main thread, whichever thread
                // the coroutine resumes on.
                videoLiveData.postValue(VideoComponent(repository.getVideo(id)))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so clearing the view model stops the coroutine instead
                // of the general catch swallowing it.
                throw e
            } catch (e: Exception) {
                // Keep the current value when the video cannot be loaded.
            }
        }
    }
}
