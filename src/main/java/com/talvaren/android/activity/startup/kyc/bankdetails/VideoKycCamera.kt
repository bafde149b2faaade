/*
 * Runs a recording screen capped at 20 seconds. onCreate builds the view binding by hand, shows
 * the value passed as "randomNumber", prepares an output folder and gives the record button a
 * ClickRouter listener. toggleVideoRecording and the timer share the videoIsRecorded flag; the
 * timer's onFinish stops the recording and resets the flag and button if the user has not. Each
 * recording is written to a timestamped MP4, and its final event goes to VideoCaptureCallback,
 * which returns the file URI and finishes the activity on success.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.b_2
import app.binding.VideoRecordingBinding
import com.talvaren.android.R
import com.talvaren.android.activity.byo.ClickRouter
import com.talvaren.android.common_for_app.CustomMaterialButton
import compat.ColorUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VideoKycCamera : AppCompatActivity() {

    /**
     * While null, the safe-call chain in toggleVideoRecording starts nothing and leaves recording
     * null.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    private lateinit var binding: VideoRecordingBinding
    private lateinit var outputDirectory: File
    private lateinit var cameraExecutor: ExecutorService
    private var requestCode: Int = 0
    /**
     * Chooses the branch of toggleVideoRecording; cleared by the stop branch and by the timer's
     * onFinish.
     */
    private var videoIsRecorded = false

    @SuppressLint("RestrictedApi")
    fun toggleVideoRecording() {
        try {
            if (videoIsRecorded) {
                binding.videoRecordButton.text = "Record Video"
                binding.timerText.setText("")
                // Cancelling first keeps onFinish from firing later against a recording already
                // stopped here.
                timer.cancel()
                recording?.stop()
                videoIsRecorded = false
            } else {
                binding.videoRecordButton.text = "stop"
                timer.start()

                // Milliseconds in the name keep two recordings started in the same second apart,
                // and Locale.US keeps the digits ASCII under any device locale.
                val timestamp = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".mp4"
                val videoFile = File(outputDirectory, timestamp)

                val outputOptions = FileOutputOptions.Builder(videoFile).build()

                // Stopping this recording, by button or timer, produces the Finalize event that
                // VideoCaptureCallback acts on.
                recording = videoCapture?.output?.prepareRecording(this, outputOptions)?.start(ColorUtils.getMainExecutor(this), VideoCaptureCallback(this))

                videoIsRecorded = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs 20000 ms with a tick every 1000 ms, so a recording not stopped by the button ends after
     * about 20 seconds.
     */
    private val timer = object : CountDownTimer(20000, 1000) {
        @SuppressLint("RestrictedApi")
        override fun onFinish() {
            binding.timerText.setText("")
            recording?.stop()
            clearVideoRecorded()
            binding.videoRecordButton.text = "Record Video"
        }
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors: 19999 ms left shows 19, and 999 shows 0.
            binding.timerText.setText((millisUntilFinished / 1000).toInt().toString())
        }
    }

    private fun clearVideoRecorded() {
        videoIsRecorded = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_video_kyc_camera, null, false)

        // Looks up a required child of the inflated layout, reporting a missing one by its resource name
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return b_2.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The binding is assembled before super.onCreate, so a missing child throws the named
        // NullPointerException before the activity is set up.
        binding = VideoRecordingBinding(
            view as ConstraintLayout,
            requireChild<TextView>(R.id.timer_text),
            requireChild<TextView>(R.id.transaction_id),
            requireChild<TextView>(R.id.transaction_id_Value),
            requireChild<CustomMaterialButton>(R.id.video_record_button),
            requireChild<PreviewView>(R.id.view_finder)
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        try {
            // An absent extra gives null, which toString() shows as the text "null"; a missing
            // requestCode defaults to 0.
            val randomNumber = intent.getStringExtra("randomNumber").toString()
            requestCode = intent.getIntExtra("requestCode",0)
            binding.transactionIdValue.setText(randomNumber)
            // Starts or stops the recording
            binding.videoRecordButton.setOnClickListener(
                ClickRouter(
                    this,
                    15
                )
            )
            // Must be set before the first recording starts, since toggleVideoRecording creates
            // its file inside this directory.
            outputDirectory = getOrCreateOutputDirectory()
            cameraExecutor = Executors.newSingleThreadExecutor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


    }

    /**
     * Checks exists() rather than the result of mkdirs(), which is false when the folder is
     * already there. With no external media directory, or when mkdirs leaves no folder, internal
     * filesDir is used.
     */
    private fun getOrCreateOutputDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, getString(R.string.app_name)).apply { mkdirs() } }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else filesDir
    }

    companion object {
        private const val TAG = "CameraXBasic"
        private const val FILENAME_FORMAT = "yyyyMMddHHmmssSSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
