/*
 * Turns each task and report request into a JSON body and hands it to the matching TaskApi method,
 * returning the Observable that method gives. Bodies are built as org.json objects by small
 * helpers: taskBody for calls that only name a task, taskForm for adding and editing a task, and
 * toBody to wrap any of them as a UTF-8 JSON request body. Failed puts are swallowed by empty
 * catches, so a body is always returned, even when a key is missing from it.
 */
package com.bradenia.killdebug.baselib.model;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.api.TaskApi;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.InspectionRecord;
import com.bradenia.killdebug.baselib.bean.OptionItem;
import com.bradenia.killdebug.baselib.bean.PestRisk;
import com.bradenia.killdebug.baselib.bean.PestRiskTask;
import com.bradenia.killdebug.baselib.bean.ReportBriefData;
import com.bradenia.killdebug.baselib.bean.ReportDeviceItem;
import com.bradenia.killdebug.baselib.bean.ReportMaterialItem;
import com.bradenia.killdebug.baselib.bean.ReportRiskItem;
import com.bradenia.killdebug.baselib.bean.ReportTabInfo;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.baselib.bean.RiskDetailBean;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.bean.TaskPage;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务相关api: builds the JSON bodies of the task service's calls.
 */
public class ReportApi {
    protected BaseActivityPre activity;

    public ReportApi(BaseActivityPre activity) {
        this.activity = activity;
    }

    /**
     * The task service is fetched from ServiceLocator on every call; nothing here caches it.
     */
    private TaskApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(TaskApi.class);
    }

    /**
     * 搜索可关联的员工
     *
     * @param keyword 关键字,空串为全部
     */
    public Observable<ApiResponse<List<SelectItem>>> searchCollaborators(String keyword) {
        JSONObject param = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null keyword sends an empty object
            // rather than a null keyword.
            param.put("keyword", keyword);
        } catch (JSONException e) {
        }
        // This collaborator search posts to getToolsStaffs, while searchStaff below posts the same
        // kind of body to getTaskStaffs.
        return getService().getToolsStaffs(toBody(param));
    }

    /**
     * The body is sent as UTF-8 JSON.
     */
    private RequestBody toBody(JSONObject object) {
        // Every request body in this class is wrapped here, so the content type is the same for
        // all calls.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * A page of tasks whose name matches keyword, dated from startDate to endDate (either may be
     * empty) and of the given type ids (-1 = all types).
     */
    public Observable<ApiResponse<TaskPage>> getTaskList(String keyword, String startDate, String endDate,
                                                         List<Integer> types, int page, int size) {
        JSONObject object = new JSONObject();
        try {
            // Nulls become empty strings, so the server always receives all three text keys; for
            // example, a null endDate is sent as endTime "".
            object.put("keyword", keyword == null ? "" : keyword);
            object.put("startTime", startDate == null ? "" : startDate);
            object.put("endTime", endDate == null ? "" : endDate);
            // The type ids go as a JSON array such as [1, 3]; page and size go as numbers under
            // pageNum and pageSize.
            object.put("types", new JSONArray(types));
            object.put("pageNum", page);
            object.put("pageSize", size);
        } catch (JSONException e) {
        }
        return getService().getTaskIndex(toBody(object));
    }

    public Observable<ApiResponse<SuccessResponse>> deleteTask(String taskId) {
        // Like the other single-task calls, the body is only {"taskId": taskId}.
        return getService().deleteScheduling(toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<List<SelectItem>>> searchStaff(String keyword) {
        JSONObject object = new JSONObject();
        try {
            object.put("keyword", keyword);
        } catch (JSONException e) {
        }
        return getService().getTaskStaffs(toBody(object));
    }

    public Observable<ApiResponse<List<OptionItem>>> getTaskTypes() {
        // The task types, ranges, labels and pest risk options take no body; each is a plain call
        // on the service.
        return getService().getScreenList();
    }

    public Observable<ApiResponse<List<SelectItem>>> getServiceRanges() {
        return getService().getTaskServerTypes();
    }

    public Observable<ApiResponse<List<SelectItem>>> getTaskLabels() {
        return getService().getTaskLabels();
    }

    public Observable<ApiResponse<PestRisk>> getPestRisk() {
        return getService().getPestRisk();
    }

    /**
     * The task's settings as the form edits them (task/edit).
     */
    public Observable<ApiResponse<PestRiskTask>> getTaskDetail(String taskId) {
        return getService().getTaskForEdit(toBody(taskBody(taskId)));
    }

    /**
     * Saves a new task; a taskId (an existing task of the customer) makes it that task.
     */
    public Observable<ApiResponse<SuccessResponse>> addTask(String taskId, String customerId, String taskName,
                                                       String taskNumber, String taskTypeId, String rangeId,
                                                       String labelId, String serviceDate, String startTime,
                                                       String endTime, int needTime, int deviceCheck,
                                                       List<String> deviceItems, int materialUse, int riskFollow,
                                                       int serviceBrief, int scenePhoto, String staffId,
                                                       List<String> combineStaffIds, String serviceContent,
                                                       int pestEva, String pestCategory) {
        // addTask and editTask build the same body with taskForm and differ only in the endpoint
        // they post to, addTask or updateTask.
        return getService().addTask(toBody(taskForm(taskId, customerId, taskName, taskNumber, taskTypeId,
                rangeId, labelId, serviceDate, startTime, endTime, needTime, deviceCheck, deviceItems,
                materialUse, riskFollow, serviceBrief, scenePhoto, staffId, combineStaffIds, serviceContent,
                pestEva, pestCategory)));
    }

    /**
     * Saves the changes of the task taskId.
     */
    public Observable<ApiResponse<SuccessResponse>> editTask(String taskId, String customerId, String taskName,
                                                        String taskNumber, String taskTypeId, String rangeId,
                                                        String labelId, String serviceDate, String startTime,
                                                        String endTime, int needTime, int deviceCheck,
                                                        List<String> deviceItems, int materialUse, int riskFollow,
                                                        int serviceBrief, int scenePhoto, String staffId,
                                                        List<String> combineStaffIds, String serviceContent,
                                                        int pestEva, String pestCategory) {
        return getService().updateTask(toBody(taskForm(taskId, customerId, taskName, taskNumber, taskTypeId,
                rangeId, labelId, serviceDate, startTime, endTime, needTime, deviceCheck, deviceItems,
                materialUse, riskFollow, serviceBrief, scenePhoto, staffId, combineStaffIds, serviceContent,
                pestEva, pestCategory)));
    }

    /**
     * The keys are those task/edit answers with (PestRiskTask), so a saved task reads back as sent.
     */
    private JSONObject taskForm(String taskId, String customerId, String taskName, String taskNumber,
                                String taskTypeId, String rangeId, String labelId, String serviceDate,
                                String startTime, String endTime, int needTime, int deviceCheck,
                                List<String> deviceItems, int materialUse, int riskFollow, int serviceBrief,
                                int scenePhoto, String staffId, List<String> combineStaffIds,
                                String serviceContent, int pestEva, String pestCategory) {
        JSONObject object = new JSONObject();
        try {
            // A missing taskId is sent as an empty string, so that key is always present; the
            // other strings are put as given, and org.json omits any that are null.
            object.put("taskId", taskId == null ? "" : taskId);
            // The form's names map to the server's keys here: customerId to memberId, taskNumber
            // to taskCode, taskTypeId to type, rangeId to serverType, labelId to label and
            // serviceDate to date.
            object.put("memberId", customerId);
            object.put("taskName", taskName);
            object.put("taskCode", taskNumber);
            object.put("type", taskTypeId);
            object.put("serverType", rangeId);
            object.put("label", labelId);
            object.put("date", serviceDate);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            // needTime goes as workHour; the on/off options deviceCheck, materialUse, riskFollow,
            // serviceBrief, scenePhoto and pestEva go as ints under the keys that end in Switch.
            object.put("workHour", needTime);
            object.put("deviceSwitch", deviceCheck);
            // The deviceItems strings go as a JSON array under deviceType.
            object.put("deviceType", new JSONArray(deviceItems));
            object.put("materielSwitch", materialUse);
            object.put("riskSwitch", riskFollow);
            object.put("briefingSwitch", serviceBrief);
            object.put("pcitureSwitch", scenePhoto);
            object.put("staffId", staffId);
            // The ids of collaborating staff go as a JSON array under teamwork, beside the single
            // staffId.
            object.put("teamwork", new JSONArray(combineStaffIds));
            // The service content text is sent under remarks.
            object.put("remarks", serviceContent);
            object.put("pestRiskSwitch", pestEva);
            // pestCategory is sent as pestRiskId, with pestEva as its on/off switch.
            object.put("pestRiskId", pestCategory);
        } catch (JSONException e) {
        }
        // Returned even when a put failed, so the caller always gets a body.
        return object;
    }

    /**
     * The task as its details screen shows it (v_329/taskDetail).
     */
    public Observable<ApiResponse<InspectionRecord>> getTaskInfo(String taskId) {
        // The names cross here: this method posts to the service's getTaskDetail, while
        // getTaskDetail above posts to getTaskForEdit.
        return getService().getTaskDetail(toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<ReportTabInfo>> getReportTabs(String taskId) {
        // The answer lists the report's tabs; each tab's requestName is what the four report calls
        // below take as fragId.
        return getService().getReportTab(toBody(taskBody(taskId)));
    }

    /**
     * The report calls post {taskId} to the tab's request name (fragId).
     */
    public Observable<ApiResponse<ReportBriefData>> getReportBrief(String taskId, String fragId) {
        // The same taskId body serves all four tabs; only fragId and the answer type differ
        // between them.
        return getService().fetchReportTabBrief(fragId, toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<List<ReportDeviceItem>>> getReportDevices(String taskId, String fragId) {
        return getService().fetchReportTabDevices(fragId, toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<List<ReportMaterialItem>>> getReportMaterials(String taskId, String fragId) {
        return getService().fetchReportTabMaterials(fragId, toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<List<ReportRiskItem>>> getReportRisks(String taskId, String fragId) {
        return getService().fetchReportTabRisks(fragId, toBody(taskBody(taskId)));
    }

    public Observable<ApiResponse<RiskDetailBean>> getRiskDetail(String taskId, String riskId) {
        // Starts from the plain task body and adds riskId, giving {"taskId": ..., "riskId": ...}.
        JSONObject object = taskBody(taskId);
        try {
            object.put("riskId", riskId);
        } catch (JSONException e) {
        }
        return getService().getRiskDetail(toBody(object));
    }

    /**
     * Each call gets a fresh object, so getRiskDetail can add a key without affecting any other
     * request.
     */
    private JSONObject taskBody(String taskId) {
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        return object;
    }
}
