/*
 * Wraps a remote HTTP service behind the IZhswCqaqscService interface: each public method POSTs a
 * JSON body to one fixed endpoint path and turns the JSON reply into typed DTOs. Every call
 * follows the same path: build HttpHeaders with a tenantId, the configured SDK header pair and
 * sometimes a userId; pick the host; append the path plus an optional query string from
 * buildPageableParams or buildSortParams; post through RestTemplateComponent; parse into a
 * RestResultDto with a fastjson TypeReference. All methods but fillInCustomizedReport then hand
 * that envelope to RestResultUtil.handleRestResult and return only its data. The only shared state
 * is the three injected components, read fresh on each call, so methods have no required call
 * order.
 */
package com.valdanix.cloud.sdk.zhsw.cqaqsc.remote;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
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
import com.valdanix.cloud.vfs.cmmon.web.util.RestResultUtil;
import com.valdanix.cloud.vfs.data.dto.RestResultDto;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p> sdk接口实现 </p >
 *
 */

@Service
public class ZhswCqaqscServiceImpl implements IZhswCqaqscService {

    /**
     * Message prefix passed to every RestResultUtil.handleRestResult call in this class, so all
     * failures reported through it share one leading text; fillInCustomizedReport never uses it.
     */
    private static final String ERROR_MESSAGE_PREFIX = "智慧厂侧安全生产服务调用失败！";

    /**
     * Supplies the host: the dedicated service URL when it is set, otherwise the gateway URL, read
     * again on every call so a config change applies to the next request.
     */
    @Autowired
    private VortexUrlConfig vortexUrlConfig;

    /**
     * Provides one header name and value that every request in this class carries next to
     * tenantId.
     */
    @Autowired
    private VortexSdkConfig vortexSdkConfig;

    /**
     * Performs the POST and returns the raw response body as a String, which each method parses
     * itself.
     */
    @Autowired
    private RestTemplateComponent restTemplateComponent;

    /**
     * Posts the query to the laboratory record list endpoint, with page, size and sort parameters
     * from pageable, and returns the list from the envelope's data. queryDto must not be null,
     * since its tenantId is read first.
     */
    @Override
    public List<LaboratoryRecordDto> laboratoryRecordList(Pageable pageable, LaboratoryRecordQueryDto queryDto) {
        // Headers are built before the host is chosen; tenantId comes from the query DTO here,
        // while later methods take it as a separate argument.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        // Only an explicit Boolean.FALSE skips the permission branch; null or TRUE both require a
        // userId. Assert.hasText throws IllegalArgumentException for a null, empty or
        // all-whitespace userId, so the request is never sent in that case.
        if (!Boolean.FALSE.equals(queryDto.getIsPermission())) {
            Assert.hasText(queryDto.getUserId(),"需要控制权限时userId不能为空");
            httpHeaders.add("userId",queryDto.getUserId());
        }

        // A blank service URL (null, empty or whitespace) falls back to the gateway URL. The path
        // is appended by plain concatenation, so the host value must fit directly before a path
        // starting with a slash. The next statement also serializes queryDto and parses it back
        // into a fastjson JSONObject, so the body holds exactly the fields fastjson writes; with
        // its defaults, null fields are left out.
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/list"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        // The anonymous TypeReference subclass keeps the full generic type, so the nested list is
        // read into LaboratoryRecordDto objects rather than untyped JSON objects.
        RestResultDto<List<LaboratoryRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<LaboratoryRecordDto>>>() {
                });
        // The envelope goes through the shared handler before getData is read; the data is
        // returned exactly as parsed.
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
    }

    /**
     * Same flow as laboratoryRecordList, against the paged endpoint; the reply is read as a
     * DataStoreDTO wrapping the matching records.
     */
    @Override
    public DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPage(Pageable pageable, LaboratoryRecordQueryDto queryDto) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        if (!Boolean.FALSE.equals(queryDto.getIsPermission())) {
            Assert.hasText(queryDto.getUserId(),"需要控制权限时userId不能为空");
            httpHeaders.add("userId",queryDto.getUserId());
        }
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/page"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<LaboratoryRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<LaboratoryRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
    }

    /**
     * Sorted list of report fill-in records: only sort parameters are appended, through
     * buildSortParams, and the same permission rule on isPermission and userId applies as for the
     * laboratory queries.
     */
    @Override
    public List<ReportFillInRecordDto> reportFillInRecordList(Sort sort, ReportFillInRecordQueryDto queryDto) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        if (!Boolean.FALSE.equals(queryDto.getIsPermission())) {
            Assert.hasText(queryDto.getUserId(),"需要控制权限时userId不能为空");
            httpHeaders.add("userId",queryDto.getUserId());
        }
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildSortParams(sort, "/cloud/zhsw-cqaqsc/reportFillInRecord/sdk/list"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<List<ReportFillInRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<ReportFillInRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
    }

    /**
     * Turns a Pageable into a query string on url; a null pageable leaves url unchanged, so the
     * server's own defaults apply. Example: page 2, size 10, sorted by createTime descending gives
     * url + "?page=2&size=10&sort=createTime,DESC". Values are joined as given, with no escaping.
     */
    private static String buildPageableParams(Pageable pageable, String url) {
        if (pageable != null) {
            StringJoiner sj = new StringJoiner("&");
            // Page numbers are passed through unchanged, so the zero-based index of Spring Data
            // reaches the server as is.
            sj.add("page=" + pageable.getPageNumber());
            sj.add("size=" + pageable.getPageSize());
            // Each Sort.Order adds its own sort parameter, in iteration order, as property, comma,
            // direction name (ASC or DESC).
            if (pageable.getSort() != null) {
                pageable.getSort().iterator().forEachRemaining(order -> sj.add("sort=" + order.getProperty() + "," + order.getDirection()));
            }
            url = url + "?" + sj;
        }
        return url;
    }

    /**
     * Sort-only version of buildPageableParams, with no page or size. Example: ascending on a then
     * descending on b gives url + "?sort=a,ASC&sort=b,DESC". A null sort leaves url as is.
     */
    private static String buildSortParams(Sort sort, String url) {
        if (sort != null) {
            StringJoiner sj = new StringJoiner("&");
            // An unsorted but non-null Sort adds no entries, so the joiner is empty and the next
            // step still appends a bare "?" to the path.
            sort.iterator().forEachRemaining(order -> sj.add("sort=" + order.getProperty() + "," + order.getDirection()));
            url = url + "?" + sj;
        }
        return url;
    }

	/**
	 * Posts a statistical report query and returns its rows as generic maps, one map per row,
	 * keyed by whatever field names the server sends. No userId header is sent and no permission
	 * check runs here.
	 */
	@Override
	public List<Map<String, Object>> getFormData(StatisticalReportRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/statisticalReportRecord/sdk/getFormData",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        // Values inside each map are left as fastjson produces them (for example nested JSONObject
        // or number types), since Object carries no target type.
        RestResultDto<List<Map<String, Object>>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<Map<String, Object>>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Submits a customized report fill-in with tenantId taken from the argument rather than the
	 * DTO. Unlike every other method, the path has no /sdk/ segment, and the whole envelope is
	 * returned without calling RestResultUtil.handleRestResult.
	 */
	@Override
	public RestResultDto<Object> fillInCustomizedReport(FillInCustomizedReportDto fillInCustomizedReportDto,
			String tenantId) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/reportFillInRecord/fillInCustomizedReport",
                JSON.parseObject(JSON.toJSONString(fillInCustomizedReportDto)), String.class, httpHeaders);
        // Because the handler is not called, a failure status in the reply reaches the caller
        // inside the returned envelope, and the caller must check it before trusting getData.
        RestResultDto<Object> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<Object>>() {
                });
		return restResult;
	}

	/**
	 * Fetches one report fill-in record by the criteria in queryDto; the tenantId header comes
	 * from the separate argument, not from queryDto, even if the two differ.
	 */
	@Override
	public ReportFillInRecordDto getReportById(ReportFillInRecordQueryDto queryDto, String tenantId) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/reportFillInRecord/sdk/getDetailById",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<ReportFillInRecordDto> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<ReportFillInRecordDto>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Paged report fill-in records without any userId header or permission check; paging, size and
	 * sort come from pageable through buildPageableParams.
	 */
	@Override
	public DataStoreDTO<ReportFillInRecordDto> reportPageWithNoPermission(Pageable pageable,
			ReportFillInRecordQueryDto queryDto, String tenantId) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/reportFillInRecord/sdk/pageWithNoPermission"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<ReportFillInRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<ReportFillInRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Report statistics grouped on the server side, returned as one ReportStatisticVo per group;
	 * the tenantId argument sets the header, and no user header is added.
	 */
	@Override
	public List<ReportStatisticVo> statisticStatusCountGroupByJcss(ReportFillInRecordQueryDto queryDto,
			String tenantId) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/reportFillInRecord/sdk/statisticGroupByJcss",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<List<ReportStatisticVo>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<ReportStatisticVo>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Same request shape as statisticStatusCountGroupByJcss, but the endpoint returns a single
	 * ReportStatisticVo rather than a list.
	 */
	@Override
	public ReportStatisticVo statisticGroupByFillInStatus(ReportFillInRecordQueryDto queryDto, String tenantId) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/reportFillInRecord/sdk/statisticGroupByFillInStatus",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<ReportStatisticVo> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<ReportStatisticVo>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Paged schedule records. userId comes in as its own argument and is added to the headers
	 * without any blank check, while tenantId is read from queryDto, so queryDto must not be null.
	 */
	@Override
	public DataStoreDTO<ScheduleRecordDto> scheduleRecordPage(String userId, Pageable pageable, ScheduleRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add("userId", userId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/page"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<ScheduleRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<ScheduleRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Count counterpart of scheduleRecordPage: same headers and body, no query string, and the
	 * reply is a single ScheduleRecordCountDto.
	 */
	@Override
	public ScheduleRecordCountDto scheduleRecordCount(String userId, ScheduleRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", queryDto.getTenantId());
        httpHeaders.add("userId", userId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(host + "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/count",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<ScheduleRecordCountDto> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<ScheduleRecordCountDto>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Takes both tenantId and userId as arguments and still sends the userId header; only the
	 * endpoint path differs from scheduleRecordPage, along with the source of the tenant id.
	 */
	@Override
	public DataStoreDTO<ScheduleRecordDto> scheduleRecordPageWithoutPermission(String userId, String tenantId,
			Pageable pageable, ScheduleRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add("userId", userId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/pageWithoutPermission"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<ScheduleRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<ScheduleRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Count counterpart of scheduleRecordPageWithoutPermission, with the same headers and no
	 * paging parameters.
	 */
	@Override
	public ScheduleRecordCountDto scheduleRecordCountWithoutPermission(String userId, String tenantId,
			ScheduleRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add("userId", userId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(host + "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/countWithoutPermission",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<ScheduleRecordCountDto> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<ScheduleRecordCountDto>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Schedule record counts split per group, returned as a list; only tenantId and the SDK header
	 * are sent.
	 */
	@Override
	public List<ScheduleRecordCountByJcssDto> scheduleRecordCountByJcss(String tenantId, ScheduleRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/countByJcss",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<List<ScheduleRecordCountByJcssDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<ScheduleRecordCountByJcssDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Laboratory completion statistics for the filter in queryDto; unlike laboratoryRecordList, no
	 * isPermission check is applied and no userId header is sent.
	 */
	@Override
	public List<LaboratoryCompletionStatisticsDto> completionStatistics(String tenantId,
			LaboratoryRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/completionStatistics",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<List<LaboratoryCompletionStatisticsDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<LaboratoryCompletionStatisticsDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Paged laboratory records using the tenantId argument and no user header; pageable is encoded
	 * the same way as in laboratoryRecordPage.
	 */
	@Override
	public DataStoreDTO<LaboratoryRecordDto> laboratoryRecordPageNoPermissions(String tenantId, Pageable pageable,
			LaboratoryRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildPageableParams(pageable, "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/pageNoPermissions"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<LaboratoryRecordDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<LaboratoryRecordDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Returns summary figures for the filtered laboratory records as a map from string keys to
	 * Long values.
	 */
	@Override
	public Map<String, Long> summaryNoPermissions(String tenantId, LaboratoryRecordQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/summaryNoPermissions",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        // The TypeReference makes fastjson convert each map value to Long, so a non-numeric value
        // in the reply fails during parsing rather than later in the caller.
        RestResultDto<Map<String, Long>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<Map<String, Long>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Sends the DTO list as a JSON array body, because JSON.parseArray yields a fastjson JSONArray
	 * where the other methods send a JSONObject, and returns the OutErrorResult list from the
	 * reply. Both tenantId and userId headers are set from the arguments.
	 */
	@Override
	public List<OutErrorResult> easyBatchCreate(String tenantId, String userId, List<LaboratoryRecordEasyOutDto> dtos) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add("userId", userId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/laboratoryRecord/sdk/easyBatchCreate",
                JSON.parseArray(JSON.toJSONString(dtos)), String.class,httpHeaders);
        RestResultDto<List<OutErrorResult>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<OutErrorResult>>>() {
                });
        // A failed result throws here; on success the per-item OutErrorResult list is returned as
        // the server sent it.
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Team information list, sorted through buildSortParams; a null sort sends the bare path,
	 * while an empty one ends it with "?".
	 */
	@Override
	public List<TeamInfoDto> teamInfoList(String tenantId, Sort sort, TeamInfoQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildSortParams(sort, "/cloud/zhsw-cqaqsc/teamInfo/sdk/list"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<List<TeamInfoDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<List<TeamInfoDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Posts to a page endpoint but encodes only sort parameters, so no page or size parameters are
	 * sent and the size of the returned DataStoreDTO is left to the server.
	 */
	@Override
	public DataStoreDTO<PatrolTaskRecordPushLogDto> patrolTaskRecordPushLogPage(String tenantId, Sort sort,
			PatrolTaskRecordPushLogQueryDto queryDto) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + buildSortParams(sort, "/cloud/zhsw-cqaqsc/patrolTaskRecordPushLog/sdk/page"),
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<DataStoreDTO<PatrolTaskRecordPushLogDto>> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<DataStoreDTO<PatrolTaskRecordPushLogDto>>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}

	/**
	 * Looks up one schedule record by id: instead of taking a query DTO from the caller, it builds
	 * one holding only tenantId and id, and posts that as the body.
	 */
	@Override
	public ScheduleRecordDto getScheduleRecordById(String tenantId, String id) {
		HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("tenantId", tenantId);
        httpHeaders.add(vortexSdkConfig.getHeaderKey(), vortexSdkConfig.getHeaderValue());
        // Every other field of this DTO stays unset, so fastjson's default null handling leaves
        // them out of the body, which then carries only tenantId and id.
        ScheduleRecordQueryDto queryDto = new ScheduleRecordQueryDto();
        queryDto.setTenantId(tenantId);
        queryDto.setId(id);
        String host = (StrUtil.isNotBlank(vortexUrlConfig.getZhswCqaqsc()) ? vortexUrlConfig.getZhswCqaqsc()
                : vortexUrlConfig.getGatewayUrl());
        //拼接请求地址
        String result = restTemplateComponent.postJson(
                host + "/cloud/zhsw-cqaqsc/scheduleRecord/sdk/getById",
                JSON.parseObject(JSON.toJSONString(queryDto)), String.class,httpHeaders);
        RestResultDto<ScheduleRecordDto> restResult = JSON.parseObject(result,
                new TypeReference<RestResultDto<ScheduleRecordDto>>() {
                });
        RestResultUtil.handleRestResult(restResult, ERROR_MESSAGE_PREFIX);
        return restResult.getData();
	}
}
