/*
 * Turns stored report files into c_2 objects, keeps those whose a() returns true, sorts them with
 * ReportComparator and sends at most the first five to h_2.G under "anr_reports". When the
 * callback's response.d is null and its a object has success set to true, h_2.p is called with the
 * a field of every sorted report.
 */
package anr

import ba.c_2
import ba.e_2
import ba.h_2
import com.facebook.GraphRequest
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import app.progress.s_2
import org.json.JSONArray
import org.json.JSONException
import z9.x_2

object AnrReportUploader {

    val uploadInProgress = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        if (ea.a_2.b(AnrReportUploader::class.java)) return
        try {
            if (!x_2.r()) {
                // A null directory or listing gives an empty array; the rest still runs, and an
                // empty JSON array is passed to h_2.G.
                val reportFiles = h_2.v()
                    ?.listFiles(e_2.a) ?: emptyArray<File>()

                val reportObjects = ArrayList<c_2>(reportFiles.size)
                for (file in reportFiles) {
                    reportObjects.add(c_2(file))
                }
                val reports = ArrayList<c_2>()
                for (report in reportObjects) {
                    if (report.a()) {
                        reports.add(report)
                    }
                }

                val sortedReports = reports.sortedWith(ReportComparator)

                val logData = JSONArray()
                // minOf keeps the index in range: with 3 valid reports, indices 0 to 2 are added;
                // with 8, only 0 to 4.
                for (i in 0 until minOf(sortedReports.size, 5)) {
                    logData.put(sortedReports[i])
                }

                h_2.G("anr_reports", logData,
                    object : GraphRequest.b_2 {
                        override fun b(response: s_2) {
                            try {
                                // A missing or non-boolean success key throws JSONException, which
                                // is ignored here, so no h_2.p calls happen.
                                if (response.d == null) {
                                    val result = response.a
                                    if (result != null && result.getBoolean("success")) {
                                        for (report in sortedReports) {
                                            h_2.p(report.a)
                                        }
                                    }
                                }
                            } catch (ignored: JSONException) {}
                        }
                    })
            }
        } catch (e: Throwable) {
            ea.a_2.a(AnrReportUploader::class.java, e)
        }
    }
}
