/*
 * Shows what a twelve-month bank statement upload needs and uploads the document the user picks.
 * onCreate binds the header and builds the month range with appendFallingDate. buildOtherInfoList
 * then puts that range into the first of four rows shown in a RecyclerView. A picked document
 * returning under request code 2221 is named, shown behind a progress overlay and sent as a
 * multipart part to v1/upload_doc/ through RestRepository; the activity then returns the name to
 * its caller with RESULT_OK and finishes. Upload outcomes come back through the ApiCallback
 * methods, matched by that same tag.
 */
package com.talvaren.android.activity.startup.yes_bank

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvaren.android.activity.byo.ClickRouter
import com.talvaren.android.common_for_app.FileUtils
import com.talvaren.android.data_controls.protradeAdapter.ProTradeOtherInfoAdapter
import com.talvaren.android.response_pojoUtility.StatusResponse
import com.talvaren.android.response_pojoUtility.pojoProTrade.InfoTitle
import com.talvaren.android.rest_utility.ApplicationData
import com.talvaren.android.rest_utility.repository.RestRepository
import com.talvaren.android.rest_utility.util.ApiCallback
import com.google.android.material.button.MaterialButton
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class ActivityUploadBankStatements : com.talvaren.android.activity.startup.BaseActivity(), ApiCallback {

    /**
     * Filled once by appendFallingDate and read by buildOtherInfoList; each further call to
     * appendFallingDate would append a second range.
     */
    private var fallingDate: StringBuilder = StringBuilder()
    private lateinit var backButton: ImageView
    private lateinit var image_logo: ImageView
    private lateinit var completeLater: TextView
    private lateinit var headerTitle: TextView
    private lateinit var subTitle: TextView
    private lateinit var circleLogo: ImageView
    private lateinit var progressBarUpload: FrameLayout
    private lateinit var recyclerBankStatementOtherInfo: RecyclerView
    private lateinit var uploadBankStatementOtherInfoAdapter: ProTradeOtherInfoAdapter
    private lateinit var btnUploadBankStatement: MaterialButton
    private lateinit var repository: RestRepository

    private var displayName = ""
    private lateinit var context: Context

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(com.talvaren.android.R.layout.activity_upload_bank_statement)
            repository = RestRepository.getInstance()
            context = this
            bindViews()
            progressBarUpload = findViewById(com.talvaren.android.R.id.progress_overlay)
            recyclerBankStatementOtherInfo = findViewById(com.talvaren.android.R.id.recycler_bank_statement_other_info)
            btnUploadBankStatement = findViewById(com.talvaren.android.R.id.btn_upload_bank_statement)
            btnUploadBankStatement.setOnClickListener(
                    UploadStatementClickListener(
                            this@ActivityUploadBankStatements
                    )
            )
            // Must run before buildOtherInfoList, whose first row concatenates fallingDate.
            appendFallingDate()
            try {
                uploadBankStatementOtherInfoAdapter =
                        ProTradeOtherInfoAdapter(this, buildOtherInfoList())
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here leaves the RecyclerView without a layout manager or adapter.
                return
            }
            try {
                recyclerBankStatementOtherInfo.layoutManager =
                        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                recyclerBankStatementOtherInfo.adapter = uploadBankStatementOtherInfoAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun appendFallingDate() {
        try {
            // SimpleDateFormat without a locale uses the device default, so month names follow the
            // device language.
            val dateFormat: DateFormat = SimpleDateFormat("MMMM yyyy")
            val cal1 = Calendar.getInstance()
            // This gives the same month one year earlier, and the trailing step below gives the
            // month before the current one. The range therefore spans twelve whole months ending
            // last month: a run in May shows May of last year - April of this year.
            cal1.add(Calendar.MONTH, -12)
            //save the leading month
            val dateString = dateFormat.format(cal1.time)
            // The leading space separates the range from the description text it is appended to.
            fallingDate.append(" ").append(dateString).append(" - ")

            //save the trailing month
            val dateFormatTwo: DateFormat = SimpleDateFormat("MMMM yyyy")
            val date2 = Date()
            val cal2 = Calendar.getInstance()
            cal2.add(Calendar.MONTH, -1)
            val dateStringTwo = dateFormatTwo.format(cal2.time)
            fallingDate.append(dateFormatTwo.format(cal2.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun buildOtherInfoList(): ArrayList<InfoTitle> {
        return try {
            val listOfOtherInfo = ArrayList<InfoTitle>()
            // String plus StringBuilder uses its toString(), so this row reads the range exactly
            // as appendFallingDate left it.
            listOfOtherInfo.add(InfoTitle(resources.getString(com.talvaren.android.R.string.bank_statement_description_three) + fallingDate))
            listOfOtherInfo.add(InfoTitle(resources.getString(com.talvaren.android.R.string.bank_statement_description_four)))
            listOfOtherInfo.add(InfoTitle(resources.getString(com.talvaren.android.R.string.bank_statement_description_five)))
            listOfOtherInfo.add(InfoTitle(resources.getString(com.talvaren.android.R.string.bank_statement_description_six)))
            listOfOtherInfo
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty list still lets the adapter be built, so the screen shows no rows instead
            // of stopping onCreate.
            ArrayList()
        }
    }

    fun bindViews() {
        try {
            completeLater = findViewById(com.talvaren.android.R.id.navigation_text)
            backButton = findViewById(com.talvaren.android.R.id.back)
            headerTitle = findViewById(com.talvaren.android.R.id.common_header)
            subTitle = findViewById(com.talvaren.android.R.id.common_header_content)
            circleLogo = findViewById(com.talvaren.android.R.id.common_step_icon)
            backButton.setOnClickListener(
                    ClickRouter(
                            this@ActivityUploadBankStatements,
                            16
                    )
            )
            image_logo = findViewById(com.talvaren.android.R.id.image_logo)

            image_logo.visibility = View.GONE
            completeLater.visibility = View.GONE
            circleLogo.visibility = View.GONE
            headerTitle.text = resources.getString(com.talvaren.android.R.string.bank_statements)
            subTitle.text = resources.getString(com.talvaren.android.R.string.securely_upload_your_bank_statement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("Range")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the document pick (2221) is handled. A missing Intent makes data!! throw, and the
        // outer catch ends the handler with nothing uploaded.
        if (requestCode == 2221) {
            try {
                if (resultCode == RESULT_OK) {
                    val fileUri = data!!.data
                    val path = fileUri.toString()
                    val file = File(path)
                    var filePath: String = ""
                    try {
                        // A failure to resolve the filesystem path leaves filePath empty; the name
                        // lookup below still runs.
                        filePath = FileUtils.getPath(this, fileUri!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (path.startsWith("content://")) {
                        var cursor: Cursor? = null
                        try {
                            cursor = contentResolver.query(fileUri!!, null, null, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            }
                        } finally {
                            // The finally closes the cursor even when getColumnIndex or getString
                            // throws.
                            cursor?.close()
                        }
                    } else if (path.startsWith("file://")) {
                        displayName = file.name
                    }

                    // The overlay is hidden again only by a true status in onError2.
                    progressBarUpload.visibility = View.VISIBLE

                    try {
                        val fileName = file.name
                        val fileAbsolutePath = file.absolutePath
                        val fileNamePath = file.path

                        // The body is read from the resolved path, not the URI, and is always
                        // typed application/pdf. The server sees field file_upload with
                        // displayName as its filename.
                        val requestBody = File(filePath).asRequestBody("application/pdf".toMediaTypeOrNull())
                        var body = MultipartBody.Part.createFormData(
                                "file_upload",
                                displayName,
                                requestBody
                        )

                        // The tag string passed here is what onComplete and onError2 compare to
                        // pick out upload responses.
                        repository.executeRequest(
                                "v1/upload_doc/", this,
                                repository.apiInterfaceOnBoarding.uploadDoc(
                                        ApplicationData.instance.getAccessToken(), body
                                )
                        )
                    } catch (ex: Exception) {
                        val mex = ex.message
                        val mexx = ex.localizedMessage
                    }

                    // The result is set and the activity finished right after the request is
                    // handed to the repository, without waiting for either callback.
                    val replayIntent = Intent()
                    replayIntent.putExtra("fileName", displayName)
                    setResult(Activity.RESULT_OK, replayIntent)
                    finish()
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Result Cancelled", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tag comparison ignores case, and a null tag never matches, so only upload completions show
     * the server message.
     */
    final override fun onComplete(message: String?, tag: String?) {
        try {
            if (tag.equals("v1/upload_doc/", ignoreCase = true)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A response that isn't a StatusResponse throws ClassCastException, caught below. A null
     * response or false status changes nothing. A true status hides the overlay and returns
     * displayName with RESULT_OK, the same result onActivityResult sets.
     */
    final override fun onError2(response: Any?, tag: String?) {
        try {
            if (tag.equals("v1/upload_doc/", ignoreCase = true)) {
                if (null !== response) {
                    var statusResponse: StatusResponse = response as StatusResponse
                    if (statusResponse.isStatus) {
                        progressBarUpload.visibility = View.GONE
                        val replayIntent = Intent()
                        replayIntent.putExtra("fileName", displayName)
                        setResult(Activity.RESULT_OK, replayIntent)
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Inside this class the name R resolves to this field, which is why resources are
         * referenced as com.talvaren.android.R in full.
         */
        @JvmField
        val R = 0
    }
}
