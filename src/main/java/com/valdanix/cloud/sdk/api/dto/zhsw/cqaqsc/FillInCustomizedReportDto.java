/*
 * A report record id and its form rows, each a map of field name to value.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class FillInCustomizedReportDto {

    private String id;

    private List<Map<String, Object>> formData;
}
