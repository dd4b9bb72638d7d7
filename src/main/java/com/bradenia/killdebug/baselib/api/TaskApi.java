package com.bradenia.killdebug.baselib.api;

import a.a.f_2;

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
import com.bradenia.killdebug.baselib.bean.OperationResult;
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
import com.bradenia.killdebug.baselib.bean.ResultInfo;
import com.bradenia.killdebug.baselib.bean.RiskCondition;
import com.bradenia.killdebug.baselib.bean.RiskDetailBean;
import com.bradenia.killdebug.baselib.bean.RiskItemBean;
import com.bradenia.killdebug.baselib.bean.RiskList;
import com.bradenia.killdebug.baselib.bean.RiskPest;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.bean.ServerIntro;
import com.bradenia.killdebug.baselib.bean.ServerType;
import com.bradenia.killdebug.baselib.bean.ShareInfo;
import com.bradenia.killdebug.baselib.bean.StaffComment;
import com.bradenia.killdebug.baselib.bean.TaskDetail;
import com.bradenia.killdebug.baselib.bean.TaskLabel;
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
 * Endpoint declarations for task, risk, materiel and report calls. Paths have no leading slash, so
 * Retrofit resolves each one against the base URL it was built with. Changing a path to start with
 * "/" would drop any path segment the base URL carries.
 */
public interface TaskApi {
    /**
     * Each request takes a ready-built RequestBody. Retrofit sends it unchanged, so its content
     * type and encoding are whatever the caller gave it.
     */
    @POST(value = "v_329/getShortcuts")
    f_2<ApiResponse<List<Keyword>>> getShortcuts(@Body RequestBody requestBody);

    @POST(value = "newTask/getMembers")
    f_2<ApiResponse<List<ListItem>>> getMembers(@Body RequestBody requestBody);

    @POST(value = "v_332/saveNormalTask")
    f_2<ApiResponse<OperationResult>> saveNormalTask(@Body RequestBody requestBody);

    @POST(value = "v_332/saveTempTask")
    f_2<ApiResponse<OperationResult>> saveTempTask(@Body RequestBody requestBody);

    @POST(value = "task/getReportRisk")
    f_2<ApiResponse<List<RiskDetailBean>>> getReportRisk(@Body RequestBody requestBody);

    @POST(value = "historyTask/index")
    f_2<ApiResponse<HistoryTaskIndex>> getHistoryTaskIndex(@Body RequestBody requestBody);

    @POST(value = "task/index")
    f_2<ApiResponse<TaskPage>> getTaskIndex(@Body RequestBody requestBody);

    @POST(value = "task/getStaffs")
    f_2<ApiResponse<List<SelectItem>>> getTaskStaffs(@Body RequestBody requestBody);

    @POST(value = "tools/getStaffs")
    f_2<ApiResponse<List<SelectItem>>> getToolsStaffs(@Body RequestBody requestBody);

    @POST(value = "task/edit")
    f_2<ApiResponse<PestRiskTask>> editTask(@Body RequestBody requestBody);

    @POST(value = "v_332/addTask")
    f_2<ApiResponse<OperationResult>> addTask(@Body RequestBody requestBody);

    /**
     * Posts to the same path and returns the same type as addTask. The two calls differ only in
     * their Java name, so whatever sets them apart lives in the body the caller builds.
     */
    @POST(value = "v_332/addTask")
    f_2<ApiResponse<OperationResult>> addTaskAlt(@Body RequestBody requestBody);

    @POST(value = "task/checkReport")
    f_2<ApiResponse<OperationResult>> checkReport(@Body RequestBody requestBody);

    @POST(value = "task/rejected")
    f_2<ApiResponse<OperationResult>> rejectTask(@Body RequestBody requestBody);

    @POST(value = "tools/getConfig")
    f_2<ApiResponse<Watermark>> getToolsConfig(@Body RequestBody requestBody);

    @POST(value = "task/schedulingDel")
    f_2<ApiResponse<OperationResult>> deleteScheduling(@Body RequestBody requestBody);

    @POST(value = "task/stopTask")
    f_2<ApiResponse<OperationResult>> stopTask(@Body RequestBody requestBody);

    @POST(value = "v_329/directOut")
    f_2<ApiResponse<OperationResult>> directOutTask(@Body RequestBody requestBody);

    @POST(value = "task/workimgs")
    f_2<ApiResponse<List<WorkImage>>> getWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/detailWorkimgs")
    f_2<ApiResponse<WorkImage>> getWorkImageDetail(@Body RequestBody requestBody);

    @POST(value = "task/saveWorkimgs")
    f_2<ApiResponse<OperationResult>> saveWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/delWorkimgs")
    f_2<ApiResponse<OperationResult>> deleteWorkImages(@Body RequestBody requestBody);

    @POST(value = "task/deviceScreen")
    f_2<ApiResponse<RegionFilter>> getDeviceScreen(@Body RequestBody requestBody);

    @POST(value = "task/getRiskCondition")
    f_2<ApiResponse<RiskCondition>> getRiskCondition();

    @POST(value = "task/getShareContent")
    f_2<ApiResponse<StaffComment>> getShareContent(@Body RequestBody requestBody);

    @POST(value = "task/getDevices")
    f_2<ApiResponse<ItemPage>> getDevices(@Body RequestBody requestBody);

    @POST(value = "task/saveRiskPest")
    f_2<ApiResponse<OperationResult>> saveRiskPest(@Body RequestBody requestBody);

    /**
     * Same return type as getTaskServerTypes, but this one reads the "tools/" path rather than
     * "task/".
     */
    @POST(value = "tools/getServerTypes")
    f_2<ApiResponse<List<ServerType>>> getServerTypes();

    @POST(value = "task/getDetail")
    f_2<ApiResponse<TaskRecord>> getTaskDetailInfo(@Body RequestBody requestBody);

    /**
     * Pairs with getTaskLabels, which reads "task/getTaskLabels". Pick by path, because the
     * results come from different endpoints.
     */
    @POST(value = "tools/getTaskLabels")
    f_2<ApiResponse<List<TaskLabel>>> getTaskLabelsForTools();

    @POST(value = "task/getTaskLabels")
    f_2<ApiResponse<List<TaskLabel>>> getTaskLabels();

    @POST(value = "v_329/acceptTask")
    f_2<ApiResponse<OperationResult>> acceptTask(@Body RequestBody requestBody);

    /**
     * Differs from getNewTaskPestRisk only by path prefix. Both take no body and return PestRisk.
     */
    @POST(value = "task/getPestRisk")
    f_2<ApiResponse<PestRisk>> getPestRisk();

    @POST(value = "newTask/getPestRisk")
    f_2<ApiResponse<PestRisk>> getNewTaskPestRisk();

    @POST(value = "v_329/submitTask")
    f_2<ApiResponse<ResultInfo>> submitTask(@Body RequestBody requestBody);

    @POST(value = "v_329/getSteps")
    f_2<ApiResponse<TaskDetail>> getSteps(@Body RequestBody requestBody);

    @POST(value = "task/autograph")
    f_2<ApiResponse<IdResult>> signAutograph(@Body RequestBody requestBody);

    @POST(value = "v_329/signTask")
    f_2<ApiResponse<OperationResult>> signTask(@Body RequestBody requestBody);

    @POST(value = "task/addComment")
    f_2<ApiResponse<OperationResult>> addComment(@Body RequestBody requestBody);

    @POST(value = "task/deviceDetail")
    f_2<ApiResponse<DeviceDetail>> getDeviceDetail(@Body RequestBody requestBody);

    @POST(value = "task/saveDeviceCheck")
    f_2<ApiResponse<OperationResult>> saveDeviceCheck(@Body RequestBody requestBody);

    @POST(value = "task/summaryPreview")
    f_2<ApiResponse<List<DeviceSummarizeBean>>> getSummaryPreview(@Body RequestBody requestBody);

    @POST(value = "v_329/getServerIntro")
    f_2<ApiResponse<ServerIntro>> getServerIntro(@Body RequestBody requestBody);

    @POST(value = "v_329/saveServerIntro")
    f_2<ApiResponse<OperationResult>> saveServerIntro(@Body RequestBody requestBody);

    @POST(value = "task/getMateriel")
    f_2<ApiResponse<List<MaterielBean>>> getMateriel(@Body RequestBody requestBody);

    @POST(value = "task/getMaterielDrugs")
    f_2<ApiResponse<List<MaterielDrug>>> getMaterielDrugs(@Body RequestBody requestBody);

    @POST(value = "task/getMaterielPests")
    f_2<ApiResponse<MaterielPests>> getMaterielPests(@Body RequestBody requestBody);

    @POST(value = "task/saveMateriel")
    f_2<ApiResponse<OperationResult>> saveMateriel(@Body RequestBody requestBody);

    @POST(value = "task/delMateriel")
    f_2<ApiResponse<OperationResult>> deleteMateriel(@Body RequestBody requestBody);

    @POST(value = "task/getRiskList")
    f_2<ApiResponse<RiskList>> getRiskList(@Body RequestBody requestBody);

    @POST(value = "task/getRiskPests")
    f_2<ApiResponse<List<RiskPest>>> getRiskPests(@Body RequestBody requestBody);

    @POST(value = "task/saveRisk")
    f_2<ApiResponse<OperationResult>> saveRisk(@Body RequestBody requestBody);

    @POST(value = "task/getRiskDetail")
    f_2<ApiResponse<RiskDetailBean>> getRiskDetail(@Body RequestBody requestBody);

    @POST(value = "task/riskPest")
    f_2<ApiResponse<PestReport>> getRiskPest(@Body RequestBody requestBody);

    @POST(value = "task/lastRiskList")
    f_2<ApiResponse<List<RiskItemBean>>> getLastRiskList(@Body RequestBody requestBody);

    @POST(value = "task/delRisk")
    f_2<ApiResponse<OperationResult>> deleteRisk(@Body RequestBody requestBody);

    @POST(value = "task/markRisk")
    f_2<ApiResponse<OperationResult>> markRisk(@Body RequestBody requestBody);

    @POST(value = "task/screenList")
    f_2<ApiResponse<List<OptionItem>>> getScreenList();

    /**
     * Same ShareInfo result as getTaskReportShareUrl, but this one goes through the "share/" path
     * instead of "task/".
     */
    @POST(value = "share/getReportShareUrl")
    f_2<ApiResponse<ShareInfo>> getShareReportUrl(@Body RequestBody requestBody);

    @POST(value = "task/getReportShareUrl")
    f_2<ApiResponse<ShareInfo>> getTaskReportShareUrl(@Body RequestBody requestBody);

    @POST(value = "task/getServerTypes")
    f_2<ApiResponse<List<ServerType>>> getTaskServerTypes();

    @POST(value = "v_329/reportTab")
    f_2<ApiResponse<ReportTabInfo>> getReportTab(@Body RequestBody requestBody);

    /**
     * The path is supplied at call time. With encoded set to true, Retrofit does not
     * percent-encode it, so a name holding "/" such as "v_329/x" keeps its slashes as path
     * separators. The value must therefore already be valid URL path text. Because the path is
     * relative, it still resolves against the base URL.
     */
    @POST(value = "{requestName}")
    f_2<ApiResponse<ReportTabBaseInfoBean>> fetchReportTabBaseInfo(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * All the {requestName} methods share one path template. Only the declared response type
     * differs, and it decides how the JSON is parsed. The name passed in must point to an endpoint
     * whose payload matches the method chosen, or deserialization will fail or yield empty fields.
     */
    @POST(value = "{requestName}")
    f_2<ApiResponse<ReportBriefData>> fetchReportTabDetail(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    f_2<ApiResponse<ReportTabExtra>> fetchReportTabExtras(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * Same PestReport result as getRiskPest, but the endpoint is chosen by the caller rather than
     * fixed to "task/riskPest".
     */
    @POST(value = "{requestName}")
    f_2<ApiResponse<PestReport>> fetchRiskPestResult(@Path(value = "requestName", encoded = true) String name, @Body RequestBody bodys);

    /**
     * This method and the list-returning ones after it expect "data" to be a JSON array. An
     * endpoint that returns an object here will not parse.
     */
    @POST(value = "{requestName}")
    f_2<ApiResponse<List<ReportRiskItem>>> fetchReportTabSections(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    f_2<ApiResponse<List<ReportDeviceItem>>> fetchReportTabItems(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    f_2<ApiResponse<List<ReportMaterialItem>>> fetchReportTabListItems(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    f_2<ApiResponse<List<ReportTabPhotoBean>>> fetchReportTabPhotos(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    @POST(value = "{requestName}")
    f_2<ApiResponse<List<ReportTabPaperBean>>> fetchReportTabPapers(@Path(value = "requestName", encoded = true) String name, @Body RequestBody requestBody);

    /**
     * Not the same call as getTaskDetailInfo. This one hits "v_329/taskDetail" and yields
     * InspectionRecord, while the other hits "task/getDetail" and yields TaskRecord.
     */
    @POST(value = "v_329/taskDetail")
    f_2<ApiResponse<InspectionRecord>> getTaskDetail(@Body RequestBody requestBody);
}
