/*
 * Turns CameraX recording events for VideoKycCamera into an outcome. Events other than the final
 * one are ignored. A finished recording shows a short toast, and a saved one hands its URI back to
 * the activity's caller and closes the activity.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.camera.video.OutputResults
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer

class VideoCaptureCallback(private val camera: VideoKycCamera) : Consumer<VideoRecordEvent> {
    /**
     * Only the final event of a recording is acted on: an error goes to onError, a saved file to onVideoSaved.
     */
    override fun accept(event: VideoRecordEvent) {
        if (event is VideoRecordEvent.Finalize) {
            // With no cause, cause?.message is null and toString() turns it into the text "null",
            // so message is never null.
            if (event.hasError()) onError(event.error, event.cause?.message.toString(), event.cause)
            else onVideoSaved(event.outputResults)
        }
    }

    fun onError(imageCaptureError: Int, message: String, cause: Throwable?) {
        val msg = "Photo capture failed"
        Toast.makeText(camera.baseContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun onVideoSaved(outputFileResults: OutputResults) {
        val msg = "Video Record succeeded"
        Toast.makeText(camera.baseContext, msg, Toast.LENGTH_SHORT).show()
        val videoPath = camera.filesDir.absolutePath
        val videoPathPath = camera.filesDir.path
        val videoFilePath = outputFileResults.outputUri.toString()
        var replayIntent: Intent = Intent()
        // The URI string goes back under the "result" extra with RESULT_OK, and finish() then
        // delivers it to the caller's result handler.
        replayIntent.putExtra("result", videoFilePath)
        camera.setResult(Activity.RESULT_OK, replayIntent)
        camera.finish()
    }
}
