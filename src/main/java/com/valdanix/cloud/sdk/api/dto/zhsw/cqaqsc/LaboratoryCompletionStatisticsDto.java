/*
 * Per jcssId, the number of records and how many are completed.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class LaboratoryCompletionStatisticsDto {

    private String jcssId;

    private Long total;

    private Long completed;
}
