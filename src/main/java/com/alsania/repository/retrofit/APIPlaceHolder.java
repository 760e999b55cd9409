/*
 * Retrofit builds the implementation from the annotations. Each method is a GET to its path,
 * resolved relative to the client's base address, which must therefore end with a slash. Each
 * argument becomes a query parameter under the name in its @Query, so names and case must match
 * the service. A returned Call sends nothing until the caller executes or enqueues it.
 */
package com.alsania.repository.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The calls of the school web service. Each answer is JSON, read by the caller.
 */
public interface APIPlaceHolder {

    /**
     * Retrofit leaves a null argument out of the URL.
     */
    @GET("getStudentFeePaidACYear")
    Call<JsonElement> getStudentFeePaidACYear(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId);

    @GET("getStudentHeadWiseFeePaidDetails")
    Call<JsonElement> getStudentHeadWiseFeePaidDetails(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                                       @Query("AcademicYear") String academicYear);

    @GET("getStudentAcYearDetails")
    Call<JsonElement> getStudentAcYearDetails(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId);

    /**
     * Like getExamsForSyllabus, this call also takes the class id along with school and student.
     */
    @GET("getResultAllowedStudent")
    Call<JsonElement> getResultAllowedStudent(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                              @Query("ClassId") String classId);

    @GET("getExamMarksYearWise")
    Call<JsonElement> getExamMarksYearWise(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                           @Query("AcYear") String acYear, @Query("Status") String status);

    @GET("getExamsForSyllabus")
    Call<JsonElement> getExamsForSyllabus(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId);

    @GET("getAllFrequencys")
    Call<JsonElement> getAllFrequencys(@Query("SchoolCode") String schoolCode);

    /**
     * This call takes six parameters, and their order must match the caller's arguments since all
     * are strings.
     */
    @GET("updateNotificationStatus")
    Call<JsonElement> updateNotificationStatus(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                               @Query("NotificationId") String notificationId, @Query("Status") String status,
                                               @Query("AYear") String aYear, @Query("SentId") String sentId);
}
