package com.talvaren.android.activity.startup.kyc.bankdetails

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.camera.core.VideoCapture

class VideoCaptureCallback(private val camera: VideoKycCamera) : VideoCapture.OnVideoSavedCallback {
    /**
     * Only a toast is shown here; the activity stays open and sets no result.
     */
    override fun onError(imageCaptureError: Int, message: String, cause: Throwable?) {
        val msg = "Photo capture failed"
        Toast.makeText(camera.baseContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hands the saved URI back to the caller as "result" with RESULT_OK, then closes this screen.
     */
    override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
        val msg = "Video Record succeeded"
        Toast.makeText(camera.baseContext, msg, Toast.LENGTH_SHORT).show()
        val videoPath = camera.filesDir.absolutePath
        val videoPathPath = camera.filesDir.path
        val videoFilePath = outputFileResults.savedUri.toString()
        var replayIntent: Intent = Intent()
        replayIntent.putExtra("result", videoFilePath)
        camera.setResult(Activity.RESULT_OK, replayIntent)
        camera.finish()
    }
}
