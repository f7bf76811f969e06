/*
 * Spring service bean that stands in for IZhswCqaqscService wherever that interface is injected.
 * Its URL configuration, SDK configuration and REST template component are not constructor
 * arguments; the container sets them on the fields only after the no-argument constructor has run,
 * so no code may rely on them while the object is being built.
 */
package belvebex;

import com.valdanix.cloud.sdk.api.config.VortexSdkConfig;
import com.valdanix.cloud.sdk.api.config.VortexUrlConfig;
import com.valdanix.cloud.sdk.api.dto.base.DataStoreDTO;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.FillInCustomizedReportDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.LaboratoryCompletionStatisticsDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.LaboratoryRecordDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.LaboratoryRecordEasyOutDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.LaboratoryRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.OutErrorResult;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.PatrolTaskRecordPushLogDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.PatrolTaskRecordPushLogQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ReportFillInRecordDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ReportFillInRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ReportStatisticVo;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordCountByJcssDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordCountDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.StatisticalReportRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.TeamInfoDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.TeamInfoQueryDto;
import com.valdanix.cloud.sdk.api.service.IZhswCqaqscService;
import com.valdanix.cloud.vfs.cmmon.web.component.RestTemplateComponent;
import com.valdanix.cloud.vfs.data.dto.RestResultDto;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * Component scanning picks this class up because of this annotation, and with no scope given
 * Spring keeps one shared instance per context, so any state added to it later is shared by all
 * callers.
 */
@Service
public class ZhswCqaqscServiceImpl implements IZhswCqaqscService {

    /**
     * Kept as a static final constant, so it is fixed at class load and shared by every instance
     * instead of being rebuilt per call.
     */
    private static final String ERROR_MESSAGE_PREFIX = "智慧厂侧安全生产服务调用失败！";

    /**
     * Set by reflection after construction. If the class is created with new outside the Spring
     * container, this field and the two below stay null.
     */
    @Autowired
    private VortexUrlConfig vortexUrlConfig;

    @Autowired
    private VortexSdkConfig vortexSdkConfig;

    @Autowired
    private RestTemplateComponent restTemplateComponent;

    public ZhswCqaqscServiceImpl() {
    }

    @Override
    public List<LaboratoryRecordDto> laboratoryRecordList(Pageable pageable, LaboratoryRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPage(Pageable pageable, LaboratoryRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<ReportFillInRecordDto> reportFillInRecordList(Sort sort, ReportFillInRecordQueryDto query) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Declared static, so it cannot read the injected configuration or REST component and works
     * only from the Pageable and URL it is handed.
     */
    private static String buildPageableParams(Pageable pageable, String url) {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Like the pageable helper above, it is static and works only from the given Sort and URL
     * string, with no access to instance state.
     */
    private static String buildSortParams(Sort sort, String url) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<Map<String, Object>> getFormData(StatisticalReportRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public RestResultDto<Object> fillInCustomizedReport(FillInCustomizedReportDto fillInCustomizedReportDto, String tenantId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ReportFillInRecordDto getReportById(ReportFillInRecordQueryDto reportFillInRecordQueryDto, String tenantId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<ReportFillInRecordDto> reportPageWithNoPermission(Pageable pageable, ReportFillInRecordQueryDto queryDto, String tenantId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<ReportStatisticVo> statisticStatusCountGroupByJcss(ReportFillInRecordQueryDto reportFillInRecordQueryDto, String tenantId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ReportStatisticVo statisticGroupByFillInStatus(ReportFillInRecordQueryDto reportFillInRecordQueryDto, String tenantId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<ScheduleRecordDto> scheduleRecordPage(String userId, Pageable pageable, ScheduleRecordQueryDto scheduleRecordQueryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ScheduleRecordCountDto scheduleRecordCount(String userId, ScheduleRecordQueryDto scheduleRecordQueryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<ScheduleRecordDto> scheduleRecordPageWithoutPermission(String userId, String tenantId, Pageable pageable, ScheduleRecordQueryDto scheduleRecordQueryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ScheduleRecordCountDto scheduleRecordCountWithoutPermission(String userId, String tenantId, ScheduleRecordQueryDto scheduleRecordQueryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<LaboratoryCompletionStatisticsDto> completionStatistics(String tenantId, LaboratoryRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPageNoPermissions(String tenantId, Pageable pageable, LaboratoryRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public Map<String, Long> summaryNoPermissions(String tenantId, LaboratoryRecordQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<OutErrorResult> easyBatchCreate(String tenantId, String userId, List<LaboratoryRecordEasyOutDto> dtos) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<ScheduleRecordCountByJcssDto> scheduleRecordCountByJcss(String tenantId, ScheduleRecordQueryDto scheduleRecordQueryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<TeamInfoDto> teamInfoList(String tenantId, Sort sort, TeamInfoQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public DataStoreDTO<PatrolTaskRecordPushLogDto> patrolTaskRecordPushLogPage(String tenantId, Sort sort, PatrolTaskRecordPushLogQueryDto queryDto) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ScheduleRecordDto getScheduleRecordById(String tenantId, String id) {
        throw new Error("Unresolved compilation problem: \n");
    }

}
