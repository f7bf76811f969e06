/*
 * Declares the calls a host application makes for laboratory records, report records with their
 * form rows, schedule records, teams and patrol push logs. It is taken as a Spring bean, as the
 * example and the tests do. Paged calls return a DataStoreDTO holding the full match count and one
 * page. Many calls take the tenant twice, once in the query DTO and once as a separate argument.
 */
package com.valdanix.cloud.sdk.api.service;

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
import com.valdanix.cloud.vfs.data.dto.RestResultDto;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * <p> 智慧厂侧安全生产 sdk接口 </p >
 */
public interface IZhswCqaqscService {

    /**
     * Takes a Pageable but returns a bare List with no total; laboratoryRecordPage is the paged
     * form with the same arguments.
     */
    List<LaboratoryRecordDto> laboratoryRecordList(Pageable pageable, LaboratoryRecordQueryDto queryDto);

    DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPage(Pageable pageable, LaboratoryRecordQueryDto queryDto);

    /**
     * Sort may hold several orders; the tests expect them applied in turn, with the first as the
     * primary key.
     */
    List<ReportFillInRecordDto> reportFillInRecordList(Sort sort, ReportFillInRecordQueryDto queryDto);

    List<Map<String, Object>> getFormData(StatisticalReportRecordQueryDto queryDto);

    /**
     * Returns the result envelope itself, so a failure is a non-zero status that the caller must
     * check. The tests expect an unknown id to give status 1 and null data rather than an
     * exception.
     */
    RestResultDto<Object> fillInCustomizedReport(FillInCustomizedReportDto fillInCustomizedReportDto, String tenantId);

    /**
     * The tests expect null, not an exception, when no record has the id.
     */
    ReportFillInRecordDto getReportById(ReportFillInRecordQueryDto queryDto, String tenantId);

    DataStoreDTO<ReportFillInRecordDto> reportPageWithNoPermission(Pageable pageable, ReportFillInRecordQueryDto queryDto, String tenantId);

    List<ReportStatisticVo> statisticStatusCountGroupByJcss(ReportFillInRecordQueryDto queryDto, String tenantId);

    /**
     * One total over all matching reports, where statisticStatusCountGroupByJcss gives one per
     * jcssId.
     */
    ReportStatisticVo statisticGroupByFillInStatus(ReportFillInRecordQueryDto queryDto, String tenantId);

    DataStoreDTO<ScheduleRecordDto> scheduleRecordPage(String userId, Pageable pageable, ScheduleRecordQueryDto queryDto);

    ScheduleRecordCountDto scheduleRecordCount(String userId, ScheduleRecordQueryDto queryDto);

    DataStoreDTO<ScheduleRecordDto> scheduleRecordPageWithoutPermission(String userId, String tenantId, Pageable pageable, ScheduleRecordQueryDto queryDto);

    ScheduleRecordCountDto scheduleRecordCountWithoutPermission(String userId, String tenantId, ScheduleRecordQueryDto queryDto);

    List<ScheduleRecordCountByJcssDto> scheduleRecordCountByJcss(String tenantId, ScheduleRecordQueryDto queryDto);

    List<LaboratoryCompletionStatisticsDto> completionStatistics(String tenantId, LaboratoryRecordQueryDto queryDto);

    DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPageNoPermissions(String tenantId, Pageable pageable, LaboratoryRecordQueryDto queryDto);

    /**
     * The tests expect the keys total and completed, both holding Long values.
     */
    Map<String, Long> summaryNoPermissions(String tenantId, LaboratoryRecordQueryDto queryDto);

    /**
     * Returns only the rejected items. The tests expect the rest to be created in the same call,
     * so a non-empty list does not mean nothing was saved.
     */
    List<OutErrorResult> easyBatchCreate(String tenantId, String userId, List<LaboratoryRecordEasyOutDto> dtos);

    List<TeamInfoDto> teamInfoList(String tenantId, Sort sort, TeamInfoQueryDto queryDto);

    /**
     * Takes a Sort and no page size, yet answers with a DataStoreDTO that carries a total.
     */
    DataStoreDTO<PatrolTaskRecordPushLogDto> patrolTaskRecordPushLogPage(String tenantId, Sort sort, PatrolTaskRecordPushLogQueryDto queryDto);

    ScheduleRecordDto getScheduleRecordById(String tenantId, String id);
}
