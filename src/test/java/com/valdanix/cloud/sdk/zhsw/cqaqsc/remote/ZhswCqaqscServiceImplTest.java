/*
 * Drives every service method end to end over HTTP against ZhswCqaqscServer. start() starts the
 * server on a free port, then sets both URL properties and the header pair to point at it, and
 * only after that builds the Spring context. The server, context and service are shared by all
 * tests and torn down once in stop(). JUnit fixes no method order, and two tests change the
 * server's in-memory records, so each assertion on counts must not depend on what another test
 * wrote.
 */
package com.valdanix.cloud.sdk.zhsw.cqaqsc.remote;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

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
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.ScheduleRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.StatisticalReportRecordQueryDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.TeamInfoDto;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.TeamInfoQueryDto;
import com.valdanix.cloud.sdk.api.service.IZhswCqaqscService;
import com.valdanix.cloud.vfs.data.dto.RestResultDto;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import stub.ZhswCqaqscServer;

/**
 * Calls the service through a Spring context over com.valdanix.cloud, as the example does, against
 * the server stand-in seeded with stubs/data.json. Tenant t1 is only read; t2 takes the writes.
 */
class ZhswCqaqscServiceImplTest {

    private static HttpServer server;
    private static AnnotationConfigApplicationContext context;
    private static IZhswCqaqscService service;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the OS choose a free port; the next line reads the real port back from the
        // server address.
        server = ZhswCqaqscServer.start(0, "stubs/data.json");
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both addresses name the same server, so the gateway fallback test reaches the same data.
        System.setProperty("vortex.url.zhsw-cqaqsc", url);
        System.setProperty("vortex.url.gateway-url", url);
        // The header values are arbitrary: the server prints request headers but checks only the
        // tenantId header.
        System.setProperty("vortex.sdk.header-key", "sdkKey");
        System.setProperty("vortex.sdk.header-value", "sdkValue");
        // The scan must find an IZhswCqaqscService bean, or getBean on the next line throws
        // NoSuchBeanDefinitionException.
        context = new AnnotationConfigApplicationContext("com.valdanix.cloud");
        service = context.getBean(IZhswCqaqscService.class);
    }

    @AfterAll
    static void stop() {
        // The context is closed first; stop(0) then shuts the server without waiting for open
        // exchanges.
        context.close();
        server.stop(0);
    }

    /**
     * Leaves isPermission null, so a test that needs the user check off sets FALSE itself.
     */
    private static LaboratoryRecordQueryDto labQuery(String tenantId, String userId) {
        LaboratoryRecordQueryDto queryDto = new LaboratoryRecordQueryDto();
        queryDto.setTenantId(tenantId);
        queryDto.setUserId(userId);
        return queryDto;
    }

    /**
     * Always uses user u1. getReportById passes a null tenantId here to show that the separate
     * tenant argument is enough.
     */
    private static ReportFillInRecordQueryDto reportQuery(String tenantId, String id) {
        ReportFillInRecordQueryDto queryDto = new ReportFillInRecordQueryDto();
        queryDto.setTenantId(tenantId);
        queryDto.setUserId("u1");
        queryDto.setId(id);
        return queryDto;
    }

    /**
     * Fixes tenant t1. id is null for whole-tenant queries, or one record's id for a single count.
     */
    private static ScheduleRecordQueryDto scheduleQuery(String id) {
        ScheduleRecordQueryDto queryDto = new ScheduleRecordQueryDto();
        queryDto.setTenantId("t1");
        queryDto.setId(id);
        return queryDto;
    }

    /**
     * Projects one property of every row in order, so assertions compare ordered lists; a null
     * from the getter stays in the list.
     */
    private static <T> List<Object> field(List<T> rows, Function<T, Object> getter) {
        return rows.stream().map(getter).collect(Collectors.toList());
    }

    @Test
    void laboratoryRecordListIsSorted() {
        // The server compares strings by UTF-16 code units, so in descending order the non-ASCII
        // name comes first, then lowercase pH, then uppercase COD.
        List<LaboratoryRecordDto> rows = service.laboratoryRecordList(
                PageRequest.of(0, 10, Sort.by(Sort.Direction.DESC, "itemName")), labQuery("t1", "u1"));
        assertEquals(List.of("氨氮", "pH", "COD"), field(rows, LaboratoryRecordDto::getItemName));
    }

    @Test
    void laboratoryRecordPageIsCut() {
        // Page 1 of size 2 starts at row 2 (1 x 2), so of three rows sorted by id only lr3 is
        // left, while total still counts all three.
        DataStoreDTO<LaboratoryRecordDto> page = service.laboratoryRecordPage(PageRequest.of(1, 2, Sort.by("id")), labQuery("t1", "u1"));
        assertEquals(3L, page.getTotal());
        assertEquals(List.of("lr3"), field(page.getRows(), LaboratoryRecordDto::getId));
    }

    @Test
    void laboratoryRecordPageNoPermissions() {
        // Size 2 cuts the three t1 records to two rows, but total stays 3.
        DataStoreDTO<LaboratoryRecordDto> page = service.laboratoryRecordPageNoPermissions("t1", PageRequest.of(0, 2), labQuery("t1", null));
        assertEquals(3L, page.getTotal());
        assertEquals(2, page.getRows().size());
    }

    @Test
    void completionStatistics() {
        // Groups keep the order in which each jcssId first appears. j1 has two records with one
        // completed, and j2 has one record, completed.
        List<LaboratoryCompletionStatisticsDto> rows = service.completionStatistics("t1", labQuery("t1", null));
        assertEquals(List.of("j1", "j2"), field(rows, LaboratoryCompletionStatisticsDto::getJcssId));
        assertEquals(List.of(2L, 1L), field(rows, LaboratoryCompletionStatisticsDto::getTotal));
        assertEquals(List.of(1L, 1L), field(rows, LaboratoryCompletionStatisticsDto::getCompleted));
    }

    @Test
    void summaryNoPermissions() {
        // Map.equals compares values with equals, so both counts must arrive as Long; an Integer 3
        // would not match 3L.
        assertEquals(Map.of("total", 3L, "completed", 2L), service.summaryNoPermissions("t1", labQuery("t1", null)));
    }

    @Test
    void easyBatchCreateReportsBlankItemNamesAndCreatesTheOthers() {
        LaboratoryRecordEasyOutDto good = new LaboratoryRecordEasyOutDto();
        good.setJcssId("j3");
        good.setItemName("浊度");
        good.setItemValue("1.2");
        LaboratoryRecordEasyOutDto blank = new LaboratoryRecordEasyOutDto();
        blank.setJcssId("j3");
        // A name of one space is rejected like a missing one.
        blank.setItemName(" ");
        List<OutErrorResult> errors = service.easyBatchCreate("t2", "u3", List.of(good, blank));
        // Only the second item, at zero-based index 1, is reported.
        assertEquals(List.of(1), field(errors, OutErrorResult::getIndex));
        DataStoreDTO<LaboratoryRecordDto> page = service.laboratoryRecordPageNoPermissions("t2", PageRequest.of(0, 10), labQuery("t2", null));
        // t2 already holds a pH record, and the good item is still created. With no sort, stored
        // order puts the new record after it.
        assertEquals(List.of("pH", "浊度"), field(page.getRows(), LaboratoryRecordDto::getItemName));
        // A blank tenantId is refused by the server, and the service rethrows the server's message
        // behind the fixed prefix.
        RuntimeException e = assertThrows(RuntimeException.class, () -> service.easyBatchCreate("", "u3", List.of(good)));
        assertEquals("智慧厂侧安全生产服务调用失败！tenantId不能为空", e.getMessage());
    }

    @Test
    void reportFillInRecordListIsSortedByEachKey() {
        List<ReportFillInRecordDto> rows = service.reportFillInRecordList(
                Sort.by(Sort.Order.desc("reportMonth"), Sort.Order.desc("id")), reportQuery("t1", null));
        assertEquals(List.of("rf3", "rf2", "rf1"), field(rows, ReportFillInRecordDto::getId));
    }

    @Test
    void getReportById() {
        ReportFillInRecordDto report = service.getReportById(reportQuery("t1", "rf2"), "t1");
        assertEquals("2026-11", report.getReportMonth());
        // An id with no record gives null rather than an exception.
        assertNull(service.getReportById(reportQuery("t1", "rf4"), "t1"));
        // With the query's tenantId null, the separate tenant argument alone still finds rf2.
        assertEquals("2026-11", service.getReportById(reportQuery(null, "rf2"), "t1").getReportMonth());
    }

    @Test
    void reportPageWithNoPermission() {
        // Page 0 of size 2 holds the first two of the three records in stored order.
        DataStoreDTO<ReportFillInRecordDto> page = service.reportPageWithNoPermission(PageRequest.of(0, 2), reportQuery("t1", null), "t1");
        assertEquals(3L, page.getTotal());
        assertEquals(List.of("rf1", "rf2"), field(page.getRows(), ReportFillInRecordDto::getId));
    }

    @Test
    void statisticStatusCountGroupByJcss() {
        List<ReportStatisticVo> rows = service.statisticStatusCountGroupByJcss(reportQuery("t1", null), "t1");
        assertEquals(List.of("j1", "j2"), field(rows, ReportStatisticVo::getJcssId));
        assertEquals(List.of(2L, 1L), field(rows, ReportStatisticVo::getTotal));
        // filledIn counts rows with status 1 in each group: one of j1's two rows and none of j2's
        // one row.
        assertEquals(List.of(1L, 0L), field(rows, ReportStatisticVo::getFilledIn));
    }

    @Test
    void statisticGroupByFillInStatus() {
        ReportStatisticVo totals = service.statisticGroupByFillInStatus(reportQuery("t1", null), "t1");
        // The same three reports counted without grouping: 1 + 0 from the per-jcssId test gives 1.
        assertEquals(3L, totals.getTotal());
        assertEquals(1L, totals.getFilledIn());
    }

    @Test
    void fillInCustomizedReportFillsTheRecordAndItsFormData() {
        FillInCustomizedReportDto dto = new FillInCustomizedReportDto();
        dto.setId("rf4");
        // The later assertion compares Integer values, so the stored numbers must come back as
        // Integer, not Long.
        dto.setFormData(List.of(Map.of("水量", 80), Map.of("水量", 90)));
        // The envelope is returned, not thrown, so success is read from its status.
        assertEquals(0, service.fillInCustomizedReport(dto, "t2").getStatus());
        // Filling in sets the record's status to 1.
        assertEquals(1, service.getReportById(reportQuery("t2", "rf4"), "t2").getStatus());
        StatisticalReportRecordQueryDto formQuery = new StatisticalReportRecordQueryDto();
        formQuery.setTenantId("t2");
        formQuery.setReportId("rf4");
        // The form rows are stored against report rf4 of t2 and come back in the order sent.
        assertEquals(List.of(80, 90), field(service.getFormData(formQuery), row -> row.get("水量")));
    }

    @Test
    void scheduleRecordPages() {
        DataStoreDTO<ScheduleRecordDto> page = service.scheduleRecordPage("u1",
                PageRequest.of(0, 2, Sort.by("scheduleDate").descending()), scheduleQuery(null));
        assertEquals(3L, page.getTotal());
        assertEquals(List.of("sr3", "sr2"), field(page.getRows(), ScheduleRecordDto::getId));
        // Page 1 of size 2, unsorted, holds only the third record.
        page = service.scheduleRecordPageWithoutPermission("u1", "t1", PageRequest.of(1, 2), scheduleQuery(null));
        assertEquals(List.of("sr3"), field(page.getRows(), ScheduleRecordDto::getId));
    }

    @Test
    void scheduleRecordCounts() {
        assertEquals(3L, service.scheduleRecordCount("u1", scheduleQuery(null)).getTotal());
        // Setting id in the query narrows the count to that one record.
        assertEquals(1L, service.scheduleRecordCountWithoutPermission("u1", "t1", scheduleQuery("sr1")).getTotal());
    }

    @Test
    void scheduleRecordCountByJcss() {
        List<ScheduleRecordCountByJcssDto> rows = service.scheduleRecordCountByJcss("t1", scheduleQuery(null));
        assertEquals(List.of("j1", "j2"), field(rows, ScheduleRecordCountByJcssDto::getJcssId));
        assertEquals(List.of(2L, 1L), field(rows, ScheduleRecordCountByJcssDto::getTotal));
    }

    @Test
    void getScheduleRecordById() {
        assertEquals("u2", service.getScheduleRecordById("t1", "sr2").getUserId());
    }

    @Test
    void teamInfoListIsSorted() {
        TeamInfoQueryDto queryDto = new TeamInfoQueryDto();
        queryDto.setTenantId("t1");
        // A班 comes before B班 in ascending order because A precedes B.
        assertEquals(List.of("A班", "B班"), field(service.teamInfoList("t1", Sort.by("name"), queryDto), TeamInfoDto::getName));
    }

    @Test
    void patrolTaskRecordPushLogPage() {
        PatrolTaskRecordPushLogQueryDto queryDto = new PatrolTaskRecordPushLogQueryDto();
        queryDto.setTaskId("task1");
        // pushTime is a String, so the descending order compares it as text.
        DataStoreDTO<PatrolTaskRecordPushLogDto> page = service.patrolTaskRecordPushLogPage("t1", Sort.by(Sort.Direction.DESC, "pushTime"), queryDto);
        assertEquals(2L, page.getTotal());
        assertEquals(List.of("pl2", "pl1"), field(page.getRows(), PatrolTaskRecordPushLogDto::getId));
    }

    @Test
    void userIdIsRequiredUnlessPermissionIsExplicitlyOff() {
        // A userId of one space fails with IllegalArgumentException, not the prefixed
        // RuntimeException that a server failure gives.
        assertThrows(IllegalArgumentException.class, () -> service.laboratoryRecordList(PageRequest.of(0, 10), labQuery("t1", " ")));
        LaboratoryRecordQueryDto queryDto = labQuery("t1", null);
        // Only an explicit FALSE lifts the user check, and then all three t1 records come back.
        queryDto.setIsPermission(Boolean.FALSE);
        assertEquals(3, service.laboratoryRecordList(PageRequest.of(0, 10), queryDto).size());
    }

    @Test
    void blankServerAddressFallsBackToTheGateway() {
        // This changes a JVM-wide property that every other test reads. The finally block puts
        // back the gateway address, which start() gave both properties.
        System.setProperty("vortex.url.zhsw-cqaqsc", "");
        try {
            // With its own address blank, the call is expected to go to the gateway URL, which
            // here is the same server.
            assertEquals("u2", service.getScheduleRecordById("t1", "sr2").getUserId());
        } finally {
            System.setProperty("vortex.url.zhsw-cqaqsc", System.getProperty("vortex.url.gateway-url"));
        }
    }

    @Test
    void theBelvebexCopyLetsTheContextStart() {
        // Builds a second, separate context from the named packages and closes it at once; only
        // startup is checked.
        assertDoesNotThrow(() -> new AnnotationConfigApplicationContext("com.valdanix.cloud.sdk.api", "com.valdanix.cloud.vfs", "belvebex").close());
    }

    @Test
    void failedResultThrowsWithThePrefix() {
        // With a blank tenant, an empty query and a null Sort, the server's failure message is
        // thrown behind the fixed prefix.
        RuntimeException e = assertThrows(RuntimeException.class, () -> service.teamInfoList("", null, new TeamInfoQueryDto()));
        assertEquals("智慧厂侧安全生产服务调用失败！tenantId不能为空", e.getMessage());
    }

    @Test
    void fillInCustomizedReportWithAnUnknownIdReturnsTheFailure() {
        FillInCustomizedReportDto dto = new FillInCustomizedReportDto();
        dto.setId("none");
        // Unlike the other calls, a server failure here is returned, not thrown, so the test reads
        // status 1 and null data.
        RestResultDto<Object> result = service.fillInCustomizedReport(dto, "t1");
        assertEquals(1, result.getStatus());
        assertNull(result.getData());
    }
}
