/*
 * Declares the server calls for tasks, risks, materials, devices, work photos and report tabs as a
 * Retrofit interface, whose implementation Retrofit builds at runtime. Every call is a POST to a
 * path relative to the client's base URL. Most calls take a RequestBody that the caller builds,
 * and a few send no payload. Each returns an RxJava Observable of ApiResponse wrapping a typed
 * payload, so nothing is sent until subscription, and each new subscription sends a new request.
 * The methods that take a {requestName} let the caller choose the path at runtime, while the
 * method chosen fixes the type the reply is parsed into.
 */
package com.bradenia.killdebug.baselib.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.DeviceSummarizeBean;
import com.bradenia.killdebug.baselib.bean.IdResult;
import com.bradenia.killdebug.baselib.bean.InspectionRecord;
import com.bradenia.killdebug.baselib.bean.ItemPage;
import com.bradenia.killdebug.baselib.bean.Keyword;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.baselib.bean.MaterielBean;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.baselib.bean.OptionItem;
import com.bradenia.killdebug.baselib.bean.PestReport;
import com.bradenia.killdebug.baselib.bean.PestRisk;
import com.bradenia.killdebug.baselib.bean.PestRiskTask;
import com.bradenia.killdebug.baselib.bean.RegionFilter;
import com.bradenia.killdebug.baselib.bean.ReportBriefData;
import com.bradenia.killdebug.baselib.bean.ReportDeviceItem;
import com.bradenia.killdebug.baselib.bean.ReportMaterialItem;
import com.bradenia.killdebug.baselib.bean.ReportRiskItem;
import com.bradenia.killdebug.baselib.bean.ReportTabBaseInfoBean;
import com.bradenia.killdebug.baselib.bean.ReportTabExtra;
import com.bradenia.killdebug.baselib.bean.ReportTabInfo;
import com.bradenia.killdebug.baselib.bean.ReportTabPaperBean;
import com.bradenia.killdebug.baselib.bean.ReportTabPhotoBean;
import com.bradenia.killdebug.baselib.bean.RiskCondition;
import com.bradenia.killdebug.baselib.bean.RiskDetailBean;
import com.bradenia.killdebug.baselib.bean.RiskItemBean;
import com.bradenia.killdebug.baselib.bean.RiskList;
import com.bradenia.killdebug.baselib.bean.RiskPest;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.bean.ServerIntro;
import com.bradenia.killdebug.baselib.bean.ShareInfo;
import com.bradenia.killdebug.baselib.bean.StaffComment;
import com.bradenia.killdebug.baselib.bean.TaskDetail;
import com.bradenia.killdebug.baselib.bean.TaskPage;
import com.bradenia.killdebug.baselib.bean.TaskRecord;
import com.bradenia.killdebug.baselib.bean.Watermark;
import com.bradenia.killdebug.baselib.bean.WorkImage;
import com.bradenia.killdebug.baselib.bean.DeviceDetail;
import com.bradenia.killdebug.baselib.bean.HistoryTaskIndex;
import com.bradenia.killdebug.baselib.bean.MaterielDrug;
import com.bradenia.killdebug.baselib.bean.MaterielPests;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The Retrofit instance that creates this interface needs an RxJava call adapter for the
 * Observable return types and a converter able to build ApiResponse with each generic payload.
 * Under the usual adapter, a reply with a non-2xx status reaches the subscriber as onError rather
 * than as an ApiResponse.
 */
public interface TaskApi {
    /**
     * Paths have no leading slash, so they are appended to the base URL's own path; with a base
     * URL ending in "api/", this call goes to "api/v_329/getShortcuts".
     */
    @POST(value = "v_329/getShortcuts")
    Observable<ApiResponse<List<Keyword>>> getShortcuts(@Body RequestBody requestBody);

    @POST(value = "newTask/getMembers")
    Observable<ApiResponse<List<ListItem>>> getMembers(@Body RequestBody requestBody);

    /**
     * Saving returns only a SuccessResponse, so a caller that needs the stored task afterwards has
     * to fetch it again through another call.
     */
    @POST(value = "v_332/saveNormalTask")
    Observable<ApiResponse<SuccessResponse>> saveNormalTask(@Body RequestBody requestBody);

    @POST(value = "v_332/saveTempTask")
    Observable<ApiResponse<SuccessResponse>> saveTempTask(@Body RequestBody requestBody);

    @POST(value = "task/getReportRisk")
    Observable<ApiResponse<List<RiskDetailBean>>> getReportRisk(@Body RequestBody requestBody);

    @POST(value = "historyTask/index")
    Observable<ApiResponse<HistoryTaskIndex>> getHistoryTaskIndex(@Body RequestBody requestBody);

    @POST(value = "task/index")
    Observable<ApiResponse<TaskPage>> getTaskIndex(@Body RequestBody requestBody);

    /**
     * This call and getToolsStaffs below parse into the same List of SelectItem, so calling the
     * wrong one still deserializes cleanly; only the path tells them apart.
     */
    @POST(value = "task/getStaffs")
    Observable<ApiResponse<List<SelectItem>>> getTaskStaffs(@Body RequestBody requestBody);

    @POST(value = "tools/getStaffs")
    Observable<ApiResponse<List<SelectItem>>> getToolsStaffs(@Body RequestBody requestBody);

    @POST(value = "task/edit")
    Observable<ApiResponse<PestRiskTask>> getTaskForEdit(@Body RequestBody requestBody);

    /**
     * addTask and updateTask post to the same path with the same types, so whether a task is
     * created or updated depends only on the body the caller builds.
     */
    @POST(value = "v_332/addTask")
    Observable<ApiResponse<SuccessResponse>> addTask(@Body RequestBody requestBody);

    @POST(value = "v_332/addTask")
    Observable<ApiResponse<SuccessResponse>> updateTask(@Body RequestBody requestBody);

    @POST(value = "task/checkReport")
    Observable<ApiResponse<SuccessResponse>> checkReport(@Body RequestBody requestBody);

    @POST(value = "task/rejected")
    Observable<ApiResponse<SuccessResponse>> rejectTask(@Body RequestBody requestBody);

    @POST(value = "tools/getConfig")
    Observable<ApiResponse<Watermark>> getToolsConfig(@Body RequestBody requestBody);

    @POST(value = "task/schedulingDel")
    Observable<ApiResponse<SuccessResponse>> deleteScheduling(@Body RequestBody requestBody);

    @POST(value = "task/stopTask")
    Observable<ApiResponse<SuccessResponse>> stopTask(@Body RequestBody requestBody);

    @POST(value = "v_329/directOut")
    Observable<ApiResponse<SuccessResponse>> directOutTask(@Body RequestBody requestBody);

    @POST(value = "task/workimgs")
    Observable<ApiResponse<List<WorkImage>>> getWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/detailWorkimgs")
    Observable<ApiResponse<WorkImage>> getWorkImageDetail(@Body RequestBody requestBody);

    @POST(value = "task/saveWorkimgs")
    Observable<ApiResponse<SuccessResponse>> saveWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/delWorkimgs")
    Observable<ApiResponse<SuccessResponse>> deleteWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/deviceScreen")
    Observable<ApiResponse<RegionFilter>> getDeviceScreen(@Body RequestBody requestBody);

    @POST(value = "task/getRiskCondition")
    Observable<ApiResponse<RiskCondition>> getRiskCondition();

    @POST(value = "task/getShareContent")
    Observable<ApiResponse<StaffComment>> getShareContent(@Body RequestBody requestBody);

    @POST(value = "task/getDevices")
    Observable<ApiResponse<ItemPage>> getDevices(@Body RequestBody requestBody);

    @POST(value = "task/saveRiskPest")
    Observable<ApiResponse<SuccessResponse>> saveRiskPest(@Body RequestBody requestBody);

    @POST(value = "tools/getServerTypes")
    Observable<ApiResponse<List<SelectItem>>> getServerTypes();

    @POST(value = "task/getDetail")
    Observable<ApiResponse<TaskRecord>> getTaskDetailInfo(@Body RequestBody requestBody);

    /**
     * This call and getTaskLabels below return the same type from the "tools/" and "task/" path
     * groups; getServerTypes and getTaskServerTypes follow the same pattern.
     */
    @POST(value = "tools/getTaskLabels")
    Observable<ApiResponse<List<SelectItem>>> getTaskLabelsForTools();

    @POST(value = "task/getTaskLabels")
    Observable<ApiResponse<List<SelectItem>>> getTaskLabels();

    @POST(value = "v_329/acceptTask")
    Observable<ApiResponse<SuccessResponse>> acceptTask(@Body RequestBody requestBody);

    /**
     * This call and getNewTaskPestRisk below both return PestRisk, differ only in path prefix, and
     * take no body.
     */
    @POST(value = "task/getPestRisk")
    Observable<ApiResponse<PestRisk>> getPestRisk();

    @POST(value = "newTask/getPestRisk")
    Observable<ApiResponse<PestRisk>> getNewTaskPestRisk();

    @POST(value = "v_329/submitTask")
    Observable<ApiResponse<SuccessResponse>> submitTask(@Body RequestBody requestBody);

    @POST(value = "v_329/getSteps")
    Observable<ApiResponse<TaskDetail>> getSteps(@Body RequestBody requestBody);

    /**
     * Unlike the other writes here, which return SuccessResponse, this call returns an IdResult,
     * so the caller receives an identifier from the server.
     */
    @POST(value = "task/autograph")
    Observable<ApiResponse<IdResult>> signAutograph(@Body RequestBody requestBody);

    @POST(value = "v_329/signTask")
    Observable<ApiResponse<SuccessResponse>> signTask(@Body RequestBody requestBody);

    @POST(value = "task/addComment")
    Observable<ApiResponse<SuccessResponse>> addComment(@Body RequestBody requestBody);

    @POST(value = "task/deviceDetail")
    Observable<ApiResponse<DeviceDetail>> getDeviceDetail(@Body RequestBody requestBody);

    @POST(value = "task/saveDeviceCheck")
    Observable<ApiResponse<SuccessResponse>> saveDeviceCheck(@Body RequestBody requestBody);

    @POST(value = "task/summaryPreview")
    Observable<ApiResponse<List<DeviceSummarizeBean>>> getSummaryPreview(@Body RequestBody requestBody);

    @POST(value = "v_329/getServerIntro")
    Observable<ApiResponse<ServerIntro>> getServerIntro(@Body RequestBody requestBody);

    @POST(value = "v_329/saveServerIntro")
    Observable<ApiResponse<SuccessResponse>> saveServerIntro(@Body RequestBody requestBody);

    /**
     * getMateriel, getMaterielDrugs and getMaterielPests are separate reads. Only getMaterielPests
     * returns a single object rather than a list, so its payload type is not interchangeable with
     * the other two.
     */
    @POST(value = "task/getMateriel")
    Observable<ApiResponse<List<MaterielBean>>> getMateriel(@Body RequestBody requestBody);

    @POST(value = "task/getMaterielDrugs")
    Observable<ApiResponse<List<MaterielDrug>>> getMaterielDrugs(@Body RequestBody requestBody);

    @POST(value = "task/getMaterielPests")
    Observable<ApiResponse<MaterielPests>> getMaterielPests(@Body RequestBody requestBody);

    @POST(value = "task/saveMateriel")
    Observable<ApiResponse<SuccessResponse>> saveMateriel(@Body RequestBody requestBody);

    @POST(value = "task/delMateriel")
    Observable<ApiResponse<SuccessResponse>> deleteMateriel(@Body RequestBody requestBody);

    /**
     * getRiskList returns one RiskList object, while getLastRiskList and getReportRisk return
     * plain lists of other bean types, so each risk list call needs its own handling.
     */
    @POST(value = "task/getRiskList")
    Observable<ApiResponse<RiskList>> getRiskList(@Body RequestBody requestBody);

    @POST(value = "task/getRiskPests")
    Observable<ApiResponse<List<RiskPest>>> getRiskPests(@Body RequestBody requestBody);

    @POST(value = "task/saveRisk")
    Observable<ApiResponse<SuccessResponse>> saveRisk(@Body RequestBody requestBody);

    /**
     * The same RiskDetailBean is returned singly here and as a List by getReportRisk, so code that
     * reads one bean can serve both calls.
     */
    @POST(value = "task/getRiskDetail")
    Observable<ApiResponse<RiskDetailBean>> getRiskDetail(@Body RequestBody requestBody);

    /**
     * This fixed path and fetchRiskPestResult below both parse into PestReport; the latter lets
     * the caller supply the path.
     */
    @POST(value = "task/riskPest")
    Observable<ApiResponse<PestReport>> getRiskPest(@Body RequestBody requestBody);

    @POST(value = "task/lastRiskList")
    Observable<ApiResponse<List<RiskItemBean>>> getLastRiskList(@Body RequestBody requestBody);

    @POST(value = "task/delRisk")
    Observable<ApiResponse<SuccessResponse>> deleteRisk(@Body RequestBody requestBody);

    @POST(value = "task/markRisk")
    Observable<ApiResponse<SuccessResponse>> markRisk(@Body RequestBody requestBody);

    @POST(value = "task/screenList")
    Observable<ApiResponse<List<OptionItem>>> getScreenList();

    /**
     * The "share/" and "task/" variants both yield ShareInfo and differ only in the path group
     * they post to.
     */
    @POST(value = "share/getReportShareUrl")
    Observable<ApiResponse<ShareInfo>> getShareReportUrl(@Body RequestBody requestBody);

    @POST(value = "task/getReportShareUrl")
    Observable<ApiResponse<ShareInfo>> getTaskReportShareUrl(@Body RequestBody requestBody);

    @POST(value = "task/getServerTypes")
    Observable<ApiResponse<List<SelectItem>>> getTaskServerTypes();

    /**
     * getReportTab returns ReportTabInfo through a fixed path, while each tab's content is fetched
     * through the runtime-path methods that follow.
     */
    @POST(value = "v_329/reportTab")
    Observable<ApiResponse<ReportTabInfo>> getReportTab(@Body RequestBody requestBody);

    /**
     * With encoded set to true, Retrofit inserts the name without escaping, so a value such as
     * "task/x" becomes the path segments task and x rather than "task%2Fx". The caller must pass a
     * name whose reply matches ReportTabBaseInfoBean, or parsing fails at subscription.
     */
    @POST(value = "{requestName}")
    Observable<ApiResponse<ReportTabBaseInfoBean>> fetchReportTabBaseInfo(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * Each {requestName} method in this group shares the same path template. Only the declared
     * payload type differs, which decides how the reply is parsed, so the name and the method must
     * be chosen as a pair.
     */
    @POST(value = "{requestName}")
    Observable<ApiResponse<ReportBriefData>> fetchReportTabBrief(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    Observable<ApiResponse<ReportTabExtra>> fetchReportTabExtras(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    Observable<ApiResponse<PestReport>> fetchRiskPestResult(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * The List-typed variants here expect a JSON array as the payload. An endpoint that returns an
     * object for this name makes the converter fail, and the failure reaches the subscriber as
     * onError.
     */
    @POST(value = "{requestName}")
    Observable<ApiResponse<List<ReportRiskItem>>> fetchReportTabRisks(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    Observable<ApiResponse<List<ReportDeviceItem>>> fetchReportTabDevices(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    Observable<ApiResponse<List<ReportMaterialItem>>> fetchReportTabMaterials(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * Photos and papers are fetched separately as lists of their own bean types, so a tab showing
     * both issues two requests.
     */
    @POST(value = "{requestName}")
    Observable<ApiResponse<List<ReportTabPhotoBean>>> fetchReportTabPhotos(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    Observable<ApiResponse<List<ReportTabPaperBean>>> fetchReportTabPapers(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * This call and getTaskDetailInfo both fetch task details but parse into different types,
     * InspectionRecord here and TaskRecord there, so their results cannot be swapped.
     */
    @POST(value = "v_329/taskDetail")
    Observable<ApiResponse<InspectionRecord>> getTaskDetail(@Body RequestBody requestBody);
}
