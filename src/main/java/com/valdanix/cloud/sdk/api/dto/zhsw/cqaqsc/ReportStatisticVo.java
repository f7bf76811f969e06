/*
 * Report totals and filled-in counts, either per jcssId or over all reports.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ReportStatisticVo {

    private String jcssId;

    private Long total;

    private Long filledIn;
}
